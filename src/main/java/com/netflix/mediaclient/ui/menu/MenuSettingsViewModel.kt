/*
 * Holds the menu settings state: the profile list, the current profile, the ESN and the version
 * strings. It drives profile switch and sign-out through one navigateTo event stream. Profile
 * calls go through ProfilesGateRepository, and current-profile reads and logout wait for
 * GameUserManager through the platform. When the manager cannot be reached, the screen is told to
 * close.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServiceContextHolder
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepository

/**
 * The menu settings screen's state: the account's profiles with the current one, profile switch
 * (a PIN-locked profile goes through the PIN dialog), sign-out, and the version lines.
 */
class MenuSettingsViewModel(private val repository: ProfilesGateRepository) : ViewModel() {
    private val profilesData: MutableLiveData<List<UserProfile>?> = MutableLiveData()
    private val esnData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Carries each outcome (close, errors, PIN dialog, loading) to the menu screen.
     */
    val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()

    val profiles: LiveData<List<UserProfile>?>
        get() = profilesData
    val esn: LiveData<String?>
        get() = esnData

    /**
     * Set by fetchProfilesList and by a successful switch, and read by selectProfile to ignore a
     * tap on the profile already in use.
     */
    var currentProfile: UserProfile? = null
        private set

    sealed class Event {
        object Close : Event()
        object ShowProfileSwitchOfflineError : Event()
        object ShowProfileSwitchError : Event()
        object ShowLogoutError : Event()
        object ShowRefreshProfilesError : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object ShowHandleCreationFlow : Event()
        object Loading : Event()
    }

    /** Reads the current profile from the user manager, then publishes the list. */
    fun fetchProfilesList() {
        // The current profile is read before the list is asked for, so it is already set when the
        // list arrives.
        withUserManager { agent ->
            currentProfile = agent.Request()
            repository.getProfilesList { status, profileList ->
                if (status.isSucceeded()) profilesData.value = profileList
                else navigateTo.value = Event.ShowRefreshProfilesError
            }
        }
    }

    fun refreshProfilesList() {
        // On success the list is fetched again through fetchProfilesList, so the current profile
        // is read again too.
        repository.refreshProfiles { status ->
            if (status.isSucceeded()) fetchProfilesList() else navigateTo.value = Event.ShowRefreshProfilesError
        }
    }

    fun selectProfile(profile: UserProfile) {
        // Before the first fetch currentProfile is null, so no tap is ignored here.
        if (profile.profileGuid == currentProfile?.profileGuid) return
        if (profile.isProfilePinLocked) {
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }
        navigateTo.value = Event.Loading
        // An unlocked profile is selected with an empty PIN; locked ones leave earlier for the PIN
        // dialog.
        repository.selectProfile(profile.profileGuid, "") { status, selected ->
            if (status.isSucceeded()) {
                // Takes the profile the callback returns, which may be null, so a later tap on any
                // profile is not skipped.
                currentProfile = selected
                navigateTo.value = Event.Close
            } else {
                navigateTo.value = Event.ShowProfileSwitchError
            }
        }
    }

    fun handleNoNetworkConnectivity() {
        // Only reports the error; the caller decides that there is no connectivity.
        navigateTo.value = Event.ShowProfileSwitchOfflineError
    }

    fun logout() {
        navigateTo.value = Event.Loading
        withUserManager { agent ->
            agent.logoutUser(object : GameUserManager.NetworkError() {
                override fun onProfileChangeComplete(status: Status, userId: String?, name: String?) {
                    // The super handler runs first, then the screen is told to close on success or
                    // to show the logout error.
                    super.onProfileChangeComplete(status, userId, name)
                    navigateTo.value = if (status.isSucceeded()) Event.Close else Event.ShowLogoutError
                }
            })
        }
    }

    /** The device's ESN as the start-up stored it. */
    fun getEsn() {
        // With no service context the ESN stays unset. Otherwise it is read from the "nf_drm_esn"
        // key of the private "nfxpref" preferences, and it is null when the key is absent.
        val context = ServiceContextHolder.getContext()?.context ?: return
        esnData.value = context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_drm_esn", null)
    }

    /**
     * A fixed string built into the class, not read at run time.
     */
    fun getNgpVersion(): String = "8.7.1.3471ff67"

    fun getGameAppVersion(context: Context): String? = com.netflix.mediaclient.util.AuthorizationCredentials.getVersionName(context)

    /**
     * Each call registers its own listener. A platform failure sends Close, so the screen does not
     * wait forever.
     */
    private fun withUserManager(block: (GameUserManager) -> Unit) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener<GameUserManager> {
            override fun onReady(agent: GameUserManager) = block(agent)

            override fun onFailed() {
                navigateTo.value = Event.Close
            }
        })
    }
}
