/*
 * Selects a profile using only the stored user state, with no request sent. Checks run in a fixed
 * order: unknown profile, then missing ids or token, then PIN, and the first that fails decides
 * the status. Whatever the outcome, the callback and the agent's listeners are told on the
 * handler.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * Switches profile with no network: only to a profile that already holds its gamer ids and token
 * from an earlier online switch, and for a PIN-locked one only with the PIN it was last selected
 * with.
 */
final class OfflineProfileSwitchWorkflow extends ProfileWorkflow implements ProfileSelector {
    OfflineProfileSwitchWorkflow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslAgent,
              com.netflix.mediaclient.service.e.LoggingAgent platformAgent) {
        super(handler, userAgent, mslAgent);
    }

    @Override
    public void selectProfile(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback) {
        UserProfile profile = this.userState.getProfile(profileGuid);
        Status status;
        // A guid not in the stored list ends here, before the ids or the PIN are looked at.
        if (profile == null) {
            status = com.netflix.mediaclient.android.app.UserStatuses.PROFILE_NOT_FOUND;
        } else if (profile.getGamerProfileId() == null || profile.getLoggingId() == null || profile.getGamerAccessToken() == null) {
            status = StatusCodes.switchProfileOfflineIdsMissing;
        } else if (profile.isProfilePinLocked() && (profileSecret == null || !profileSecret.equals(this.userState.getLockedProfileGuid(profile)))) {
            status = com.netflix.mediaclient.util.Request.Method.createStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT);
        } else {
            this.userState.switchProfile(profileGuid, profile);
            status = com.netflix.mediaclient.android.app.UserStatuses.OK;
        }
        // Reads the current profile after the switch, so on failure the callback gets the profile
        // that was already current, not the one asked for.
        EventSender.deliverProfileResult(this.handler, status, this.userState.getCurrentProfile(), userAgentCallback);
        logEx.notifyProfileSelected(this.handler, this.userAgent.getListeners(), status);
    }
}
