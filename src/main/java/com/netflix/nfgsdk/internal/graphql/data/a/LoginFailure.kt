/*
 * Declares the GraphQL object type LoginFailure for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class LoginFailure {
    companion object {
        val type = ObjectType("LoginFailure")
    }
}
