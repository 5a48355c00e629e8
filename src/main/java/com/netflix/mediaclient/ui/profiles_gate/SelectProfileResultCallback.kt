package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Hands the selection's status to the caller with the profile that is current afterwards.
 */
class SelectProfileResultCallback(
    private val callback: (status: Status, profile: UserProfile?) -> Unit,
    private val agent: GameUserManager
) : GameUserManager.NetworkError() {
    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?) {
        super.onProfileChangeComplete(status, userId, name)
        callback(status, agent.Request())
    }
}
