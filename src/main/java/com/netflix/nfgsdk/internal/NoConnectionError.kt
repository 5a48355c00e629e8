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
                AuthFailureError().sdkUi.onOfflineTokenExpired(com.netflix.mediaclient.android.app.valueOf.startSession)
            }
        } else {
            AuthFailureError().sdkUi.onSdkInitFailed(com.netflix.mediaclient.android.app.valueOf.AuthFailureError)
        }
    }

    companion object NetworkError
}
