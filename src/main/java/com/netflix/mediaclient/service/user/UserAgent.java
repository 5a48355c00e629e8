package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The user agent as the SDK object and the start-up checks use it: the user's state, the current
 * profile and its language, and the listeners of sign-in and sign-out.
 */
public interface UserAgent extends com.netflix.mediaclient.service.Agent {
    UserState getUserState();

    UserProfile getCurrentProfile();

    String getCurrentAppLanguage();

    boolean isUserLoggedIn();

    void addListener(UserStatusListener userStatusListener);

    enum UserState {
        NotSignedIn,
        SignedInForceSelectProfile,
        SignedIn
    }

    enum LogoutReason {
        MSL,
        SharedLogout,
        NgpAccessDeniedLogoutSuggested
    }
}
