package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * PlatformCallback under the names its implementers use: AuthFailureError receives the user agent,
 * JSONException the failure status.
 */
public interface NoConnectionError extends PlatformCallback {
    void AuthFailureError(UserAgent agent);

    void JSONException(Status status);

    @Override
    default void onUserAgent(UserAgent agent) {
        AuthFailureError(agent);
    }

    @Override
    default void onStatus(Status status) {
        JSONException(status);
    }
}
