/*
 * Drives the profiles gate screen by loading profiles through the repository into a LiveData list
 * the UI observes. It also turns repository results and profile taps into one-shot navigation
 * events. Selecting a PIN-locked profile only asks the UI for a PIN dialog, while other profiles
 * are selected at once with an empty PIN and a loading event. A successful refresh closes the
 * gate, a successful selection closes it or routes to the handle flow, and failures become error
 * events.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusCodes
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilesGateViewModel(private val profilesGateRepository: ProfilesGateRepository) : ViewModel() {
    /**
     * Kept private so only this view model writes it; its value is null until the first fetch
     * result arrives.
     */
    private val profilesData: MutableLiveData<List<UserProfile>> = MutableLiveData()
    val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()

    val profiles: LiveData<List<UserProfile>>
        get() = this.profilesData

    // Navigation events emitted to the profiles gate UI
    sealed class Event {
        data class ShowPinDialog(val profile: UserProfile) : Event()

        data class ShowError(val status: Status?) : Event()
        object ShowLoading : Event()

        object NavigateToHandleFlow : Event()

        object Close : Event()
    }

    fun fetchProfilesList() {
        profilesGateRepository.getProfilesList { status, profileList -> handleResponse(status, profileList) }
    }

    fun refreshProfilesList() {
        profilesGateRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateTo.value = Event.ShowPinDialog(profile)
        } else {
            // Unlocked profiles are selected with an empty PIN; the result comes back through
            // handleProfileSelectionResponse.
            profilesGateRepository.selectProfile(profile.profileGuid, "") { status, userProfile ->
                handleProfileSelectionResponse(status, userProfile)
            }
            navigateTo.value = Event.ShowLoading
        }
    }

    /**
     * Any status other than PLATFORM_NOT_CREATED, including null or a failure, still publishes the
     * list; e.g. three profiles of which one is a kids profile publish a two-item list.
     */
    private fun handleResponse(status: Status?, profileList: List<UserProfile>) {
        // A PLATFORM_NOT_CREATED status shows an error and leaves the current list unchanged.
        if (StatusCodes.PLATFORM_NOT_CREATED == status) {
            navigateTo.value = Event.ShowError(status)
            return
        }
        // Kids profiles are left out of the gate list
        profilesData.value = profileList.filter { !it.isKidsProfile }
    }

    /**
     * A successful refresh closes the gate; every other status is forwarded as ShowError.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.isSucceeded()) {
            navigateTo.value = Event.Close
            return
        }
        navigateTo.value = Event.ShowError(status)
    }

    /**
     * A null status or a failure yields ShowError, which may then carry null. On success, a
     * non-null profile that EventSender.mustChooseHandle accepts goes to the handle flow, and any
     * other profile closes the gate.
     */
    private fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        if (status != null && status.isSucceeded()) {
            if (profile != null && EventSender.mustChooseHandle(profile)) {
                navigateTo.value = Event.NavigateToHandleFlow
                return
            }
            navigateTo.value = Event.Close
            return
        }
        navigateTo.value = Event.ShowError(status)
    }
}
