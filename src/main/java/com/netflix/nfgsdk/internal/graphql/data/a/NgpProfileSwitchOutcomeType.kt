/*
 * Defines the NGPProfileSwitchOutcome union from three member descriptors, which are read from
 * their own companions when this one initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NgpProfileSwitchOutcomeType {
    companion object {
        val type: UnionType = UnionType(
            "NGPProfileSwitchOutcome",
            NGPProfileSwitchFailure.type, NgpProfileType.type, NgpProfileSwitchSuccessType.type,
        )
    }
}
