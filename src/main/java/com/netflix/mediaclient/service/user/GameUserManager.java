package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The user agent under the name the profile screens ask the platform for.
 */
public interface GameUserManager extends UserAgent {
    /** Selects a profile (see selectProfile). */
    default void values(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback) {
        selectProfile(profileGuid, profileSecret, userAgentCallback);
    }

    /** The current profile. */
    default UserProfile Request() {
        return getCurrentProfile();
    }

    /** The account's profiles, or null. */
    default UserProfile[] getProfiles() {
        return getAllProfiles();
    }

    /** A callback that is told of a profile change with the profile's guid and name. */
    abstract class NetworkError implements UserAgentCallback {
        public void onProfileChangeComplete(Status status, String profileGuid, String profileName) {
        }

        @Override
        public final void onResult(Status status, UserProfile userProfile) {
            onProfileChangeComplete(status, userProfile == null ? null : userProfile.getProfileGuid(),
                    userProfile == null ? null : userProfile.getProfileName());
        }
    }
}
