package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

class ExecutorDelivery(
        context: Context,
        gameAppContext: GameAppContext,
        netflixPlatform: NetflixPlatform,
        userAgent: UserAgent,
        gameSession: com.netflix.nfgsdk.internal.e.CacheDispatcher
    ) : CacheDispatcher(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    override fun AuthFailureError(sdkReadySender: Entry) {
        // Only a user in this state can reach the ready event. Any other state ends startup with
        // an init failure.
        if (CacheDispatcher().getUserState() == UserAgent.UserState.`Cache$Entry`) {
            // If the game session check fails, the expired-token callback is sent instead of the
            // ready event.
            if (`Cache$Entry`().`NetworkDispatcher$NetworkCallback`()) {
                    sdkReadySender.sendSdkReadyEvent("OfflineAlreadyLoggedIn")
            } else {
                Cache().BuildConfig().onOfflineTokenExpired(com.netflix.mediaclient.android.app.CommonStatuses.HttpClientStack)
            }
        } else {
            Cache().BuildConfig().onSdkInitFailed(com.netflix.mediaclient.android.app.CommonStatuses.CONFIG_NO_NETWORK)
        }
    }

    companion object Cache
}
