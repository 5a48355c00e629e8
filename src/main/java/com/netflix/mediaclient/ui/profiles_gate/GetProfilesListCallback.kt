/*
 * Turns the wait for the user manager into a single result of a status plus a profile list.
 * onReady reports OK with a list copy of the agent's profiles, or an empty list when they are
 * null. onFailed logs and reports PLATFORM_NOT_CREATED with an empty list, so the callback never
 * receives a null list.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.e.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class GetProfilesListCallback(private val callback: (status: Status, profiles: List<UserProfile>) -> Unit) :
  AgentReadyListener<GameUserManager> {
  override fun onReady(agent: GameUserManager) {
    callback(
      StatusCodes.OK,
      agent.profiles?.toList() ?: emptyList()
    )
  }

  override fun onFailed() {
    values.error(
      "ProfilesGateRepository",
      "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed"
    )
    callback(StatusCodes.PLATFORM_NOT_CREATED, emptyList())
  }
}
