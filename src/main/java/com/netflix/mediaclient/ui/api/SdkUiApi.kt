package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The SDK's screens as the platform and the SDK object reach them.
 */
interface SdkUiApi {
    fun onSdkInitFailed(status: Status)

    fun onOfflineTokenExpired(status: Status)

    fun createMenuView(userAgent: UserAgent?, activity: Activity, errorCode: Int)

    fun hideNetflixMenu()

    fun showProfileGate(reason: ProfileGateReason)

    fun showLoginPasswordUi()

    fun launchErrorActivityForStatus(status: Status)
}
