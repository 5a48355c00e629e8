package com.netflix.mediaclient.service.user.d.a

import com.android.volley.VolleyError
import com.google.gson.JsonSyntaxException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.NetworkError
import com.netflix.mediaclient.service.msl.d.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.e.GamingAccessCallback

/**
 * Validates whether a play token is non-expired and the user's data limit hasn't been exhausted.
 * <p>
 * @param ngpToken      - A NGP session token to be validated
 */
internal class CheckGamingAccessRequest(private val responseCallback: GamingAccessCallback,
                      ngpToken: String, localeId: String?,
                      private val gameAppContext: PlatformClientContext)
    : NetworkError<Any>() {
    /**
     * ngpToken and localeId are escaped so a quote, backslash or newline cannot end the string
     * literal early. A null localeId is written as the text "null". The query is built once, so
     * RequestQueue returns the same body for the life of this request.
     */
    private val query: String = """
mutation NgpCheckAccess {
  ngpCheckAccess(ngpPlayToken: "${escapeGraphQlString(ngpToken)}") {
    ... on NGPAccess {
      limits {
        ... on NGPLimits {
          ngpToken
        }
        ... on NGPLimitsExceededError {
          reason,
          localizedString {
            value(locale:"${escapeGraphQlString(localeId)}")
          }
        }
      }
    }
    ... on NGPAccessDeniedError {
      action,
      localizedString {
           value(locale:"${escapeGraphQlString(localeId)}")
      }
    }
  }
}
""".run { NoConnectionError.JSONException(this) }

    @Throws(VolleyError::class)
    public override fun JSONException(s: String): Any {
        return parseResponse(s)
    }

    override fun valueOf(checkAccessResponse: Any?) {
        // The cast relies on the value coming from parseResponse; any other type throws
        // ClassCastException.
        responseCallback.onSuccess(checkAccessResponse as GamingAccessResponse)
    }

    /**
     * Returns the raw graphQL body to be included in the request that is to be sent
     */
    override fun ExtLogger(): String {
        return query
    }

    override fun send(): String {
        return "CheckGamingAccessRequest"
    }

    @Throws(VolleyError::class)
    private fun parseResponse(response: String): GamingAccessResponse {
        return try {
            GamingAccessResponse(response, gameAppContext)
        } catch (e: JsonSyntaxException) {
            throw VolleyError(e)
        }
    }

    override fun values(status: Status) {
        responseCallback.onError(status)
    }

    override fun ServerError(): Any {
        return com.netflix.mediaclient.net.RequestType.SESSION
    }
}

/** Escapes a value for use inside a quoted GraphQL string literal; null stays null. */
private fun escapeGraphQlString(value: String?): String? =
    value?.replace("\\", "\\\\")?.replace("\"", "\\\"")?.replace("\n", "\\n")
