/*
 * Handles the outcome of reading SSO account data. A failure is logged with the Status as the
 * second %s, passed to the failure helper SsoSignInCallback also uses, then reported under
 * "onNgpSSOLoginFailed". Success passes the account, plus a value from delivery, to
 * delivery.Cache.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.CacheDispatcher
import com.netflix.mediaclient.service.user.d.BuildConfig

class SsoTokenLoginCallback constructor(private val delivery: ExecutorDelivery) : BuildConfig.AuthFailureError {

    override fun BuildConfig(status: Status) {
        with("nf_userAgent_FlowNgpSso") {
            CacheDispatcher.BuildConfig(this,
                "%s can not sign in using SSO token! %s",
                delivery.`ExecutorDelivery$1`,
                status)

            ExecutorDelivery.`Cache$Entry`(delivery, status)
            delivery.BuildConfig_3.Cache("onNgpSSOLoginFailed")
        }
    }

    override fun AuthFailureError(account: com.netflix.mediaclient.service.user.d.a.Cache) {
        with("nf_userAgent_FlowNgpSso") {
            CacheDispatcher.BuildConfig(this, "onSsoTokenReadFromSharedStorage got account data")
            // The second argument is read from delivery through the static accessor at call time,
            // not stored in this callback.
            delivery.Cache(account, ExecutorDelivery.`access$3800`(delivery))
        }
    }
}
