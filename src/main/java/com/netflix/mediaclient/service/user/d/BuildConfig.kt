/*
 * Exchanges an SSO token for account data by building an NgpSSOLogin mutation, which RequestQueue
 * returns. Response$ErrorListener names the request "ConsumeSsoToken". Cache(String) parses the
 * body into NgpSSOLoginResponse and wraps any failure in VolleyError. Cache(Any?) walks the parsed
 * tree and makes exactly one callback call: AuthFailureError with the account on success, or
 * BuildConfig with a status otherwise. Statuses passed to CacheDispatcher also go straight to
 * BuildConfig.
 */
package com.netflix.mediaclient.service.user.d

import android.content.Context

import com.android.volley.VolleyError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.NgpSSOLoginResponse
import com.netflix.mediaclient.android.app.CommonStatuses as AppStatus

class BuildConfig(
    ssoToken: String,
    context: Context,
    locale: String?,
    responseCallback: BuildConfig.AuthFailureError,
) : com.netflix.mediaclient.service.msl.e.Cache() {

    private val context: Context = context
    private val responseCallback = responseCallback
    /**
     * Unlike the password login query, the avatar size is fixed at AVATAR_SIZE_320 and profiles
     * also request isAccountOwner. The token and locale are escaped before interpolation.
     */
    private val ssoQuery = 
        com.netflix.mediaclient.service.msl.e.`ExecutorDelivery$1`.BuildConfig(
            """
mutation NgpSSOLogin {
  ngpSSOLogin(ssoToken: "${escapeGraphQlString(ssoToken)}") {
    ... on NGPSSOLoginSuccess {
      account {
        ownerGuid
        profiles {
          guid
          name
          isKids
          isPinLocked
          isAccountOwner
          primaryLanguage
          avatar(dimension: AVATAR_SIZE_320) {
            url
          }
        }
      }
    }
    ... on NGPSSOLoginFailure {
      cause
      localizedString {
            value(locale:"${escapeGraphQlString(locale)}")
          }
    }
  }
}
"""
        )

    @Throws(VolleyError::class)
    override fun Cache(response: String): Any? = parseSsoLoginResponse(response)

    override fun Cache(responseData: Any?) {
        val data = responseData as NgpSSOLoginResponse
        // A missing top node, data or ngpSSOLogin each yields the same HurlStack$UrlRewriter
        // status, so the callback cannot tell these cases apart.
        if (data.AuthFailureError == null) {
            responseCallback.BuildConfig(AppStatus.`HurlStack$UrlRewriter` as Status)
            return
        }
        if (data.AuthFailureError!!.data == null) {
            responseCallback.BuildConfig(AppStatus.`HurlStack$UrlRewriter` as Status)
            return
        }
        if (data.AuthFailureError!!.data!!.ngpSSOLogin == null) {
            responseCallback.BuildConfig(AppStatus.`HurlStack$UrlRewriter` as Status)
            return
        }
        // The chain is read again from data on each access. The checks above make these !! reads
        // succeed unless the fields change in between.
        val cause = data.AuthFailureError!!.data!!.ngpSSOLogin!!.cause
        val error = data.AuthFailureError!!.data!!.ngpSSOLogin!!.localizedStrings
        // A cause takes precedence over any account. It becomes a Status through
        // ExecutorDelivery$1.Cache, together with the context and the localized strings.
        if (cause != null) {
            responseCallback.BuildConfig(
                `ExecutorDelivery$1`.Cache(
                    cause, context, error
                ) as Status
            )
            return
        }
        val account = data.AuthFailureError!!.data!!.ngpSSOLogin!!.account
        // With neither a cause nor an account, the result falls back to HurlStack$UrlRewriter.
        if (account == null) {
            responseCallback.BuildConfig(AppStatus.`HurlStack$UrlRewriter` as Status)
            return
        }
        val cache = com.netflix.mediaclient.service.user.d.a.Cache(account.ownerGuid, account.profiles)
        responseCallback.AuthFailureError(cache)
    }

    protected override fun `RequestQueue$1`(): Boolean = true

    protected override fun `Response$ErrorListener`(): String = "ConsumeSsoToken"

    protected override fun RequestQueue(): String = ssoQuery

    @Throws(VolleyError::class)
    private fun parseSsoLoginResponse(response: String): NgpSSOLoginResponse {
        // Any Throwable is wrapped, not only JSON errors, so callers see failures only as
        // VolleyError.
        try {
            val data = NgpSSOLoginResponse(response)
            return data
        } catch (e: Throwable) {
            throw VolleyError(e)
        }
    }

    // Escapes a value for use inside a quoted GraphQL string literal
    private fun escapeGraphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    /**
     * Uses the same callback method as the failure branches in Cache(Any?), so the receiver cannot
     * tell where a status came from.
     */
    override fun CacheDispatcher(res: Status) {
        responseCallback.BuildConfig(res)
    }

    /**
     * Cache(Any?) calls exactly one of these two methods for each parsed response.
     */
    interface AuthFailureError {
        fun AuthFailureError(cache: com.netflix.mediaclient.service.user.d.a.Cache)
        fun BuildConfig(res: Status)
    }
}
