/*
 * Maps SSO login failure cause strings to enum constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.EnumType

enum class NGPSSOLoginFailureCause(val rawValue: String) {
    INELIGIBLE("INELIGIBLE"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    TOKEN_INVALID("TOKEN_INVALID"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type = EnumType("NGPSSOLoginFailureCause")

        /**
         * Exact, case-sensitive match on rawValue, so "TOKEN_INVALID" gives TOKEN_INVALID and any
         * unrecognised string gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): NGPSSOLoginFailureCause = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
