/*
 * Builds a GraphQL mutation that asks for a new SSO token and turns the network result into a call
 * on the Callback. A parse failure becomes null in JSONException. valueOf forwards the token when
 * one is present, and values reports transport errors.
 */
package com.netflix.mediaclient.service.user.d

import com.netflix.mediaclient.android.app.CommonStatuses
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.NetworkError
import com.netflix.mediaclient.service.msl.d.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse

internal class CreateSSOTokenRequest(private val responseCallback: Callback) : NetworkError<CreateSSOTokenResponse>() {
  interface Callback {
    fun onSuccess(token: String)
    fun onError(status: Status)
  }

  private val query = NoConnectionError.JSONException("\nmutation CreateSSOToken {\n  createSSOToken\n}\n")

  override fun JSONException(result: String?) = try {
    CreateSSOTokenResponse(result)
  } catch (t: Throwable) {
    // Unparseable responses are handed on as null
    null
  }

  override fun values(res: Status?) {
    // A missing status is replaced by CommonStatuses.CREATE_SSO_TOKEN_FAILED, so onError never receives
    // null.
    responseCallback.onError(res ?: CommonStatuses.CREATE_SSO_TOKEN_FAILED)
  }

  override fun ExtLogger() = query

  override fun send(): String = "CreateSSOTokenRequest"

  override fun valueOf(response: CreateSSOTokenResponse?) {
    // If any link from the parsed response down to createSSOToken is null, including a response
    // that failed to parse, the let block is skipped and control falls through to the generic
    // failure status.
    response?.response?.data?.createSSOToken?.let {
      responseCallback.onSuccess(it)
      return
    }

    responseCallback.onError(CommonStatuses.CREATE_SSO_TOKEN_FAILED)
  }

  companion object
}
