/*
 * Declares the LoginOutcome union, which groups the success, failure and feature-unavailable
 * object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class LoginOutcome {
    companion object {
        val type = UnionType("LoginOutcome", *arrayOf(LoginSuccess.type, LoginFailure.type, FeatureUnavailableType.type))
    }
}
