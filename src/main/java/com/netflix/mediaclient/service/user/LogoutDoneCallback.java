/*
 * Finishes a logout once its network request returns. It clears the shared in-progress flag, logs
 * whether the backend accepted the logout and runs the same local cleanup in both cases. It then
 * reports OK to the caller's callback, if one was given.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

class LogoutDoneCallback implements com.netflix.mediaclient.service.user.c.NetworkError.LogoutCallback {
    /**
     * May be null: requestNgpAccessLogout and requestSharedLogout pass null, so it is checked
     * before use.
     */
    final UserAgentCallback callback;
    final UserAgent.LogoutReason logoutReason;
    final UserAgentImpl userAgent;

    LogoutDoneCallback(UserAgentImpl userAgent, UserAgent.LogoutReason logoutReason, UserAgentCallback userAgentCallback) {
        this.userAgent = userAgent;
        this.logoutReason = logoutReason;
        this.callback = userAgentCallback;
    }

    @Override // com.netflix.mediaclient.service.user.c.NetworkError.LogoutCallback
    public void onLogoutRequestDone(String str, Status status) {
        // Cleared before cleanup so that isLogoutBlocked accepts a new logout. If it stayed set,
        // later logouts would be answered OK and never sent.
        this.userAgent.logoutInProgress.set(false);
        if (status.isSucceeded()) {
            com.netflix.mediaclient.e.values.info("nf_userAgent", "Logout was user initiated and it was successfully registered with backend, clear user data...");
        } else {
            com.netflix.mediaclient.e.values.error("nf_userAgent", "Logout was user initiated and it was NOT successfully registered with backend, clear user data...");
        }
        UserAgentImpl.performLogoutCleanup(this.userAgent, this.logoutReason);
        if (this.callback != null) {
            // OK is reported even when the backend call failed, because local data has already
            // been cleared.
            this.callback.onResult(com.netflix.mediaclient.android.app.UserStatuses.OK, null);
        }
    }
}
