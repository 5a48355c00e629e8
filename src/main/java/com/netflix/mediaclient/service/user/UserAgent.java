/*
 * Declares what callers can ask of the user agent: its sign-in state, current and listed profiles,
 * the app language, credential lookups, and the sign-in, profile and logout requests, with the
 * enums and callbacks those requests report through. UserAgentImpl answers the queries from its
 * user state and runs each logout through one in-progress guard.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The user agent as the SDK object and the start-up checks use it: the user's state, the current
 * profile and its language, and the listeners of sign-in and sign-out.
 */
public interface UserAgent extends com.netflix.mediaclient.service.Agent {
    UserState getUserState();

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    UserProfile[] getAllProfiles();

    String getCurrentAppLanguage();

    /**
     * In UserAgentImpl, both SignedIn and SignedInForceSelectProfile count as logged in.
     */
    boolean isUserLoggedIn();

    boolean isCurrentProfileActivated();

    void addListener(UserStatusListener userStatusListener);

    /**
     * In UserAgentImpl this gives null for an empty id or for one the MSL agent holds no user
     * token for.
     */
    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String str);

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    void startSsoFlow();

    void loginUser(LoginParams loginParams, UserAgentCallback userAgentCallback);

    void getNgpLoginConfiguration(NgpLoginConfigCallback ngpLoginConfigCallback);

    void selectProfile(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback);

    void refreshProfiles(UserAgentCallback userAgentCallback);

    void logoutUser(UserAgentCallback userAgentCallback);

    void requestNgpAccessLogout(LogoutReason logoutReason);

    void requestSharedLogout();

    void requestMslLogout();

    /**
     * UserAgentImpl answers false at once when shared logout is disabled by config, without
     * reading the logout store.
     */
    void performSharedLogoutCheck(SharedLogoutCheckCallback sharedLogoutCheckCallback);

    void clearAllCookies();

    /**
     * Returns true at most once for each delete request recorded on UserAgentImpl.
     */
    boolean oneTimeDeleteUserData();

    enum UserState {
        NotSignedIn,
        SignedInForceSelectProfile,
        SignedIn
    }

    enum LogoutReason {
        MSL,
        SharedLogout,
        UserInitiated,
        NgpAccessDeniedLogoutSuggested;

        /** The reason as the logout records name it. */
        public String valueOf() {
            return name();
        }
    }

    interface SharedLogoutCheckCallback {
        void onSharedLogoutCheckDone(boolean shouldLogout);
    }

    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationResponse response);

        void onLoginConfigFail(Status status);
    }
}
