package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.ui.SingleLiveEvent

/**
 * Selects a PIN-locked profile with the PIN the dialog submits. The host shows progress while the
 * check runs (progress), the PIN error for a refused PIN (pinError), and closes on success
 * (navigateTo); a cancelled dialog drops the pending answer.
 */
class ProfilePinViewModel : ViewModel() {
    val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()
    val progress: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val pinError: SingleLiveEvent<Status> = SingleLiveEvent()
    private var pending = false

    sealed class Event {
        object Close : Event()
    }

    fun selectProfile(profileId: String, pin: String) {
        pending = true
        progress.value = true
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileAgentReadyListener(profileId, pin) { status, _ -> handleSelection(status) }
        )
    }

    private fun handleSelection(status: Status) {
        if (!pending) return
        pending = false
        if (status.isSucceeded()) navigateTo.value = Event.Close else pinError.value = status
    }

    fun cancelPinSelection() {
        pending = false
    }
}
