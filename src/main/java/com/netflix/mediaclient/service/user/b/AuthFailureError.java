package com.netflix.mediaclient.service.user.b;

/**
 * Told of a gamer access token that the server renewed.
 */
public interface AuthFailureError {
    void onGamerAccessTokenRenewed(String token);
}
