/*
 * Builds SdkAuthViewModel with a new ProfilesGateRepository whatever class is asked for; because
 * of the unchecked cast, it suits only SdkAuthViewModel requests.
 */
package com.netflix.mediaclient.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepository

class SdkAuthViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SdkAuthViewModel(ProfilesGateRepository()) as T
    }
}
