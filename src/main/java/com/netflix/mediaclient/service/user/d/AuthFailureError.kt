/*
 * Performs a password login by building an NgpLogin GraphQL mutation from LoginParams, which
 * ExtLogger returns. The mutation carries the login id, password, country code, recaptcha token,
 * error and duration, and an avatar size. JSONException parses the raw body into
 * LoginResponse.NgpLogin and turns any parse failure, or a missing ngpLogin node, into a
 * StatusCodeError. valueOf routes the parsed result in one of three ways. A failure cause is
 * mapped by StatusMapper and sent through values, a missing account becomes SIGNIN_FAILED, and an
 * account with its profiles goes to the callback with UNKNOWN. Every result reaches the optional
 * callback through its single BuildConfig method.
 */
package com.netflix.mediaclient.service.user.d

import com.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.LoginResponse
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.util.Locale
import com.netflix.mediaclient.android.app.CommonStatuses as AppStatus

class AuthFailureError(
    loginParams: LoginParams,
    callback: AuthFailureError.Cache?,
) : com.netflix.mediaclient.service.msl.d.NetworkError<Any>() {
    /**
     * Nullable; every delivery path checks it, so with no callback all results are dropped.
     */
    private val callback: Cache? = callback

    init {
        if (loginParams.`ExecutorDelivery$ResponseDeliveryRunnable`() == null) {
            com.netflix.mediaclient.service.user.AvatarSize.SIZE_320
        }
    }

    /**
     * durationMs is written without quotes, as a number. The avatar dimension is the params' size,
     * or SIZE_320 when none is set, written through getServerName without quotes.
     */
    private val loginQuery: String = com.netflix.mediaclient.service.msl.d.NoConnectionError.JSONException(
        """
mutation NgpLogin { 
    ngpLogin(credentials: 
        { 
            userLoginId: "${escapeGraphQlString(loginParams.`Cache$Entry`())}", 
            password: "${escapeGraphQlString(loginParams.BuildConfig())}"
            countryCode: "${escapeGraphQlString(loginParams.AuthFailureError() ?: "")}"
        }
        recaptchaResult: {
              token: "${escapeGraphQlString(loginParams.CacheDispatcher())}"
              error: "${escapeGraphQlString(loginParams.`CacheDispatcher$1`())}"
              durationMs: ${loginParams.Cache()}
        }
    )
    
    {
        ... on LoginSuccess 
        {  
            account 
            { 
                ownerGuid 
                profiles 
                {  
                guid 
                name 
                isKids 
                isPinLocked 
                primaryLanguage 
                avatar(dimension: ${(loginParams.`ExecutorDelivery$ResponseDeliveryRunnable`() ?: com.netflix.mediaclient.service.user.AvatarSize.SIZE_320).getServerName()}) 
                { url }
                }
            }
        } 
        ... on LoginFailure {
        cause __typename
        }
    }
}
"""
    )

    override fun ServerError(): Any = com.netflix.mediaclient.net.RequestType.LOGIN

    @Throws(VolleyError::class)
    override fun JSONException(response: String): Any? = parseLoginResponse(response)

    override fun valueOf(responseData: Any?) {
        // The cast assumes the value came from JSONException; any other type throws
        // ClassCastException.
        val responseData = responseData as LoginResponse.NgpLogin
        if (callback != null) {
            // A cause takes precedence over any account, which is then not read. For example,
            // "throttling" is upper-cased and maps to SIGNIN_THROTTLED.
            if (responseData.cause != null) {
                val status = StatusMapper.mapCause(responseData.cause)
                values(status)
                return
            }
            // A null account yields null here, which leads to the SIGNIN_FAILED branch below.
            val responseDataValue = responseData.account?.let { account ->
                com.netflix.mediaclient.service.user.d.a.Cache(account.ownerGuid, account.profiles)
            }
            if (responseDataValue == null) {
                // The callback gets (null, SIGNIN_FAILED), once.
                values(AppStatus.SIGNIN_FAILED as Status)
                return
            }
            // The status here is UNKNOWN, so success is marked by the non-null first argument, not
            // by the status.
            callback.BuildConfig(responseDataValue, AppStatus.UNKNOWN as Status)
        }
    }

    override fun ExtLogger(): String = loginQuery

    override fun send(): String = "FetchAccountDataMSLRequest"

    @Throws(VolleyError::class)
    private fun parseLoginResponse(response: String): LoginResponse.NgpLogin {
        val loginResponse = try {
            LoginResponse(response).also {
                if (it.response == null || it.response.data == null ||
                    it.response.data.ngpLogin == null
                ) {
                    throw VolleyError("Empty response!")
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable also catches the "Empty response!" error thrown above. Every
            // parse failure therefore reaches the caller as USER_SIGNIN_FAILURE_DEFAULT, carrying
            // the original message.
            throw StatusCodeError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, e.message)
        }
        return loginResponse.response.data.ngpLogin
    }

    // Escapes a value for use inside a quoted GraphQL string literal
    private fun escapeGraphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    /**
     * Reports a status with no account. Causes mapped in valueOf and the missing-account case also
     * arrive here.
     */
    override fun values(res: Status) {
        if (callback != null) {
            callback.BuildConfig(null, res)
        }
    }

    /**
     * Success arrives as (account, UNKNOWN) and every failure as (null, status).
     */
    interface Cache {
        fun BuildConfig(cache: com.netflix.mediaclient.service.user.d.a.Cache?, status: Status)
    }

    // Maps a login failure cause reported by the server to a status
    object StatusMapper {
        fun mapCause(cause: String): Status {
            // Upper-casing with the default locale lets lower-case causes match. For example,
            // "incorrect_password" becomes INCORRECT_PASSWORD.
            return statusForCause(cause.uppercase(Locale.getDefault()))
        }

        private fun statusForCause(cause: String): Status {
            // Matching is exact after upper-casing, so a cause with surrounding spaces or a
            // different spelling matches no branch.
            when (cause) {
                "INCORRECT_PHONE_NUMBER" -> return AppStatus.SIGNIN_INCORRECT_PHONE_NUMBER as Status

                "INCORRECT_USER_LOGIN_ID" -> return AppStatus.SIGNIN_INCORRECT_USER_LOGIN_ID as Status

                "UNKNOWN_ERROR" -> return AppStatus.SIGNIN_UNKNOWN_ERROR as Status

                "THROTTLING" -> return AppStatus.SIGNIN_THROTTLED as Status

                "APP_UPDATE_REQUIRED" -> return AppStatus.SIGNIN_APP_UPDATE_REQUIRED as Status

                "INELIGIBLE" -> return AppStatus.SIGNIN_INELIGIBLE as Status

                "INCORRECT_PASSWORD" -> return AppStatus.SIGNIN_INCORRECT_PASSWORD as Status

                "INACTIVE_SUBSCRIPTION" -> return AppStatus.SIGNIN_INACTIVE_SUBSCRIPTION as Status
            }
            // Causes not listed above, including new server values, map to SIGNIN_FAILED, the same
            // status as a missing account.
            return AppStatus.SIGNIN_FAILED as Status
        }
    }
}
