/*
 * Declares a suspending client that runs Apollo GraphQL queries and mutations and returns each
 * result as an ApolloResponse.
 */
package com.netflix.nfgsdk.internal.graphql.b

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.c.e.b.d.AuthFailureError

internal interface GraphQLClient {

    suspend fun <Q : Query.Data> query(query: Query<Q>): ApolloResponse<Q>

    /**
     * Callers that omit mode get AuthFailureError.NORMAL.
     */
    suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        mode: AuthFailureError = AuthFailureError.NORMAL
    ): ApolloResponse<M>
}
