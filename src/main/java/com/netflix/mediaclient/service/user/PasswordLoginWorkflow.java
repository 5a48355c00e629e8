/*
 * Signs in with a password through one MSL request and, on an answer with an owner profile, makes
 * that account the signed-in user. It sets the user, the profile list and the owner's profile as
 * current, then marks the user as logged in.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * The password sign-in: sends the login id and password, and takes the account it answers with as
 * the signed-in user and its profiles, the owner's profile chosen for now.
 */
final class PasswordLoginWorkflow extends ProfileWorkflow {
    public interface PasswordLoginCallback {
        void onPasswordLoginComplete(com.netflix.mediaclient.android.app.Status status);
    }

    PasswordLoginWorkflow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslAgent) {
        super(handler, userAgent, mslAgent);
    }

    void login(LoginParams loginParams, PasswordLoginCallback callback) {
        com.netflix.mediaclient.service.user.d.AuthFailureError request = new com.netflix.mediaclient.service.user.d.AuthFailureError(loginParams, (accountData, status) -> {
            // A null account, or one without a primary profile, ends the sign-in with the server's
            // status as given, and no user state is changed.
            UserProfile owner = accountData == null ? null : accountData.primaryProfile();
            if (owner == null) {
                callback.onPasswordLoginComplete(status);
                return;
            }
            // The user id token is copied from the registry's current key to the owner's guid
            // before the user and profiles are stored.
            this.mslAgent.copyUserIdToken(this.userState.getCredentialRegistry().valueOf(), owner.getProfileGuid());
            this.userState.setUser(accountData.getUser());
            this.userState.setProfiles(accountData.getUserProfiles());
            this.userState.getCredentialRegistry().JSONException(owner.getProfileGuid());
            this.userState.selectProfile(owner.getProfileGuid(), TimeoutError.login);
            // The logged-in preference is written only on this path, after the owner's profile has
            // been selected.
            PreferenceUtils.putBooleanPref(this.userAgent.appContext, "nf_user_status_loggedin", true);
            callback.onPasswordLoginComplete(com.netflix.mediaclient.android.app.UserStatuses.OK);
        });
        this.userState.getCredentialRegistry().JSONException("TEMP_PROFILE_ID");
        request.AuthFailureError(new UserCredentials("TEMP_PROFILE_ID", null, this.userState.getCredentialRegistry()));
        this.mslAgent.addRequest(request);
    }
}
