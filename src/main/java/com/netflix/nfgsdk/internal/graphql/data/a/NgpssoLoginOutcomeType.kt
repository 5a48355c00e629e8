/*
 * Holds the NGPSSOLoginOutcome union descriptor, whose member descriptors are read from their own
 * companion objects when this companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NgpssoLoginOutcomeType {
    companion object {
        /**
         * NGPSSOLoginOutcome has two members: NGPSSOLoginSuccess and NGPSSOLoginFailure.
         */
        val type: UnionType = UnionType(
            "NGPSSOLoginOutcome",
            NGPSSOLoginSuccess.type, NGPSSOLoginFailure.type,
        )
    }
}
