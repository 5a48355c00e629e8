/*
 * Builds MenuSettingsViewModel with a new ProfilesGateRepository for any requested class; because
 * of the unchecked cast, it suits only that view model.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepository

class MenuSettingsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MenuSettingsViewModel(ProfilesGateRepository()) as T
    }
}
