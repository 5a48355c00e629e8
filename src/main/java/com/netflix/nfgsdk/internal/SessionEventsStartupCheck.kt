/*
 * Base for startup checks that work with a GameSessionEvents session. It keeps the UI context,
 * platform, user agent and session for subclasses, and stores the context argument nowhere. Each
 * subclass implements run so that it either sends the ready event or reports a failure.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

abstract class SessionEventsStartupCheck(
    context: Context,
    private val gameAppContext: GameAppContext,
    private val netflixPlatform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val gameSession: com.netflix.nfgsdk.internal.e.GameSessionEvents
) {
    protected fun getGameAppContext(): GameAppContext {
        return gameAppContext
    }

    protected fun getPlatform(): NetflixPlatform {
        return netflixPlatform
    }

    protected fun getUserAgent(): UserAgent {
        return userAgent
    }

    protected fun getGameSession(): com.netflix.nfgsdk.internal.e.GameSessionEvents {
        return gameSession
    }

    /**
     * A fun interface, so callers can pass a lambda or a method reference such as onSdkReadyEvent.
     */
    fun interface SdkReadySender {
        fun sendSdkReadyEvent(logReason: String)
    }

    abstract fun run(sdkReadySender: SdkReadySender)
}
