/*
 * Builds the SDK from an application context and exposes it through NetflixSdkComponents. The
 * constructor wraps the context and a Gson instance in a GameAppContext and hands that to a
 * NetflixSdkClient. Both overridden methods delegate to that single client.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdk

class `CacheDispatcher$1`(applicationContext: Context?) :
    NetflixSdkComponents {

    private val sdk: NetflixSdkClient

    init {
        // Fails at construction rather than later, so no instance exists without a context.
        if (applicationContext == null) {
            throw RuntimeException("applicationContext can't be null")
        }
        val gameAppCtx = GameAppContext(applicationContext, com.netflix.mediaclient.util.Request.ResourceLocationType.getGson())
        sdk = NetflixSdkClient(gameAppCtx)
    }

    override fun getNetflixSdk(): NetflixSdk {
        return sdk
    }

    override fun registerEventReceiver(handler: NetflixSdkEventHandler) {
        sdk.setEventHandler(handler)
    }
}
