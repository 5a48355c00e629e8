package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Same shape as SessionEventsStartupCheck, but it holds a different game session type. Subclasses either
 * send the ready event or report a failure.
 */
abstract class StartupCheck(
    context: Context,
    private val gameAppContext: GameAppContext,
    private val netflixPlatform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val gameSession: com.netflix.nfgsdk.internal.d.GameSessionAgent,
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

    protected fun getGameSession(): com.netflix.nfgsdk.internal.d.GameSessionAgent {
        return gameSession
    }

    fun interface SdkReadySender {
        fun sendSdkReadyEvent(logReason: String)
    }

    /**
     * The shown implementation calls sdkReadySender at most once, and only when it reports no
     * failure.
     */
    abstract fun run(sdkReadySender: SdkReadySender)
}
