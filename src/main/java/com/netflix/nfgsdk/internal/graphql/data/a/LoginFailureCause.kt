package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.EnumType

/**
 * The cause of a LoginFailure. The constants are the login failure causes that the password
 * sign-in maps to statuses (service.user.d.AuthFailureError.StatusMapper).
 */
enum class LoginFailureCause(val rawValue: String) {
    INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
    INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
    INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
    INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
    INELIGIBLE("INELIGIBLE"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    THROTTLING("THROTTLING"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        private val type = EnumType("LoginFailureCause")

        fun type(): EnumType = type

        /**
         * A raw value with no match, including new server values, gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): LoginFailureCause = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
