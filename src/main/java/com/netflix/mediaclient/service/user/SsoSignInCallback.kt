/*
 * Relays the outcome of an SSO sign-in to an ExecutorDelivery. Each outcome logs under
 * "nf_userAgent_FlowNgpSso" with a value from delivery filling the %s, then calls one static
 * ExecutorDelivery helper.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.CacheDispatcher

class SsoSignInCallback constructor(private val delivery: ExecutorDelivery) : Cache.Cache_2 {

    override fun BuildConfig() {
        with("nf_userAgent_FlowNgpSso") {
            CacheDispatcher.Cache(this,
                "%s createSSOTokenLoginCallback:: sign in success! Start profile gate!",
                delivery.`ExecutorDelivery$1`)

            // Success passes only the delivery, since no Status exists here.
            ExecutorDelivery.`access$3900`(delivery)
        }
    }

    override fun CacheDispatcher(status: Status) {
        with("nf_userAgent_FlowNgpSso") {
            CacheDispatcher.AuthFailureError(this,
                "%s createSSOTokenLoginCallback:: sign in failed. User will need to sign in manually!",
                delivery.`ExecutorDelivery$1`)

            // Uses the same failure helper as SsoTokenLoginCallback's failure path.
            ExecutorDelivery.`Cache$Entry`(delivery, status)
        }
    }
}
