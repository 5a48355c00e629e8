package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The base of the sign-in workflows: values(account, callback) takes the account a sign-in
 * answered with as the signed-in user, its profiles, and its owner's profile as the one the sign-in
 * chose; the profile gate then switches to a profile for real.
 */
public abstract class valueOf {
    final String NoConnectionError;
    final UserAgentImpl JSONException;
    final Context Request$ResourceLocationType;
    final com.netflix.mediaclient.service.msl.NetworkError values_3;
    final UserEventLogger AuthFailureError_3;
    final Handler NetworkError_3;

    valueOf(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.NetworkError mslAgent) {
        this.NetworkError_3 = handler;
        this.JSONException = userAgent;
        this.Request$ResourceLocationType = userAgent.appContext;
        this.NoConnectionError = userAgent.appContext.getPackageName();
        this.values_3 = mslAgent;
        this.AuthFailureError_3 = userAgent.getEventLogger();
    }

    public interface NetworkError {
        void NetworkError();

        void values(Status status);
    }

    final void values(com.netflix.nfgsdk.internal.graphql.data.d.Request accountData, NetworkError callback) {
        UserProfile owner = accountData.primaryProfile();
        if (owner == null) {
            callback.values(com.netflix.mediaclient.android.app.valueOf.resetState);
            return;
        }
        CurrentUserState state = this.JSONException.getCurrentUserState();
        // The user tokens the MSL agent got for the temporary id now belong to the owner's profile.
        this.values_3.values(state.getCredentialRegistry().valueOf(), owner.getProfileGuid());
        state.setUser(new com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(owner.getProfileGuid(), owner.getProfileName()));
        state.setProfiles(accountData.getUserProfiles());
        state.getCredentialRegistry().JSONException(owner.getProfileGuid());
        state.selectProfile(owner.getProfileGuid(), TimeoutError.login);
        callback.NetworkError();
    }
}
