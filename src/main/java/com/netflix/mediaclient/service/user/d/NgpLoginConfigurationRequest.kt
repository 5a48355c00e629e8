/*
 * Queries the login configuration (flow key, recaptcha, login-id and password rules, support
 * phone) together with the country list. The response is parsed and checked before it reaches the
 * Callback. A parse failure throws StatusCodeError instead of returning null, and values passes
 * transport statuses through unchanged.
 */
package com.netflix.mediaclient.service.user.d

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatuses
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.d.NetworkError
import com.netflix.mediaclient.service.msl.d.NoConnectionError
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError

class NgpLoginConfigurationRequest(
  context: Context,
  private val responseCallback: Callback
) : NetworkError<NgpLoginConfigurationResponse>() {
  interface Callback {
    fun onSuccess(response: NgpLoginConfigurationResponse)
    fun onError(status: Status)
  }

  /**
   * countries is requested as a top-level field beside ngpLoginConfiguration, which is why valueOf
   * checks it on data rather than inside the configuration.
   */
  private val query = NoConnectionError.JSONException("\nquery {\n  ngpLoginConfiguration {\n    flowKey\n    recaptchaConfiguration {\n      siteKey\n      timeoutMs\n    }\n    userLoginId {\n      minLength\n      maxLength\n      validationPattern\n    }\n    password {\n      minLength\n      maxLength\n      validationPattern\n    }\n    customerSupport {\n      phoneNumber\n    }\n  }\n    countries {\n        phoneCodePrefix\n        code\n        name {\n            value\n        }\n  }\n}\n")

  override fun JSONException(response: String): NgpLoginConfigurationResponse {
    "raw response: $response"
    try {
      return NgpLoginConfigurationResponse(response)
    } catch (t: Throwable) {
      // Rethrowing as StatusCodeError keeps the parser's message and tags the failure with
      // USER_SIGNIN_FAILURE_DEFAULT, instead of letting an arbitrary Throwable escape.
      throw StatusCodeError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, t.message)
    }
  }

  /**
   * Unlike the SSO requests, the status is forwarded as received, with no fallback.
   */
  override fun values(res: Status) {
    responseCallback.onError(res)
  }

  override fun ExtLogger() = query

  override fun send(): String = "ngpLoginConfiguration"

  // The response is only delivered when it carries the login configuration and the country list
  override fun valueOf(ngpLoginConfigResponse: NgpLoginConfigurationResponse) {
    // Every missing part below gives the same LOGIN_CONFIG_FAILED status, so the callback cannot tell which
    // part was absent.
    val data = ngpLoginConfigResponse.rootResponse?.data
    if (data == null) {
      responseCallback.onError(CommonStatuses.LOGIN_CONFIG_FAILED)
      return
    }
    val acquisitionLoginConfiguration = data.acquisitionLoginConfiguration
    if (acquisitionLoginConfiguration == null) {
      responseCallback.onError(CommonStatuses.LOGIN_CONFIG_FAILED)
      return
    }
    "NgpLoginConfigurationResponse acquisitionLoginConfiguration=$acquisitionLoginConfiguration"
    // This walks the same data object reached above, so a response with configuration but no
    // countries is still rejected.
    if (ngpLoginConfigResponse.rootResponse?.data?.countries == null) {
      responseCallback.onError(CommonStatuses.LOGIN_CONFIG_FAILED)
      return
    }
    // The whole parsed response is delivered, not just data, so callers read configuration and
    // countries from it themselves.
    responseCallback.onSuccess(ngpLoginConfigResponse)
  }

  companion object
}
