/*
 * Turns user-status callbacks into SDK state refreshes. A logout for any reason except
 * SharedLogout triggers a refresh, and the boolean callback triggers one only on success.
 */
package com.netflix.nfgsdk.internal

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

internal class UserListener(private val sdk: `ExecutorDelivery$1`) : UserStatusListener {

    override fun `Cache$Entry`(logoutReason: UserAgent.LogoutReason) {
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            sdk.notifyUserState()
        }
    }


    override fun `Cache$Entry`(succeeded: Boolean) {
        if (succeeded) {
            sdk.notifyUserState()
        }
    }
}
