/*
 * Forwards the end of a profile refresh to a caller's lambda: the inherited handler runs first,
 * then the lambda receives the final status.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager

/**
 * Hands the refresh's final status to the caller.
 */
class RefreshProfilesResultCallback(private val callback: (status: Status) -> Unit) : GameUserManager.NetworkError() {
    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?) {
        super.onProfileChangeComplete(status, userId, name)
        callback(status)
    }
}
