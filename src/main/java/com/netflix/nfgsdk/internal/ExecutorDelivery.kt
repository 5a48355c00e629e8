/*
 * Runs the startup check used when there is no connectivity, based on a GameSessionEvents session.
 * If the user state is Cache$Entry and the offline token is valid, it sends the ready event with
 * reason "OfflineAlreadyLoggedIn". An invalid token reports offline-token expiry, and any other
 * user state reports an init failure with CONFIG_NO_NETWORK.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

class ExecutorDelivery(
        context: Context,
        gameAppContext: GameAppContext,
        netflixPlatform: NetflixPlatform,
        userAgent: UserAgent,
        gameSession: com.netflix.nfgsdk.internal.e.GameSessionEvents
    ) : SessionEventsStartupCheck(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    override fun run(sdkReadySender: SdkReadySender) {
        // Each run ends in exactly one of the three outcomes, and only the first one reaches the
        // ready sender.
        if (getUserAgent().getUserState() == UserAgent.UserState.`Cache$Entry`) {
            if (getGameSession().isOfflineTokenValid()) {
                    sdkReadySender.sendSdkReadyEvent("OfflineAlreadyLoggedIn")
            } else {
                getGameAppContext().sdkUi.onOfflineTokenExpired(com.netflix.mediaclient.android.app.CommonStatuses.HttpClientStack)
            }
        } else {
            getGameAppContext().sdkUi.onSdkInitFailed(com.netflix.mediaclient.android.app.CommonStatuses.CONFIG_NO_NETWORK)
        }
    }

    companion object Cache
}
