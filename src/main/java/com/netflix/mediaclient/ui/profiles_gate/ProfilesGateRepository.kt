package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The profile screens' access to the user manager: each call waits for the agent through the
 * platform and answers once, with a failure status when there is no platform.
 */
class ProfilesGateRepository {
    fun getProfilesList(callback: (status: Status, profiles: List<UserProfile>) -> Unit) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(GameUserManager::class.java, GetProfilesListCallback(callback))
    }

    fun refreshProfiles(callback: (status: Status) -> Unit) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(GameUserManager::class.java, RefreshProfilesCallback(callback))
    }

    fun selectProfile(profileGuid: String, pin: String, callback: (status: Status, profile: UserProfile?) -> Unit) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileCallback(profileGuid, pin, callback)
        )
    }
}
