/*
 * Descriptor of the NGPProfileSwitchSuccess object type, referenced as a member of the
 * profile-switch union.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProfileSwitchSuccessType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPProfileSwitchSuccess",
        )
    }
}
