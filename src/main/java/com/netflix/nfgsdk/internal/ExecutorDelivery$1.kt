/*
 * Implements the SDK entry point and drives startup from the user's first auth check to the ready
 * state. The constructor runs setup calls, logs preferences and creates the platform and the
 * BuildConfig that receives state updates. checkUserAuth registers a callback with the platform.
 * When that callback gets a UserAgent, it stores the agent and game session and installs a
 * UserListener. It then runs an online or offline startup check, chosen by connectivity. That
 * check's ready event and the listener both lead to notifyUserState, which rebuilds sdkState from
 * the agent and the previous state and pushes it to BuildConfig.
 */
package com.netflix.nfgsdk.internal

import android.app.Activity
import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.Locale
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.cl.Logger
import com.netflix.cl.model.context.game.GameTextLocale
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.util.ExtCLUtils
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.`ExecutorDelivery$ResponseDeliveryRunnable`
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.d.valueOf
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import org.json.JSONException

class `ExecutorDelivery$1`(private val gameAppContext: GameAppContext) : NetflixSdk {
    /**
     * Stays null until the platform callback in checkUserAuth delivers an agent, so
     * showNetflixMenu passes null if it is called earlier.
     */
    private var userAgent: UserAgent? = null
    private val netflixPlatform: NetflixPlatform
    private var gameSession: com.netflix.nfgsdk.internal.e.GameSessionEvents? = null
    private var responseRunnable: `ExecutorDelivery$ResponseDeliveryRunnable`? = null
    private val buildConfig: BuildConfig
    private var sdkState: NetflixSdkState
    /**
     * Only the first agent delivery rebuilds sdkState inside the callback; later rebuilds go
     * through notifyUserState.
     */
    private var isFirstUser = true

    init {
        valueOf.AuthFailureError.NetworkError().JSONException(gameAppContext.context)
        AutomationUtils.logPreferences(gameAppContext.context)
        com.netflix.mediaclient.service.b.`ExecutorDelivery$ResponseDeliveryRunnable`.AuthFailureError(
                com.netflix.mediaclient.service.e.a.values(
                        gameAppContext.context)
        )
        netflixPlatform = NetflixPlatformProvider.createNetflixPlatform(gameAppContext)
        buildConfig = BuildConfig(netflixPlatform)
        sdkState = NetflixSdkState(null, null)
    }

    override fun checkUserAuth(activity: Activity) {
        NetflixActivityStateManager.onCheckUserAuth(activity)
        netflixPlatform.BuildConfig().Cache().activityStarted(activity)
        // Each call builds a new callback and stores it, and registers it with the platform in the
        // also block before the CacheDispatcher call below runs.
        responseRunnable = object : `ExecutorDelivery$ResponseDeliveryRunnable`() {
            override fun BuildConfig(agent: UserAgent) {
                userAgent = agent
                // The lookup result is cast to a nullable type, and the startup-check constructors
                // below use gameSession!!, so a null session throws there.
                gameSession = netflixPlatform.BuildConfig().AuthFailureError(com.netflix.nfgsdk.internal.e.GameSessionEvents::class.java) as com.netflix.nfgsdk.internal.e.GameSessionEvents?
                if (isFirstUser) {
                    isFirstUser = false
                    sdkState = com.netflix.nfgsdk.internal.`Cache$Entry`.`Cache$Entry`(agent, sdkState)
                }
                agent.setListener(UserListener(this@`ExecutorDelivery$1`))
                // The startup check runs only when this check on the activity returns false; the
                // activity's intent is passed on in either case.
                if (!com.netflix.mediaclient.b.CacheDispatcher.BuildConfig(activity)) {
                    val context = gameAppContext.context
                    // When the device is connected, DefaultRetryPolicy is used; otherwise
                    // ExecutorDelivery handles startup from the offline login state. Both receive
                    // the same arguments.
                    val netflixSdkInit = if (com.netflix.mediaclient.util.ConnectivityUtils.isConnected(context)) DefaultRetryPolicy(
                            context,
                            gameAppContext,
                            netflixPlatform,
                            agent,
                            gameSession!!
                        ) else ExecutorDelivery(
                            context,
                            gameAppContext,
                            netflixPlatform,
                            agent,
                            gameSession!!
                        )
                    // The method reference serves as the ready-event sender; the reason string it
                    // passes is not used by onSdkReadyEvent.
                    netflixSdkInit.run(this@`ExecutorDelivery$1`::onSdkReadyEvent)
                }
                com.netflix.nfgsdk.internal.`Cache$Entry`.`Cache$Entry`(activity.intent)
            }

            // A platform failure status goes straight to the UI, and sdkState is left unchanged.
            override fun AuthFailureError(status: Status) {
                gameAppContext.sdkUi.onSdkInitFailed(status)
            }
        }.also { runnable -> netflixPlatform.AuthFailureError(runnable) }
        netflixPlatform.CacheDispatcher()
    }

    private fun onSdkReadyEvent(logReason: String) {
        // Checks that it is on the main thread before state is rebuilt and published.
        com.netflix.mediaclient.util.ThreadUtils.checkMainThread()
        notifyUserState()
    }

    override fun leaveBreadcrumb(msg: String) {
        valueOf.AuthFailureError.NetworkError().AuthFailureError(msg)
    }

    /**
     * The throwable goes to two sinks. If serializing it to JSON throws JSONException, only the
     * logged event is skipped, so the call does not fail for that.
     */
    override fun logHandledException(throwable: Throwable) {
        valueOf.AuthFailureError.NetworkError().valueOf(throwable)
        try {
            val exceptionStr = ExtCLUtils.toError("handledException", throwable).toJSONObject().toString()
            Logger.logEvent(ExceptionOccurred(exceptionStr))
        } catch (ignored: JSONException) {
        }
    }

    override fun showNetflixMenu(activity: Activity, gameContentId: Int) {
        // Both menu methods pass the activity to the state manager before touching the UI.
        NetflixActivityStateManager.onCheckUserAuth(activity)
        gameAppContext.sdkUi.createMenuView(userAgent, activity, gameContentId)
    }

    override fun hideNetflixMenu(activity: Activity) {
        NetflixActivityStateManager.onCheckUserAuth(activity)
        gameAppContext.sdkUi.hideNetflixMenu()
    }

    override fun setLocale(locale: Locale?) {
        // A null locale becomes an empty string. Otherwise, for example, language "en" with
        // country "US" gives "en_US", and a locale with only country "US" gives "US".
        var locStr = ""
        if (locale != null) {
            val sb = StringBuilder()
            // The separator is only written between parts that are present
            var hasPrevious = false
            locale.language?.let { sb.append(it); hasPrevious = true }
            locale.country?.let { if (hasPrevious) sb.append("_"); sb.append(it); hasPrevious = true }
            // The variant is the last part, so hasPrevious does not need to be set after it.
            locale.variant?.let { if (hasPrevious) sb.append("_"); sb.append(it) }
            locStr = sb.toString()
        }
        Logger.addContext(GameTextLocale(locStr))
    }

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return valueOf.AuthFailureError.NetworkError().values(gameAppContext.context)
    }

    /**
     * Called from onSdkReadyEvent and from UserListener. Each call derives a new state from the
     * current agent and the previous state, then hands it to BuildConfig.
     */
    internal fun notifyUserState() {
        requireNotNull(userAgent != null) { "You should never call this before userAgent init" }
        sdkState = com.netflix.nfgsdk.internal.`Cache$Entry`.`Cache$Entry`(userAgent, sdkState)
        buildConfig.onUserStateChange(sdkState)
    }

    /**
     * Forwards the event handler to BuildConfig, which also receives every state change.
     */
    fun Cache(handler: NetflixSdkEventHandler) {
        buildConfig.Cache(handler)
    }

    override fun getSdkVersion(): String {
        // A fixed string, not read from build data.
        return "ngp-8.4.0.c99560cc"
    }
}
