package com.netflix.mediaclient.c.e.b.d

/**
 * The request mode of a GraphQL mutation (graphql.b.GraphQLClient.mutate); NORMAL is the default.
 */
enum class AuthFailureError {
    NORMAL,
}
