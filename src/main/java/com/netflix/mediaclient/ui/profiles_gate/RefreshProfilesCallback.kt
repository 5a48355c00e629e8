/*
 * Runs a profile refresh once the user manager is ready. onReady hands the caller's callback to
 * refreshProfiles wrapped in RefreshProfilesResultCallback, so the final status comes from that
 * wrapper. onFailed logs and reports PLATFORM_NOT_CREATED directly without attempting a refresh.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.e.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager

class RefreshProfilesCallback(private val callback: (status: Status) -> Unit) :
  AgentReadyListener<GameUserManager> {
  override fun onReady(agent: GameUserManager) {
    agent.refreshProfiles(RefreshProfilesResultCallback(callback))
  }

  override fun onFailed() {
    values.error(
      "ProfilesGateRepository",
      "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed"
    )
    callback(StatusCodes.PLATFORM_NOT_CREATED)
  }
}
