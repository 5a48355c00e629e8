package com.netflix.mediaclient.service.user.c.e

import com.google.gson.JsonSyntaxException
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse
import com.netflix.nfgsdk.internal.PlatformClientContext

class NetworkError(
    responseCallback: com.netflix.nfgsdk.internal.d.valueOf,
    ngpToken: String,
    gamerAccessToken: String?,
    locale: String?,
    gameAppContext: PlatformClientContext,
) : com.netflix.mediaclient.service.msl.d.NetworkError<Any>() {

    private val responseCallback = responseCallback
    private val gameAppContext = gameAppContext
    /**
     * The query text is fixed when the object is built. Every interpolated value is escaped, so a
     * quote inside a token cannot end its literal. For example, a"b is sent as a\"b. Backslashes
     * are escaped before quotes; in the other order that \" would become \\" and close the string.
     */
    private val ngpCheckAccessQuery = NoConnectionError.JSONException(
        """
mutation NgpCheckAccess {
  ngpCheckAccess(ngpPlayToken: "${escapeGraphQlString(ngpToken)}", gamerAccessToken: "${escapeGraphQlString(gamerAccessToken ?: "")}") {
    ... on NGPAccess {
      renewedGamerAccessToken: renewedAccessToken {
        token
      }
      limits {
        ... on NGPLimits {
          ngpToken
        }
        ... on NGPLimitsExceededError {
          reason,
          localizedString {
            value(locale:"${escapeGraphQlString(locale ?: "")}")
          }
        }
      }
    }
    ... on NGPAccessDeniedError {
      action,
      localizedString {
           value(locale:"${escapeGraphQlString(locale ?: "")}")
      }
    }
  }
}
"""
    )

    override fun ServerError(): Any = com.netflix.mediaclient.net.RequestType.SESSION

    @Throws(VolleyError::class)
    override fun JSONException(response: String): Any? = parseGamingAccessResponse(response)

    override fun valueOf(responseData: Any?) {
        // The cast throws ClassCastException for null or for any type other than
        // GamingAccessResponse.
        val responseData = responseData as GamingAccessResponse
        responseCallback.NetworkError(responseData)
    }

    override fun ExtLogger(): String = ngpCheckAccessQuery

    override fun send(): String = "CheckGamingAccessRequest"

    @Throws(VolleyError::class)
    private fun parseGamingAccessResponse(response: String): GamingAccessResponse {
        return try {
            GamingAccessResponse(response, gameAppContext)
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is rewrapped, so a malformed body takes the VolleyError
            // path. Any other exception from the constructor propagates unchanged.
            throw VolleyError(e)
        }
    }

    // Escapes a value for use inside a quoted GraphQL string literal
    private fun escapeGraphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    override fun values(res: Status) {
        // The event is logged before the callback runs, so it is recorded even if the callback
        // throws.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                ErrorType.identity,
                com.netflix.cl.model.game.Error(res.valueOf().name, res.valueOf().value.toString(), null, null)
            )
        )
        responseCallback.AuthFailureError(res)
    }
}
