/*
 * Relays the outcome of a password sign-in to the delivery object. Each outcome logs under the
 * "nf_userAgent_FlowPwd" tag, with a value read from delivery filling the %s, then calls a static
 * helper with delivery and the stored entry.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.CacheDispatcher

class PasswordSignInCallback constructor(
    private val delivery: `ExecutorDelivery$ResponseDeliveryRunnable`,
    private val entry: `ExecutorDelivery$ResponseDeliveryRunnable`.Entry
) : Cache.Cache_2 {

    override fun BuildConfig() {
        with("nf_userAgent_FlowPwd") {
            CacheDispatcher.Cache(this, "%s LoginPwd sign in success!", delivery.`ExecutorDelivery$1`)
            `ExecutorDelivery$ResponseDeliveryRunnable`.`access$4000`(delivery, entry)
        }
    }

    override fun CacheDispatcher(status: Status) {
        with("nf_userAgent_FlowPwd") {
            CacheDispatcher.AuthFailureError(this, "%s LoginPwd sign in failed!", delivery.`ExecutorDelivery$1`)
            // Unlike the success path, this one also forwards the failure Status.
            `ExecutorDelivery$ResponseDeliveryRunnable`.`access$3900`(delivery, entry, status)
        }
    }
}
