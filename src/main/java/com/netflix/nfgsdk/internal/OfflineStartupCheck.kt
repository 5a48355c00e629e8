/*
 * Runs an offline startup check over a GameSessionAgent session. A signed-in user with a valid
 * offline token gets the ready event with reason "OfflineAlreadyLoggedIn". A signed-in user with
 * an invalid token is reported as OFFLINE_TOKEN_EXPIRED. Any other user state fails init with
 * OFFLINE_NOT_SIGNED_IN. Each run produces exactly one of these outcomes.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

class OfflineStartupCheck(
    context: Context,
    gameAppContext: GameAppContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: com.netflix.nfgsdk.internal.d.GameSessionAgent
) : StartupCheck(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    override fun run(sdkReadySender: SdkReadySender) {
        if (getUserAgent().getUserState() == UserAgent.UserState.SignedIn) {
            if (getGameSession().isOfflineTokenValid()) {
                sdkReadySender.sendSdkReadyEvent("OfflineAlreadyLoggedIn")
            } else {
                getGameAppContext().sdkUi.onOfflineTokenExpired(com.netflix.mediaclient.android.app.UserStatuses.OFFLINE_TOKEN_EXPIRED)
            }
        } else {
            getGameAppContext().sdkUi.onSdkInitFailed(com.netflix.mediaclient.android.app.UserStatuses.OFFLINE_NOT_SIGNED_IN)
        }
    }
}
