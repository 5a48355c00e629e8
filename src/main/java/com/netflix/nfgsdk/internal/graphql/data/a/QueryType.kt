/*
 * Shared descriptor for the root Query object type of the schema.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class QueryType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "Query",
        )
    }
}
