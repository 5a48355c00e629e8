package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

class NoConnectionError(
    context: Context,
    gameAppContext: GameAppContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: com.netflix.nfgsdk.internal.d.NetworkError
) : com.netflix.nfgsdk.internal.NetworkError(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    override fun JSONException(sdkReadySender: com.netflix.nfgsdk.internal.NetworkError.values) {
        // Only a signed-in user can reach the ready event. Any other user state reports an init
        // failure.
        if (valueOf().getUserState() == UserAgent.UserState.SignedIn) {
            // A signed-in user whose game session check fails gets the expired-token callback, not
            // the ready event.
            if (JSONException().NoConnectionError()) {
                sdkReadySender.sendSdkReadyEvent("OfflineAlreadyLoggedIn")
            } else {
                AuthFailureError().values().onOfflineTokenExpired(com.netflix.mediaclient.android.app.UserStatuses.OFFLINE_TOKEN_EXPIRED)
            }
        } else {
            AuthFailureError().values().onSdkInitFailed(com.netflix.mediaclient.android.app.UserStatuses.OFFLINE_NOT_SIGNED_IN)
        }
    }

    companion object NetworkError
}
