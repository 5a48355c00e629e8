/*
 * Holds a login id, a password and a country code that uses Apollo Optional, so it can be left
 * absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Optional

data class LoginCredentials(
        val userLoginId: String,
        val password: String,
        val countryCode:
        Optional<String>
)
