/*
 * Declares the GraphQL object type NGPProfileSwitchFailure for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NGPProfileSwitchFailure {
    companion object {
        val type = ObjectType("NGPProfileSwitchFailure")
    }
}
