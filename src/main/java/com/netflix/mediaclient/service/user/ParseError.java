package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * The password sign-in: sends the login id and password, and takes the account it answers with as
 * the signed-in user and its profiles, the owner's profile chosen for now.
 */
final class ParseError extends NetworkError {
    public interface valueOf {
        void onPasswordLoginComplete(com.netflix.mediaclient.android.app.Status status);
    }

    ParseError(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.NetworkError mslAgent) {
        super(handler, userAgent, mslAgent);
    }

    void valueOf(LoginParams loginParams, valueOf callback) {
        com.netflix.mediaclient.service.user.d.AuthFailureError request = new com.netflix.mediaclient.service.user.d.AuthFailureError(loginParams, (accountData, status) -> {
            UserProfile owner = accountData == null ? null : accountData.primaryProfile();
            if (owner == null) {
                callback.onPasswordLoginComplete(status);
                return;
            }
            this.values_3.values(this.valueOf_3.getCredentialRegistry().valueOf(), owner.getProfileGuid());
            this.valueOf_3.setUser(accountData.getUser());
            this.valueOf_3.setProfiles(accountData.getUserProfiles());
            this.valueOf_3.getCredentialRegistry().JSONException(owner.getProfileGuid());
            this.valueOf_3.selectProfile(owner.getProfileGuid(), TimeoutError.login);
            PreferenceUtils.putBooleanPref(this.JSONException.appContext, "nf_user_status_loggedin", true);
            callback.onPasswordLoginComplete(com.netflix.mediaclient.android.app.UserStatuses.OK);
        });
        this.valueOf_3.getCredentialRegistry().JSONException("TEMP_PROFILE_ID");
        request.AuthFailureError(new UserCredentials("TEMP_PROFILE_ID", null, this.valueOf_3.getCredentialRegistry()));
        this.values_3.JSONException(request);
    }
}
