package com.netflix.mediaclient.service.user;

/**
 * Told of the user's sign-out (onLoggedOut, with its reason), of a profile selection's result
 * (onProfileSelected(boolean)) and of a sign-in's end (onSignedIn()).
 */
public interface UserStatusListener {
    void onLoggedOut(UserAgent.LogoutReason logoutReason);

    void onProfileSelected(boolean success);

    void onSignedIn();
}
