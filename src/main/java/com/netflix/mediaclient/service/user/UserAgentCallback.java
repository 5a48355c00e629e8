package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * Told once of the outcome of a user agent request (sign-in, profile switch, refresh, logout), with
 * the profile that is current afterwards, or null.
 */
public interface UserAgentCallback {
    void onResult(Status status, UserProfile userProfile);
}
