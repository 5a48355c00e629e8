package com.netflix.mediaclient.service.user;

/**
 * Told of the user's sign-out (AuthFailureError, with its reason), of a sign-in's result
 * (JSONException(boolean)) and of a profile change (JSONException()).
 */
public interface UserStatusListener {
    void AuthFailureError(UserAgent.LogoutReason logoutReason);

    void JSONException(boolean success);

    void JSONException();
}
