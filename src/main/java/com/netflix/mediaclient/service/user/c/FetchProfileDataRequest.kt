/*
 * Sends a profile-switch GraphQL mutation and reports the outcome through ProfileSwitchCallback,
 * and a nested request does the same for renewing an SSO token from a hand-built query.
 * reinitForVppa serializes the shared operation with Apollo. JSONException parses the response
 * text back through that same operation into Data. valueOf then dispatches on the response's type
 * name, either to a success callback carrying ProfileInfo or to values, which logs an
 * ErrorOccurred event and reports the status with no profile.
 */
package com.netflix.mediaclient.service.user.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.cl.model.game.Error
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.NetworkError
import com.netflix.mediaclient.service.msl.d.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse
import com.netflix.nfgsdk.internal.graphql.data.NgpProfileSwitchMutation
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProfileSwitchSuccessType
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailure
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailureReason as logEx

import okio.Buffer

/**
 * request for switch profile flow
 */
class FetchProfileDataRequest(
    profileId: String,
    guid: String?,
    private val callback: ProfileSwitchCallback
) : NetworkError<NgpProfileSwitchMutation.Data>() {
    /**
     * A null guid becomes an empty string, and this one instance is used both to compose the
     * request JSON and to parse the response, so both sides use the same mutation shape.
     */
    private val operation: NgpProfileSwitchMutation = NgpProfileSwitchMutation(profileId, guid?:"")

    /**
     * On the success path status is OK and profileInfo is non-null, while every path through
     * values passes null for profileInfo.
     */
    interface ProfileSwitchCallback {
        fun onProfileSwitchRequestDone(status: Status, profileInfo: ProfileInfo?)
    }

    /**
     * ucid is nullable because it is read through a nullable accessor in handleResponse, while the
     * other three fields come from non-null calls.
     */
    data class ProfileInfo(val gamerProfileId: String, val loggingId: String, val accessToken: String, val ucid: String?) {
        override fun toString(): String {
            return "ProfileInfo {gamerProfileId=${gamerProfileId}, loggingId=${loggingId}, accessToken=${accessToken}, ucid:${ucid}}"
        }
    }

    /**
     * The query string is built once, at construction, with the escaped token embedded, so each
     * token needs its own instance.
     */
    class RenewSSOTokenRequest(ssoToken: String, private val callback: Callback) : NetworkError<Any>() {
        // the token is escaped so it cannot end the GraphQL string literal early
        private val query: String = NoConnectionError.JSONException("\n" +
            "mutation RenewSSOToken {\n" +
            "  renewSSOToken(ssoToken: \"${ssoToken.replace("\\", "\\\\").replace("\"", "\\\"")}\") {\n" +
            "    ...on SSOTokenRenewed{\n" +
            "      ssoToken\n" +
            "    }\n" +
            "    ...on SSOTokenNotRenewed {\n" +
            "      reason\n" +
            "    }\n" +
            "  }\n" +
            "}\n")

        override fun ExtLogger(): String = query

        interface Callback {
            fun onFailure(status: Status)
            fun onSuccess(ssoToken: String)
        }

        override fun JSONException(responseContent: String?): RenewSSOTokenResponse? = parseRenewResponse(responseContent)

        /**
         * The token branch is checked first, so a response carrying both ssoToken and reason calls
         * only onSuccess, and each early return keeps the callback to one call per response.
         */
        override fun valueOf(responseData: Any?) {
            with(responseData as RenewSSOTokenResponse?) {

                this?.response?.data?.renewSSOToken?.ssoToken ?.let { token ->
                    callback.onSuccess(token)
                    return
                }

                this?.response?.data?.renewSSOToken?.reason?.let { reason ->
                    val status = com.netflix.mediaclient.service.user.d.ExecutorDeliveryMapper.fromReason(reason)
                    callback.onFailure(status as Status)
                    return
                }

                // This is reached when parsing returned null, or when the response had neither a
                // token nor a reason.
                callback.onFailure(com.netflix.mediaclient.android.app.UserStatuses.RENEW_SSO_TOKEN_FAILED as Status)
            }
        }

        /**
         * A null status falls back to RENEW_SSO_TOKEN_FAILED, and the sign-in failure event is
         * logged with auth type sso before the callback runs.
         */
        override fun values(status: Status?) {
            val errorStatus = status ?: com.netflix.mediaclient.android.app.UserStatuses.RENEW_SSO_TOKEN_FAILED as Status
            Logger.INSTANCE.logEvent(
                SignedInFailedWithErrors(
                    Error(
                        errorStatus.getStatusCode().name,
                        errorStatus.getStatusCode().value.toString(),
                        null,
                        null
                    ),
                    AuthType.sso
                )
            )
            callback.onFailure(errorStatus)
        }

        override fun send(): String = "RenewSSOTokenRequest"

        companion object {
            /**
             * Any Throwable thrown while building RenewSSOTokenResponse is swallowed and null is
             * returned, which sends valueOf to the generic failure branch.
             */
            private fun parseRenewResponse(responseContent: String?): RenewSSOTokenResponse? {
                return try {
                    RenewSSOTokenResponse(responseContent)
                } catch (th: Throwable) {
                    null
                }
            }
        }
    }

    override fun send(): String = "FetchProfileDataMSLRequest"

    override fun ServerError(): com.netflix.mediaclient.net.RequestType = com.netflix.mediaclient.net.RequestType.PROFILE_SWITCH

    override fun ExtLogger(): String = TODO("Not yet implemented")

    override fun init(): Boolean = true

    /**
     * The status code's name and its numeric value, as a string, go into the logged Error, and the
     * event is logged before the callback is notified.
     */
    override fun values(statusCode: Status) {
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                ErrorType.profile,
                Error(statusCode.getStatusCode().name, statusCode.getStatusCode().value.toString(), null, null)
            )
        )
        callback.onProfileSwitchRequestDone(statusCode, null)
    }

    @Throws(VolleyError::class)
    override fun JSONException(responseContent: String): NgpProfileSwitchMutation.Data = this.parseResponse(responseContent)

    override fun valueOf(responseData: NgpProfileSwitchMutation.Data?) {
        this.handleResponse(responseData as NgpProfileSwitchMutation.Data)
    }

    /**
     * The operation is written as JSON into an Okio buffer, and the UTF-8 text is passed through
     * NoConnectionError.JSONException to produce the returned string.
     */
    override fun reinitForVppa(): String {
        val buffer = Buffer()
        operation.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
        return NoConnectionError.JSONException(buffer.readUtf8())
    }

    @Throws(VolleyError::class)
    private fun parseResponse(responseContent: String): NgpProfileSwitchMutation.Data {
        // The catch also catches the empty-data VolleyError thrown above, so every failure leaves
        // as a VolleyError wrapping its cause.
        try {
            val reader = Buffer().writeUtf8(responseContent).jsonReader()
            val response = operation.parseJsonResponse(reader, CustomScalarAdapters.Empty)
            if (response.data == null) {
                throw VolleyError("Empty response")
            }
            return response.data!!
        } catch (e: Throwable) {
            throw VolleyError(e)
        }
    }

    private fun handleResponse(responseData: NgpProfileSwitchMutation.Data) {
        // The branch is chosen by comparing the response's type-name string with the generated
        // type names, so a null or unrecognized name takes the else branch.
        when (responseData.values()?.NetworkError()) {
            NgpProfileSwitchSuccessType.type.name -> {
                // If the success payload is missing, the method returns without calling the
                // callback.
                val switched = responseData.values()?.AuthFailureError() ?: return
                callback.onProfileSwitchRequestDone(
                    com.netflix.mediaclient.android.app.UserStatuses.OK as Status,
                    ProfileInfo(
                        switched.valueOf().NetworkError(),
                        switched.valueOf().values(),
                        switched.NetworkError().JSONException(),
                        switched.AuthFailureError()?.values()
                    )
                )
            }
            NGPProfileSwitchFailure.type.name -> {
                val failure = responseData.values()?.JSONException() ?: return
                // The failure's two fields are mapped by ServerError.valueOf into a Status, which
                // values then logs and reports.
                values(ServerError.valueOf(failure.AuthFailureError(), failure.NetworkError()) as Status)
            }
            else -> {
                // Unrecognized responses are reported as the UNKNOWN__ reason with no second
                // argument.
                values(ServerError.valueOf(logEx.UNKNOWN__, null) as Status)
            }
        }
    }
}
