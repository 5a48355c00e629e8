/*
 * Sends a renewSSOToken mutation carrying the current token. The answer is one of two shapes:
 * SSOTokenRenewed with a new token, or SSOTokenNotRenewed with a reason. valueOf delivers the
 * token, maps the reason through ExecutorDeliveryMapper.fromReason, or falls back to
 * RENEW_SSO_TOKEN_FAILED.
 */
package com.netflix.mediaclient.service.user.d

import com.netflix.mediaclient.android.app.CommonStatuses
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.NetworkError
import com.netflix.mediaclient.service.msl.d.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse

internal class RenewSSOTokenRequest(
  private val ssoToken: String,
  private val responseCallback: Callback
) : NetworkError<RenewSSOTokenResponse>() {
  interface Callback {
    fun onSuccess(token: String)
    fun onError(status: Status)
  }

  // Quotes and backslashes in the token are escaped so it stays inside the GraphQL string literal
  private val query = NoConnectionError.JSONException("""
    |
    |mutation RenewSSOToken {
    |  renewSSOToken(ssoToken: "${ssoToken.replace("\\", "\\\\").replace("\"", "\\\"")}") {
    |    ...on SSOTokenRenewed{
    |      ssoToken
    |    }
    |    ...on SSOTokenNotRenewed {
    |      reason
    |    }
    |  }
    |}
    |
  """.trimMargin())

  override fun JSONException(result: String?) = try {
    RenewSSOTokenResponse(result)
  } catch (t: Throwable) {
    // Unparseable responses are handed on as null
    null
  }

  /**
   * A null status becomes RENEW_SSO_TOKEN_FAILED, so onError never receives null.
   */
  override fun values(res: Status?) {
    responseCallback.onError(res ?: CommonStatuses.RENEW_SSO_TOKEN_FAILED)
  }

  override fun ExtLogger() = query

  override fun send(): String = "RenewSSOTokenRequest"

  override fun valueOf(response: RenewSSOTokenResponse?) {
    response?.response?.data?.renewSSOToken?.let {
      val token = it.ssoToken
      // If both fields are present, the token wins and the reason is ignored.
      if (token != null) {
        "SSO token renewed $token"
        responseCallback.onSuccess(token)
      } else {
        // For example, the reason "TOKEN_ACTIVE" yields a ProgressiveNetworkResponse status, and
        // any unrecognised reason yields setErrorImageResId.
        it.reason?.let { reason ->
          val status = ExecutorDeliveryMapper.fromReason(reason)
          "Failure stats=$status"
          responseCallback.onError(status)
          return
        }
        responseCallback.onError(CommonStatuses.RENEW_SSO_TOKEN_FAILED)
      }
      // Returning here stops the generic failure below from firing a second callback after success
      // or a mapped error.
      return
    }
    responseCallback.onError(CommonStatuses.RENEW_SSO_TOKEN_FAILED)
  }

  companion object
}
