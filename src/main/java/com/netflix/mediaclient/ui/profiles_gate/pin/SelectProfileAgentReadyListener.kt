/*
 * Connects agent readiness to a PIN-checked profile selection. Once GameUserManager is ready,
 * agent.values runs with the stored guid and PIN, and its completion listener passes the status
 * plus agent.Request() to the callback. If readiness fails, an error is logged through values and
 * the callback gets PLATFORM_NOT_CREATED with no profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.e.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Turns agent readiness into exactly one callback: the profile-change result, or PLATFORM_NOT_CREATED
 * with no profile if the agent never becomes ready.
 */
class SelectProfileAgentReadyListener(
    private val profileGuid: String,
    private val pin: String,
    private val callback: (status: Status, userProfile: UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {
    /**
     * The profile handed to the callback is read from the agent through agent.Request() after
     * completion, not built from the userId and name arguments.
     */
    override fun onReady(agent: GameUserManager) {
        agent.values(
            profileGuid,
            pin,
            object : GameUserManager.NetworkError() {
                override fun onProfileChangeComplete(status: Status, userId: String?, name: String?) {
                    // The superclass handler runs before the callback does.
                    super.onProfileChangeComplete(status, userId, name)
                    callback(status, agent.Request())
                }
            }
        )
    }

    override fun onFailed() {
        values.error("ProfilePinRepository", "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
        callback(StatusCodes.PLATFORM_NOT_CREATED, null)
    }
}
