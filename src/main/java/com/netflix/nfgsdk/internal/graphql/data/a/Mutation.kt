/*
 * Declares the root GraphQL Mutation object type for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class Mutation {
    companion object {
        val type = ObjectType("Mutation")
    }
}
