/*
 * Creates a logout request around the given callback, passes the credential registry to its
 * JSONException overload before returning it, and returns it typed as AuthFailureError.
 */
package com.netflix.mediaclient.service.user.c;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LogoutResponse;

public final class ParseError {
    public static com.netflix.mediaclient.a.AuthFailureError valueOf(MSLUserCredentialRegistry mSLUserCredentialRegistry, NetworkError.LogoutCallback logoutCallback) {
        com.netflix.mediaclient.service.msl.d.values<LogoutResponse.NGPLogout> networkError = new NetworkError(logoutCallback);
        networkError.JSONException(mSLUserCredentialRegistry);
        return networkError;
    }
}
