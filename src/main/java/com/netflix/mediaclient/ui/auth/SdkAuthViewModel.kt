package com.netflix.mediaclient.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepository

/**
 * The sign-in host's state: the welcome CTA leads to the password sign-in, then to the profiles
 * dialog, whose list leaves kids profiles out; a PIN-locked profile opens the PIN dialog, any
 * other is selected at once.
 */
class SdkAuthViewModel(private val repository: ProfilesGateRepository) : ViewModel() {
    private val profilesData: MutableLiveData<List<UserProfile>?> = MutableLiveData()
    /** Loading and errors, for the profiles dialog. */
    val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()
    /** Dialogs to open and the close, for the host activity. */
    val navigateHost: SingleLiveEvent<HostEvent> = SingleLiveEvent()
    /** A refused password sign-in, for the sign-in form. */
    val loginError: SingleLiveEvent<Status> = SingleLiveEvent()

    val profiles: LiveData<List<UserProfile>?>
        get() = profilesData

    sealed class Event {
        object ShowLoading : Event()
        data class ShowError(val status: Status?) : Event()
    }

    sealed class HostEvent {
        object ShowLogin : HostEvent()
        object ShowProfilesGate : HostEvent()
        data class ShowPinDialog(val profile: UserProfile) : HostEvent()
        object Close : HostEvent()
    }

    fun handleWelcomeCta() {
        navigateHost.value = HostEvent.ShowLogin
    }

    /** A signed-in account goes on to its profiles; a refusal is shown on the form. */
    fun login(userLoginId: String, password: String) {
        repository.login(userLoginId, password) { status ->
            if (status.isSucceeded()) navigateHost.value = HostEvent.ShowProfilesGate else loginError.value = status
        }
    }

    fun fetchProfilesList() {
        repository.getProfilesList { status, profileList ->
            if (status.isSucceeded()) {
                profilesData.value = profileList.filter { !it.isKidsProfile }
            } else {
                navigateTo.value = Event.ShowError(status)
            }
        }
    }

    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateHost.value = HostEvent.ShowPinDialog(profile)
            return
        }
        navigateTo.value = Event.ShowLoading
        repository.selectProfile(profile.profileGuid, "") { status, _ ->
            if (status.isSucceeded()) navigateHost.value = HostEvent.Close else navigateTo.value = Event.ShowError(status)
        }
    }
}
