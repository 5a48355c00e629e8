/*
 * Adapts user status callbacks to NetflixSdkClient. It publishes a new user state after a logout
 * for any reason except MSL and after a successful profile selection; sign-in alone triggers
 * nothing.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserStatusListener;

class UserStatusAdapter implements UserStatusListener {

    final NetflixSdkClient sdk;

    UserStatusAdapter(NetflixSdkClient sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onLoggedOut(UserAgent.LogoutReason logoutReason) {
        if (logoutReason != UserAgent.LogoutReason.MSL) {
            sdk.notifyUserStateChange();
        }
    }

    @Override
    public void onProfileSelected(boolean success) {
        if (success) {
            sdk.notifyUserStateChange();
        }
    }

    @Override
    public void onSignedIn() {
        // no-op
    }
}
