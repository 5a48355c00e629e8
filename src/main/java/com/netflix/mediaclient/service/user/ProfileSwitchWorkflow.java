/*
 * Carries out an online profile switch. It checks that the profile exists and a user key is
 * present, flushes platform logging, copies the user id token to the target guid, then queues a
 * profile-switch request on the MSL agent. The request answers through a lambda into the
 * six-argument valueOf. That either writes the returned ids and token onto the profile and makes
 * it current, or turns the failure into a profile refresh or an MSL logout. Both paths end in the
 * two-argument valueOf, which delivers the result to the caller and notifies the agent's
 * listeners.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.Request.Priority;

/**
 * Switches profile through an MSL request. UserAgentImpl.selectProfile picks this class or OfflineProfileSwitchWorkflow
 * depending on a util check.
 */
public final class ProfileSwitchWorkflow extends ProfileWorkflow implements ProfileSelector {
    /**
     * Used here only to flush pending data before the switch starts.
     */
    private final com.netflix.mediaclient.service.e.LoggingAgent platformAgent;

    public ProfileSwitchWorkflow(Handler handler, UserAgentImpl ix, com.netflix.mediaclient.service.msl.MslAgent mslAgent, com.netflix.mediaclient.service.e.LoggingAgent platformAgent) {
        super(handler, ix, mslAgent);
        this.platformAgent = platformAgent;
    }

    @Override
    public final void selectProfile(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback) {
        UserProfile profile = this.userState.getProfile(profileGuid);
        // A profile missing from the cached state and a null guid both end as PROFILE_NOT_FOUND,
        // with no request sent.
        if (profile == null) {
            valueOf(com.netflix.mediaclient.android.app.UserStatuses.PROFILE_NOT_FOUND, userAgentCallback);
        } else if (profileGuid == null) {
            valueOf(com.netflix.mediaclient.android.app.UserStatuses.PROFILE_NOT_FOUND, userAgentCallback);
        } else {
            String userKey = this.userState.getCredentialRegistry().valueOf();
            // Without a stored user key nothing can be copied to the target profile. This case
            // also reports PROFILE_NOT_FOUND rather than a credential error.
            if (Priority.isEmptyOrNull(userKey)) {
                valueOf(com.netflix.mediaclient.android.app.UserStatuses.PROFILE_NOT_FOUND, userAgentCallback);
                return;
            }
            // Flushing comes before any token copy or profile change below.
            this.platformAgent.flushBeforeProfileSwitch();
            com.netflix.mediaclient.service.user.c.FetchProfileDataRequest.ProfileSwitchCallback onProfileSwitched = (status, result) -> valueOf(profile,
                    profileGuid, profileSecret, userAgentCallback, status, result);
            // Copies the user id token held under userKey to profileGuid before queuing a request
            // whose credentials are built from profileGuid.
            this.mslAgent.copyUserIdToken(userKey, profileGuid);
            // Anonymous provider that always yields the target guid; it is passed as the third
            // argument of UserCredentials.
            logDx guidProvider = new logDx() {
                @Override
                public String valueOf() {
                    return profileGuid;
                }
            };
            UserCredentials credentials = new UserCredentials(profileGuid, null, guidProvider);
            com.netflix.mediaclient.service.msl.MslAgent mslAgent = this.mslAgent;
            this.userAgent.getLogoutRequestFactory();
            // The request carries the guid and secret and calls onProfileSwitched when it
            // completes. JSONException hands it the credentials before addRequest queues it.
            com.netflix.mediaclient.service.msl.d.values<com.netflix.nfgsdk.internal.graphql.data.NgpProfileSwitchMutation.Data> pending = new com.netflix.mediaclient.service.user.c.FetchProfileDataRequest(profileGuid,
                    profileSecret, onProfileSwitched);
            pending.JSONException(credentials);
            mslAgent.addRequest(pending);
        }
    }

    /**
     * Reads the current profile at call time: on failure that is the unchanged profile, and on
     * success it is read after switchProfile has run.
     */
    private void valueOf(Status status, UserAgentCallback userAgentCallback) {
        EventSender.deliverProfileResult(this.handler, status, this.userState.getCurrentProfile(), userAgentCallback);
        logEx.notifyProfileSelected(this.handler, this.userAgent.getListeners(), status);
    }

    private void valueOf(UserProfile userProfile, String profileGuid, String profileSecret, UserAgentCallback userAgentCallback, Status status, com.netflix.mediaclient.service.user.c.FetchProfileDataRequest.ProfileInfo result) {
        // A failed status and a successful status with a null result are handled the same way.
        if (!status.isSucceeded() || result == null) {
            Status reinitForVppa = com.netflix.mediaclient.android.app.UserStatuses.PROFILE_SWITCH_FAILED;
            // Profile-list and customer-not-found errors start a profile refresh with no callback,
            // and the original status is passed on unchanged.
            if (status.getStatusCode() == StatusCode.MSL_REFRESH_PROFILE_LIST || status.getStatusCode() == StatusCode.CUSTOMER_NOT_FOUND) {
                status.getStatusCode();
                refreshProfiles(null);
            } else if (status.getStatusCode() != StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                if (!this.userState.hasCurrentProfileCredentials()) {
                    status = reinitForVppa;
                    this.userAgent.requestMslLogout();
                }
            } else {
                // An authentication error always requests an MSL logout but reports its own
                // status.
                this.userAgent.requestMslLogout();
            }
            valueOf(status, userAgentCallback);
            return;
        }
        result.toString();
        // The returned gamer id, logging id, access token and ucid are set on the cached profile
        // object before the secret is saved and switchProfile makes it current.
        userProfile.setGamerProfileId(result.getGamerProfileId());
        userProfile.setLoggingId(result.getLoggingId());
        userProfile.setGamerAccessToken(result.getAccessToken());
        userProfile.setUcid(result.getUcid());
        this.userState.saveProfileSecret(profileGuid, profileSecret);
        this.userState.switchProfile(profileGuid, userProfile);
        valueOf(status, userAgentCallback);
    }
}
