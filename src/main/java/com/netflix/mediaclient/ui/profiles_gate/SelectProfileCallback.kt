/*
 * Holds a profile id and PIN until the user manager is ready, then asks it to select that profile.
 * onReady wraps the caller's callback together with the agent in SelectProfileResultCallback,
 * which produces the final status and profile. onFailed logs and reports PLATFORM_NOT_CREATED with
 * a null profile, so callers must handle a null profile on failure.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.e.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileCallback(
  private val profileId: String,
  private val pin: String,
  private val callback: (status: Status, profile: UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {
  override fun onReady(agent: GameUserManager) {
    agent.selectProfile(
      profileId,
      pin,
      SelectProfileResultCallback(
        callback,
        agent
      )
    )
  }

  override fun onFailed() {
    values.error(
      "ProfilesGateRepository",
      "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed"
    )
    callback(StatusCodes.PLATFORM_NOT_CREATED, null)
  }
}
