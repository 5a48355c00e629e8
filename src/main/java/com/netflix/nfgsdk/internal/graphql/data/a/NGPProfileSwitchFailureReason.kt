/*
 * Maps the server's profile-switch failure reason strings to enum constants, and each constant's
 * rawValue is the same as its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.EnumType

enum class NGPProfileSwitchFailureReason(val rawValue: String) {
    PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
    PASSPORT_INVALID("PASSPORT_INVALID"),
    PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
    PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
    PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
    UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
    FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
    CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
    CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
    GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
    AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
    GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
    FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
    /**
     * UNKNOWN__ is the fallback for any string that no other constant matches, so a server value
     * this enum does not list still decodes instead of throwing.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type = EnumType("NGPProfileSwitchFailureReason")

        /**
         * Scans values() in declaration order for an exact, case-sensitive rawValue match. For
         * example, "CUSTOMER_NOT_FOUND" gives CUSTOMER_NOT_FOUND, while "customer_not_found" or an
         * unlisted "NEW_REASON" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): NGPProfileSwitchFailureReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
