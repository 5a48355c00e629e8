package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.Request.Priority;

/**
 * Switches profile through an MSL request. UserAgentImpl.selectProfile picks this class or getLogTag
 * depending on a util check.
 */
public final class logV extends NetworkError implements VolleyError {
    private final com.netflix.mediaclient.service.e.values platformAgent;

    public logV(Handler handler, UserAgentImpl ix, com.netflix.mediaclient.service.msl.NetworkError mslAgent, com.netflix.mediaclient.service.e.values platformAgent) {
        super(handler, ix, mslAgent);
        this.platformAgent = platformAgent;
    }

    @Override
    public final void NetworkError(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback) {
        UserProfile profile = this.valueOf_3.getProfile(profileGuid);
        // An unknown profile, a null guid or an empty user key all fail with the same status
        // before any request is sent.
        if (profile == null) {
            valueOf(com.netflix.mediaclient.android.app.UserStatuses.PROFILE_NOT_FOUND, userAgentCallback);
        } else if (profileGuid == null) {
            valueOf(com.netflix.mediaclient.android.app.UserStatuses.PROFILE_NOT_FOUND, userAgentCallback);
        } else {
            String userKey = this.valueOf_3.getCredentialRegistry().valueOf();
            if (Priority.isEmptyOrNull(userKey)) {
                valueOf(com.netflix.mediaclient.android.app.UserStatuses.PROFILE_NOT_FOUND, userAgentCallback);
                return;
            }
            this.platformAgent.Request();
            com.netflix.mediaclient.service.user.c.FetchProfileDataRequest.ProfileSwitchCallback onProfileSwitched = (status, result) -> valueOf(profile,
                    profileGuid, profileSecret, userAgentCallback, status, result);
            // The user key to guid mapping is written before the request is sent, so it is already
            // in place even if the switch later fails.
            this.values_3.values(userKey, profileGuid);
            // The request credentials name the target profile, not the current one.
            logDx guidProvider = new logDx() {
                @Override
                public String valueOf() {
                    return profileGuid;
                }
            };
            UserCredentials credentials = new UserCredentials(profileGuid, null, guidProvider);
            com.netflix.mediaclient.service.msl.NetworkError mslAgent = this.values_3;
            this.JSONException.getLogoutRequestFactory();
            com.netflix.mediaclient.service.msl.d.values<com.netflix.nfgsdk.internal.graphql.data.NgpProfileSwitchMutation.NetworkError> pending = new com.netflix.mediaclient.service.user.c.FetchProfileDataRequest(profileGuid,
                    profileSecret, onProfileSwitched);
            pending.JSONException(credentials);
            mslAgent.JSONException(pending);
        }
    }

    private void valueOf(Status status, UserAgentCallback userAgentCallback) {
        EventSender.AuthFailureError(this.NetworkError, status, this.valueOf_3.getCurrentProfile(), userAgentCallback);
        logEx.JSONException(this.NetworkError, this.JSONException.getListeners(), status);
    }

    private void valueOf(UserProfile userProfile, String profileGuid, String profileSecret, UserAgentCallback userAgentCallback, Status status, com.netflix.mediaclient.service.user.c.FetchProfileDataRequest.ProfileInfo result) {
        // On failure, refresh-list and customer-not-found reset profiles through values(null). An
        // authentication error always forces an MSL logout. Any other failure forces one only when
        // valueOf_3.JSONException() is false, and then replaces the status with reinitForVppa.
        if (!status.isSucceeded() || result == null) {
            Status reinitForVppa = com.netflix.mediaclient.android.app.UserStatuses.PROFILE_SWITCH_FAILED;
            if (status.getStatusCode() == StatusCode.MSL_REFRESH_PROFILE_LIST || status.getStatusCode() == StatusCode.CUSTOMER_NOT_FOUND) {
                status.getStatusCode();
                values(null);
            } else if (status.getStatusCode() != StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                if (!this.valueOf_3.hasCurrentProfileCredentials()) {
                    status = reinitForVppa;
                    this.JSONException.requestMslLogout();
                }
            } else {
                this.JSONException.requestMslLogout();
            }
            valueOf(status, userAgentCallback);
            return;
        }
        result.toString();
        // The ids and token from the result are copied into the profile before it is saved as
        // current, so the stored profile already carries them.
        userProfile.setGamerProfileId(result.getGamerProfileId());
        userProfile.setLoggingId(result.getLoggingId());
        userProfile.setGamerAccessToken(result.getAccessToken());
        userProfile.setUcid(result.getUcid());
        this.valueOf_3.saveProfileSecret(profileGuid, profileSecret);
        this.valueOf_3.switchProfile(profileGuid, userProfile);
        valueOf(status, userAgentCallback);
    }
}
