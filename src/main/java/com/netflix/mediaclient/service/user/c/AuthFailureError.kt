/*
 * Network request that sends the NgpSSOLogin GraphQL mutation for an SSO token and turns the reply
 * into a callback. reinitForVppa serializes the mutation (token, 320 avatar size, app language)
 * into the request body; the overridden JSONException parses the reply with Apollo, wrapping any
 * error in VolleyError; valueOf then dispatches on the reply's __typename. A success type yields
 * account data through onTokenRead, while a failure or unrecognised type goes through values,
 * which logs SignedInFailedWithErrors and calls onFailure with a status.
 */
package com.netflix.mediaclient.service.user.c

import android.content.Context
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.a.ProfileAvatarDimension as alertSender
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailure as dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailureCause as endSession
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginSuccess as reportOnStartSession
import okio.Buffer

class AuthFailureError(ssoToken: String, context: Context, appLanguage: String?, private val responseCallback: ResponseCallback) : com.netflix.mediaclient.service.msl.d.NetworkError<com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Data>() {
    /**
     * Built once, so composing the body and parsing the reply use the same operation and
     * variables.
     */
    private val operation = com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation(ssoToken, alertSender.AVATAR_SIZE_320, appLanguage)

    companion object {
        // Holds no state, so one instance is shared by every request.
        private val errorMapper = ErrorMapper()
    }

    interface ResponseCallback {
        fun onTokenRead(request: com.netflix.nfgsdk.internal.graphql.data.d.AccountData)
        fun onFailure(status: Status)
    }

    @Throws(VolleyError::class)
    override fun JSONException(response: String): com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Data {
        return parseResponse(response)
    }

    override fun valueOf(ssoLoginResponse: com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Data) {
        // Null when ngpSSOLogin is null, which matches neither branch name and ends in the else
        // branch.
        val eventType = ssoLoginResponse.ngpSSOLogin?.__typename

        when (eventType) {
            // The imported alias for NGPSSOLoginSuccess, compared by its GraphQL type name.
            reportOnStartSession.type.name -> {
                // If the type name says success but the success fragment is null, the method
                // returns without calling either callback.
                val ssoTokenData = ssoLoginResponse.ngpSSOLogin?.onNGPSSOLoginSuccess ?: return
                val accountDevice = com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError.toRequest(ssoTokenData.account.accountFields)
                responseCallback.onTokenRead(accountDevice)
            }
            dumpEvent.type.name -> {
                val failure = ssoLoginResponse.ngpSSOLogin?.onNGPSSOLoginFailure ?: return
                // For example, cause TOKEN_INVALID becomes a MessageStatus with
                // CONSUME_SSO_TOKEN_INVALID.
                val status = errorMapper.toStatus(failure.cause, failure.localizedString)
                failure.cause.rawValue
                values(status)
            }
            else -> {
                ssoLoginResponse.ngpSSOLogin?.__typename
                // Any other or missing type name reports the generic SSO_SIGNIN_FAILED status.
                values(com.netflix.mediaclient.android.app.UserStatuses.SSO_SIGNIN_FAILED)
            }
        }
    }

    override fun reinitForVppa(): String {
        // Apollo writes the JSON body into an okio Buffer, which is then read back as one UTF-8
        // string.
        return Buffer().apply {
            operation.composeJsonRequest(BufferedSinkJsonWriter(this), CustomScalarAdapters.Empty)
        }.readUtf8()
    }

    override fun ExtLogger(): String {
        TODO("Not yet implemented")
    }

    override fun init(): Boolean = true
    override fun send(): String = "ConsumeSsoToken"

    @Throws(VolleyError::class)
    private fun parseResponse(response: String): com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Data =
        try {
            val reader = Buffer().apply { writeUtf8(response) }.jsonReader()
            operation.parseJsonResponse(reader, CustomScalarAdapters.Empty)
                .data ?: throw VolleyError("Empty response")
        } catch (e: Throwable) {
            throw VolleyError(e)
        }

    override fun values(res: Status) {
        // The status code's name and its numeric value, as a string, fill the logged error.
        Logger.INSTANCE.logEvent(SignedInFailedWithErrors(com.netflix.cl.model.game.Error(res.getStatusCode().name, res.getStatusCode().value.toString(), null, null), AuthType.sso))
        responseCallback.onFailure(res)
    }

    private class ErrorMapper {
        /**
         * Unlisted causes fall back to USER_SIGNIN_FAILURE_DEFAULT.
         */
        fun toStatus(cause: endSession, e: com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.LocalizedString?) =
            when (cause) {
                endSession.INELIGIBLE -> com.netflix.mediaclient.android.app.MessageStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
                endSession.TOKEN_INVALID -> com.netflix.mediaclient.android.app.MessageStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID)
                endSession.APP_UPDATE_REQUIRED -> com.netflix.mediaclient.android.app.MessageStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                else -> com.netflix.mediaclient.android.app.MessageStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }.also {
                // A localized server message, when present, replaces the status message and marks
                // it to be shown; otherwise the status keeps its defaults.
                e?.value?.let { msg -> it.setMessage(msg); it.setShowMessage(true) }
            }
    }
}
