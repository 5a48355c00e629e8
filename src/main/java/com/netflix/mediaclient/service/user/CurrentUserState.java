/*
 * Keeps the signed-in user, the profile list and the selected profile, backed by string
 * preferences so they survive restarts. load restores the user and list from preferences and, when
 * the msl agent holds a user id token for the stored profile id, selects that profile again. Lists
 * arrive through setProfiles, updateProfiles or saveProfile, live in the shared profiles field and
 * are written back with EventSender.saveProfiles. selectProfile and switchProfile then point
 * currentProfile at an entry of that list. The ServerError instance is handed chosen ids, and its
 * valueOf() result is matched against profile guids when lists are refreshed.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.mediaclient.util.PreferenceEditor;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CurrentUserState {
    private User currentUser;
    private UserProfile currentProfile;
    /**
     * Read once in the constructor and final, so it holds the id stored at construction, not ids
     * chosen later by selectProfile or switchProfile.
     */
    private final String currentProfileId;
    private final Context context;
    private final ServerError serverError;
    private final com.netflix.mediaclient.service.AgentServiceProvider serviceProvider;
    private final PlatformClientContext platformContext;
    /**
     * Null until load, saveProfile, setProfiles or updateProfiles fill it; clear sets it back to
     * null.
     */
    private List<UserProfile> profiles;
    private final logEx profileStore;
    /**
     * Set by selectProfile for every reason except login, and reset only by clear.
     */
    private boolean profileSelected;

    CurrentUserState(PlatformClientContext platformClientContext, Handler statusCallbackHandler, com.netflix.mediaclient.service.AgentServiceProvider serviceProvider) {
        this.platformContext = platformClientContext;
        this.context = platformContext.getContext();
        this.serverError = new ServerError(context, serviceProvider);
        this.serviceProvider = serviceProvider;
        this.currentProfileId = PreferenceUtils.getStringPref(context, "useragent_current_profile_id", null);
        this.profileStore = new logEx(context);
    }

    final void load() {
        final String profileJson = PreferenceUtils.getStringPref(context, "useragent_userprofiles_data", null);
        if (profileJson != null) {
            profiles = EventSender.parseProfiles(profileJson);
        }
        final String userJson = PreferenceUtils.getStringPref(context, "useragent_user_data", null);
        if (userJson != null) {
            currentUser = Priority.isEmptyOrNull(userJson) ? null : new com.netflix.mediaclient.service.webclient.model.leafs.NetworkError(userJson);
        }
        // The stored selection is only restored when the msl agent has a token for that id.
        if (((com.netflix.mediaclient.service.msl.MslAgent) serviceProvider.getAgent("msl")).hasUserIdToken(currentProfileId)) {
            serverError.JSONException(currentProfileId);
            // Relies on profiles having been parsed above; with no stored profile data the list is
            // null and currentProfile ends up null.
            selectProfile(currentProfileId, TimeoutError.restoreProfile);
        }
    }

    /**
     * Loads the list from preferences when it is not in memory, falling back to an empty list. It
     * then replaces the entry with the same guid in place or appends. For example, with [A, B, C],
     * saving a new B replaces index 1 and the size stays 3, while saving D appends it at index 3.
     */
    final void saveProfile(final UserProfile userProfile) {
        if (profiles == null) {
            final String profileJson = PreferenceUtils.getStringPref(context, "useragent_userprofiles_data", null);
            if (Priority.isNotEmptyOrNull(profileJson)) {
                profiles = EventSender.parseProfiles(profileJson);
            }
            if (profiles == null) {
                profiles = new ArrayList<UserProfile>();
            }
        }
        // index counts the entries passed before a match, so it is the slot to overwrite.
        int index = 0;
        boolean contains = false;
        final Iterator<UserProfile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            if (Priority.equalStrings(iterator.next().getProfileGuid(), userProfile.getProfileGuid())) {
                contains = true;
                break;
            }
            ++index;
        }
        if (contains) {
            profiles.set(index, userProfile);
        } else {
            profiles.add(userProfile);
        }
        // The whole list is rewritten on every save, not just the changed entry.
        EventSender.saveProfiles(context, profiles);
    }

    /**
     * Returns null for a missing list or an empty or null id, and skips null entries. The first
     * matching guid wins.
     */
    final UserProfile getProfile(final String s) {
        if (profiles != null && !Priority.isEmptyOrNull(s)) {
            for (final UserProfile userProfile : profiles) {
                if (userProfile != null && s.equals(userProfile.getProfileGuid())) {
                    return userProfile;
                }
            }
        }
        return null;
    }

    /**
     * Linear search by guid; when nothing matches, or the list is null, currentProfile becomes
     * null.
     */
    public final void selectProfile(String s, TimeoutError timeoutError) {
        if (profiles == null) {
            currentProfile = null;
            return;
        }
        for (final UserProfile currentProfile : profiles) {
            if (currentProfile.getProfileGuid().equals(s)) {
                this.currentProfile = currentProfile;
                if (timeoutError != TimeoutError.login) {
                    profileSelected = true;
                    Logger.INSTANCE.startSession(new ProfileGuid(s));
                } else {
                    Boolean.valueOf(profileSelected);
                }
                // Every successful match switches the app language to the profile's primary
                // language, whatever the reason.
                com.netflix.mediaclient.e.values.getAppLanguage(context).setLanguage(this.currentProfile.getPrimaryLanguage());
                if (timeoutError == TimeoutError.restoreProfile) {
                    this.currentProfile.isProfilePinLocked();
                }
                return;
            }
        }
        currentProfile = null;
    }

    final User getUser() {
        return currentUser;
    }

    /**
     * A null user is ignored and the previous user kept. Otherwise the user's toString form is
     * stored under the key that load parses back.
     */
    final void setUser(final User currentUser) {
        if (currentUser == null) {
            return;
        }
        this.currentUser = currentUser;
        PreferenceUtils.putStringPref(context, "useragent_user_data", currentUser.toString());
    }

    final UserProfile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * False without a profile or guid; otherwise the answer comes from whether the msl agent has a
     * user id token for that guid.
     */
    final boolean hasCurrentProfileCredentials() {
        if (currentProfile == null) {
            return false;
        }
        if (currentProfile.getProfileGuid() == null) {
            return false;
        }
        return ((com.netflix.mediaclient.service.msl.MslAgent) serviceProvider.getAgent("msl")).hasUserIdToken(currentProfile.getProfileGuid());
    }

    /**
     * Null is ignored and the old list kept; otherwise the list is replaced wholesale and
     * persisted.
     */
    final void setProfiles(final List<UserProfile> userProfiles) {
        if (userProfiles == null) {
            return;
        }
        this.profiles = userProfiles;
        this.serverError.valueOf();
        EventSender.saveProfiles(context, this.profiles);
    }

    public final void updateProfiles(final List<UserProfile> profiles, final boolean b) {
        if (profiles == null) {
            return;
        }
        this.profiles = profiles;
        this.serverError.valueOf();
        // hasCurrentProfile also rebinds currentProfile to the matching fresh entry, so this must
        // run before the save below to persist the carried-over values.
        final boolean currentProfileDeleted = !hasCurrentProfile(this.profiles);
        // No entry matches the id from serverError. The user guid is handed to serverError, the id
        // it then yields is selected, and the profile gate is shown.
        if (currentProfileDeleted) {
            this.currentUser.getUserGuid();
            this.serverError.JSONException(this.currentUser.getUserGuid());
            this.serverError.valueOf();
            this.selectProfile(this.serverError.valueOf(), TimeoutError.currentProfileDeleted);
            this.platformContext.getSdkUi().showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere);
        }
        EventSender.saveProfiles(context, this.profiles);
        // Only when b is true, the pin-locked gate is raised for a locked profile or one for which
        // EventSender.mustChooseHandle is true.
        if (b && (this.currentProfile.isProfilePinLocked() || EventSender.mustChooseHandle(this.currentProfile))) {
            this.platformContext.getSdkUi().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    public final void checkProfilePinLock(final boolean b) {
        // Same gate test as at the end of updateProfiles; expects currentProfile to be set.
        if (this.currentProfile.isProfilePinLocked() || EventSender.mustChooseHandle(this.currentProfile)) {
            this.platformContext.getSdkUi().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    public final ServerError getCredentialRegistry() {
        return this.serverError;
    }

    // Carries the current profile's gamer credentials over to its refreshed entry, if present.
    private boolean hasCurrentProfile(final List<UserProfile> list) {
        // Entries with a null guid are skipped; the first guid equal to serverError.valueOf() is
        // taken as the current profile.
        for (final UserProfile userProfile : list) {
            if (userProfile.getProfileGuid() != null) {
                if (userProfile.getProfileGuid().equals(this.serverError.valueOf())) {
                    final String gamerProfileId = this.currentProfile == null ? null : this.currentProfile.getGamerProfileId();
                    final String loggingId = this.currentProfile == null ? null : this.currentProfile.getLoggingId();
                    final String gamerAccessToken = this.currentProfile == null ? null : this.currentProfile.getGamerAccessToken();
                    // Values already on the fresh entry win. For example, a fresh entry with a
                    // null logging id but a set gamer id gets only the logging id from the old
                    // profile.
                    if (userProfile.getLoggingId() != null) {
                        userProfile.getLoggingId();
                    } else {
                        userProfile.setLoggingId(loggingId);
                    }
                    if (userProfile.getGamerProfileId() != null) {
                        userProfile.getGamerProfileId();
                    } else {
                        userProfile.setGamerProfileId(gamerProfileId);
                    }
                    if (userProfile.getGamerAccessToken() != null) {
                        userProfile.getGamerAccessToken();
                    } else {
                        userProfile.setGamerAccessToken(gamerAccessToken);
                    }
                    // currentProfile now points into the new list, so later saves and getUserState
                    // see the merged values.
                    this.currentProfile = userProfile;
                    return true;
                }
            }
        }
        return false;
    }

    public final List<UserProfile> getProfiles() {
        return profiles;
    }

    public final String getCurrentProfileId() {
        return currentProfileId;
    }

    /**
     * Removes the stored user, profile list, current id and push token and marks the user logged
     * out, all in one apply. In-memory fields are left to clear.
     */
    final void clearStore() {
        PreferenceEditor dump = new PreferenceEditor(context);
        dump.remove("useragent_userprofiles_data");
        dump.remove("useragent_user_data");
        dump.remove("useragent_current_profile_id");
        dump.remove("nf_push_token");
        dump.putFalse("nf_user_status_loggedin");
        dump.apply();
    }

    /**
     * SignedIn needs the gamer profile id, logging id and access token all non-null. A profile
     * with the first two but a null token gives SignedInForceSelectProfile.
     */
    final UserAgent.UserState getUserState() {
        if (currentProfile == null) {
            return UserAgent.UserState.NotSignedIn;
        }
        if (currentProfile.getGamerProfileId() != null
            && currentProfile.getLoggingId() != null
            && currentProfile.getGamerAccessToken() != null) {
            return UserAgent.UserState.SignedIn;
        } else {
            return UserAgent.UserState.SignedInForceSelectProfile;
        }
    }

    /**
     * Resets all in-memory state. For every reason but SharedLogout it also writes a logout blob
     * whose sign-out and creation times are the same current millisecond, with this package as
     * writer.
     */
    final void clear(final UserAgent.LogoutReason logoutReason) {
        this.serverError.ParseError();
        this.currentProfile = null;
        this.profiles = null;
        this.currentUser = null;
        this.profileSelected = false;
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            NgpStoreApi storeApi = this.serviceProvider.getStoreApi();
            NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
            blob.sharedSignOutTime = System.currentTimeMillis();
            blob.creationTimeInMs = blob.sharedSignOutTime;
            blob.writer = this.context.getPackageName();
            storeApi.writeLogoutStore(blob);
        }
    }

    final String getPackageName() {
        return this.context.getPackageName();
    }

    final boolean isProfileSelected() {
        return this.profileSelected;
    }

    /**
     * The profile is saved into the list first so that the final selectProfile call, which
     * searches profiles by guid, can find it and start the session.
     */
    final void switchProfile(final String s, final UserProfile userProfile) {
        this.serverError.JSONException(s);
        this.saveProfile(userProfile);
        if (userProfile != null) {
            userProfile.getPrimaryLanguage();
            com.netflix.mediaclient.e.values.getAppLanguage(this.context).setLanguage(userProfile.getPrimaryLanguage());
        }
        this.currentProfile = userProfile;
        this.selectProfile(this.currentProfile.getProfileGuid(), TimeoutError.switchProfile);
    }

    /**
     * Stores s2 in profileStore under the key s.
     */
    final void saveProfileSecret(final String s, final String s2) {
        this.profileStore.putValue(s, s2);
    }

    /**
     * Looks up profileStore by the profile's guid, but only for pin-locked profiles; unlocked
     * profiles give null.
     */
    final String getLockedProfileGuid(final UserProfile userProfile) {
        if (userProfile.isProfilePinLocked()) {
            return this.profileStore.getValue(userProfile.getProfileGuid());
        }
        return null;
    }
}
