package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.AvatarSize
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgentCallback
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

    /** The password sign-in with the login id and password the sign-in screen was given. */
    fun login(userLoginId: String, password: String, callback: (status: Status) -> Unit) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) = agent.loginUser(
                LoginParams(userLoginId, password, null, null, null, 0L, AvatarSize.SIZE_320),
                UserAgentCallback { status, _ -> callback(status) }
            )

            override fun onFailed() = callback(StatusCodes.PLATFORM_NOT_CREATED)
        })
    }
}
