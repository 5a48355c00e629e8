package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Callback for the Platform initialization finish.
 */
public interface PlatformCallback {

    /**
     * Notify listener about the platform status
     *
     * @param status platform status.
     */
    void onStatus(Status status);

    /**
     * Notify listener that the user agent is available.
     *
     * @param agent the user agent
     */
    void onUserAgent(UserAgent agent);
}
