package com.netflix.mediaclient.ui.impl

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * The SDK UI that GameAppContext creates. Each call is logged under "nf_sdkUi"; the screens it
 * opens (error, menu, profile gate, sign-in) are added with their own jobs.
 */
class SdkUiImpl(private val gameAppContext: GameAppContext) : SdkUiApi {

    override fun onSdkInitFailed(status: Status) {
        com.netflix.mediaclient.b.CacheDispatcher.AuthFailureError(TAG, "onSdkInitFailed %s", status)
    }

    override fun onOfflineTokenExpired(status: Status) {
        com.netflix.mediaclient.b.CacheDispatcher.AuthFailureError(TAG, "onOfflineTokenExpired %s", status)
    }

    override fun createMenuView(userAgent: UserAgent?, activity: Activity, errorCode: Int) {
        com.netflix.mediaclient.b.CacheDispatcher.BuildConfig(TAG, "createMenuView %s %d", activity.localClassName, errorCode)
    }

    override fun hideNetflixMenu() {
        com.netflix.mediaclient.b.CacheDispatcher.BuildConfig(TAG, "hideNetflixMenu")
    }

    override fun showProfileGate(reason: ProfileGateReason) {
        com.netflix.mediaclient.b.CacheDispatcher.BuildConfig(TAG, "showProfileGate %s", reason)
    }

    override fun showLoginPasswordUi() {
        com.netflix.mediaclient.b.CacheDispatcher.BuildConfig(TAG, "showLoginPasswordUi")
    }

    override fun launchErrorActivityForStatus(status: Status) {
        com.netflix.mediaclient.b.CacheDispatcher.AuthFailureError(TAG, "launchErrorActivityForStatus %s", status)
    }

    private companion object {
        const val TAG = "nf_sdkUi"
    }
}
