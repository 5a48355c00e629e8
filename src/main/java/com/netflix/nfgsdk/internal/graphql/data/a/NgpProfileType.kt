/*
 * Descriptor of the NGPProfile object type, also a member of the profile-switch union.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProfileType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPProfile",
        )
    }
}
