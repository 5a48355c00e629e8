/*
 * Receives push tokens and messaging events and forwards them to the platform. A token is saved to
 * preferences first. It is then sent through the msl agent only when the platform is initialized
 * and a user is logged in; otherwise it is parked in pendingToken. The platform init listener or
 * the sign-in listener replays the parked token, clearing it before calling onPushToken again, so
 * a replay that still cannot be sent parks it anew. Messaging events go straight to
 * MessagingEventRecorder.
 */
package com.netflix.nfgsdk.internal.e

import androidx.core.app.NotificationManagerCompat
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.e.values
import com.netflix.mediaclient.service.NoConnectionError
import com.netflix.mediaclient.service.msg.AuthFailureError
import com.netflix.mediaclient.service.msg.valueOf
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.PreferenceUtils

internal class MessagingClient(
    private val netflixSdk: com.netflix.nfgsdk.internal.NetflixSdkClient
) : NetflixMessaging {

    private val pushTag = "nf_push"
    private val platform = netflixSdk.platform
    private val gameAppContext = netflixSdk.gameContext
    private val appContext = gameAppContext.context
    private val eventRecorder = MessagingEventRecorder(platform)
    /**
     * Holds at most one token; a newer unsent token replaces an older one.
     */
    private var pendingToken: String? = null

    private val listener = object : NoConnectionError {

        // Clears the parked token and replays it through the normal path once the platform
        // reports it is initialized.
        override fun AuthFailureError(userAgent: UserAgent) {
            values.debug(pushTag, "onInitialized")
            pendingToken?.let {
                values.debug(pushTag, "onInitialized registering pendingToken")
                // Cleared before the replay so the same token is not replayed twice, and so
                // onPushToken can park it again if needed.
                pendingToken = null
                this@MessagingClient.onPushToken(it)
            }
        }

        override fun JSONException(status: Status) {}
    }

    // Replays the parked token once a sign-in or profile selection has ended; onPushToken parks it
    // again if the user is still not logged in.
    private val signInListener = object : UserStatusListener {
        override fun onLoggedOut(logoutReason: UserAgent.LogoutReason) {}

        // A successful profile selection is handled like a sign-in; a failed one leaves the token
        // parked.
        override fun onProfileSelected(success: Boolean) {
            if (success) this.onSignedIn()
        }

        override fun onSignedIn() {
            pendingToken?.let {
                pendingToken = null
                this@MessagingClient.onPushToken(it)
            }
        }
    }

    override fun onPushToken(pushDeviceToken: String) {
        "onPushToken pushDeviceToken = $pushDeviceToken"
        // Saved before any checks, so the latest token persists under nf_push_token even when it
        // cannot be sent yet.
        PreferenceUtils.putStringPref(appContext, "nf_push_token", pushDeviceToken)
        if (platform.isInitialized) {
            val userAgent = platform.serviceProvider.getAgent(UserAgent::class.java)
            // If the msl service is absent, the token is not sent; with no user logged in yet it is
            // parked until the sign-in.
            if(userAgent?.isUserLoggedIn == true) {
                val msl = platform.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent::class.java)
                msl?.let {
                    // With notifications enabled one request type is sent for the token, logged as
                    // a register outcome; with them disabled another is sent, logged as a
                    // revoke-consent outcome. In both cases the callbacks only write debug logs,
                    // so a failure is not retried here.
                    val areNotificationsEnabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
                    "notificationsEnabled=$areNotificationsEnabled"
                    if (areNotificationsEnabled) {
                        it.addRequest(AuthFailureError(pushDeviceToken, appContext, object: AuthFailureError.AuthFailureError_2{
                            override fun values(res: Status) {
                                values.debug(pushTag, "onRegisterPushDeviceTokenFailure %s", res)
                            }
                            override fun values() {
                                values.debug(pushTag, "onRegisterPushDeviceTokenSuccessful")
                            }
                        }))
                    } else {
                        it.addRequest(valueOf(pushDeviceToken, appContext, object: valueOf.NetworkError{
                            override fun AuthFailureError(res: Status) {
                                values.debug(pushTag, "onRevokePushConsentFailure %s", res)
                            }
                            override fun AuthFailureError() {
                                values.debug(pushTag, "onRevokePushConsentSuccessful")
                            }
                        }))
                    }
                }
            } else if (userAgent != null) {
                // With no user agent at all, nothing is parked or sent and the token is kept only
                // in preferences.
                pendingToken = pushDeviceToken
                userAgent.addListener(signInListener)
            }

        } else {
            "registerPushDeviceToken creating pendingToken = $pushDeviceToken"
            // The token must be parked before init, because the init listener reads pendingToken
            // when initialization completes.
            pendingToken = pushDeviceToken
            platform.init(listener)
        }
    }

    override fun onMessagingEvent(
        eventType: NetflixMessaging.MessagingEventType,
        jsonData: String
    ) {
        // Event building, logging and queuing until the platform is ready are left to
        // MessagingEventRecorder.
        eventRecorder.recordEvent(eventType, jsonData)
    }

    override fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean) {}

}
