package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The base of the sign-in workflows: signIn(account, callback) takes the account a sign-in
 * answered with as the signed-in user, its profiles, and its owner's profile as the one the sign-in
 * chose; the profile gate then switches to a profile for real.
 */
public abstract class SignInWorkflow {
    final String packageName;
    final UserAgentImpl userAgent;
    final Context context;
    final com.netflix.mediaclient.service.msl.MslAgent mslAgent;
    final UserEventLogger eventLogger;
    final Handler handler;

    SignInWorkflow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslAgent) {
        this.handler = handler;
        this.userAgent = userAgent;
        this.context = userAgent.appContext;
        this.packageName = userAgent.appContext.getPackageName();
        this.mslAgent = mslAgent;
        this.eventLogger = userAgent.getEventLogger();
    }

    public interface SignInCallback {
        void onSignedIn();

        void onSignInFailed(Status status);
    }

    final void signIn(com.netflix.nfgsdk.internal.graphql.data.d.AccountData accountData, SignInCallback callback) {
        UserProfile owner = accountData.primaryProfile();
        if (owner == null) {
            callback.onSignInFailed(com.netflix.mediaclient.android.app.UserStatuses.SSO_SIGNIN_FAILED);
            return;
        }
        CurrentUserState state = this.userAgent.getCurrentUserState();
        // The user tokens the MSL agent got for the temporary id now belong to the owner's profile.
        this.mslAgent.copyUserIdToken(state.getCredentialRegistry().valueOf(), owner.getProfileGuid());
        state.setUser(new com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(owner.getProfileGuid(), owner.getProfileName()));
        state.setProfiles(accountData.getUserProfiles());
        state.getCredentialRegistry().JSONException(owner.getProfileGuid());
        state.selectProfile(owner.getProfileGuid(), TimeoutError.login);
        callback.onSignedIn();
    }
}
