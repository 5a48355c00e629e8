/*
 * Declares the GraphQL object type UPIHandle for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UPIHandle {
    companion object {
        val type = ObjectType("UPIHandle")
    }
}
