/*
 * Pairs a test app's id with its key versions as a plain value, and nests the online startup
 * check. That check's run reads the user agent's state and picks one action: start sign-in, ask
 * for a logout, show the profile gate, or send the ready event. The profile gate and the ready
 * event are reached only from inside the callback passed to performSharedLogoutCheck, so they wait
 * on that check's answer.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason

/**
 * keyVersion is 1 when left out; equality and hashing use all three properties.
 */
internal data class TestAppIdentity(
    val appId: String,
    val keyVersion: Int = 1,
    val appKeyVersion: String) {

    override fun toString(): String =
        "TestAppIdentity(appId=$appId, keyVersion=$keyVersion, appKeyVersion=$appKeyVersion)"

    /**
     * Reacts to the current user state once the game session is set up.
     */
    class OnlineStartupCheck(
            context: Context,
            gameAppContext: GameAppContext,
            netflixPlatform: NetflixPlatform,
            userAgent: UserAgent,
            gameSession: com.netflix.nfgsdk.internal.d.GameSessionAgent) : StartupCheck(
            context,
            gameAppContext,
            netflixPlatform,
            userAgent,
            gameSession) {

        override fun run(sdkReadySender: SdkReadySender) {
            val userAgent = getUserAgent()
            val gameSession = getGameSession()
            // Any state other than the three handled falls to the else branch, which throws
            // IllegalStateException with the state in its message.
            when (userAgent.userState) {
                UserAgent.UserState.NotSignedIn -> {
                    // not signed in yet: start the SSO flow
                    userAgent.startSsoFlow()
                }
                UserAgent.UserState.SignedInForceSelectProfile -> {
                    // An access denial is checked before the shared-logout check, in both
                    // signed-in states, and skips that check entirely.
                    if (gameSession.isNgpAccessDenied()) {
                        userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested)
                    } else {
                        // check whether the user should be logged out
                        userAgent.performSharedLogoutCheck {
                            // it is the check's answer: true asks for a shared logout; anything
                            // else shows the gate for an incomplete profile.
                            when (it) {
                                true -> userAgent.requestSharedLogout()
                                else -> getGameAppContext().sdkUi.showProfileGate(
                                    ProfileGateReason.currentProfileIncomplete)
                            }
                        }
                    }
                }
                UserAgent.UserState.SignedIn -> {
                    if (gameSession.isNgpAccessDenied()) {
                        userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested)
                    } else {
                        userAgent.performSharedLogoutCheck {
                            when (it) {
                                true -> userAgent.requestSharedLogout()
                                else -> {
                                    gameSession.logTag
                                    // The one path in run that sends the ready event, with the
                                    // reason onlineSignedIn.
                                    sdkReadySender.sendSdkReadyEvent(ONLINE_SIGNED_IN_STATE)
                                }
                            }
                        }
                    }
                }
                else -> throw IllegalStateException("Not supported user state: ${userAgent.userState}")
            }
        }

        companion object {
            private const val ONLINE_SIGNED_IN_STATE = "onlineSignedIn"
        }
    }
}
