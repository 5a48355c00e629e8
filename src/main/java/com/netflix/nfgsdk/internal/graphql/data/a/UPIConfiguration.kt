/*
 * Declares the GraphQL object type UPIConfiguration for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UPIConfiguration {
    companion object {
        val type = ObjectType("UPIConfiguration")
    }
}
