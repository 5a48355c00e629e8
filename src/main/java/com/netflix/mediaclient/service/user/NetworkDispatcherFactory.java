/*
 * Keeps the signed-in user, the cached profile list and the selected profile, and stores the user
 * and the list as strings in preferences. Cache$Entry restores that state at startup.
 * CacheDispatcher(String, Network) makes a profile current by guid and can start a logging session
 * and apply its language. BuildConfig(List, boolean) merges a refreshed list and opens the profile
 * gate when the current profile is gone or pin-locked. AuthFailureError(LogoutReason) clears the
 * in-memory state, and ExecutorDelivery removes the stored keys.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NetworkDispatcherFactory {
    private final Context context;
    /**
     * Set by the guid lookup, by a list refresh or by a switch; null when no list is loaded or no
     * entry matches.
     */
    private UserProfile currentProfile;
    private final DefaultRetryPolicy profileIdStore;
    private List<UserProfile> profiles;
    /**
     * Read once in the constructor, so it keeps the id stored at startup even after later switches
     * or after ExecutorDelivery removes the key.
     */
    private final String currentProfileId;
    private final PlatformClientContext clientContext;
    private User user;
    private final NoConnectionError profileStorage;
    /**
     * Becomes true when a profile is selected for any reason but Network.login, and is reset only
     * by the logout method.
     */
    private boolean sessionStarted;
    private final com.netflix.mediaclient.service.AgentLocator serviceProvider;

    NetworkDispatcherFactory(PlatformClientContext clientContext2, Handler handler,
            com.netflix.mediaclient.service.AgentLocator serviceProvider2) {
        clientContext = clientContext2;
        context = clientContext2.getContext();
        profileIdStore = new DefaultRetryPolicy(context, serviceProvider2);
        serviceProvider = serviceProvider2;
        // Read here so Cache$Entry can restore the selection before anything else changes the id.
        currentProfileId = com.netflix.mediaclient.util.PreferenceUtils.getStringPref(context,
                "useragent_current_profile_id", (String) null);
        profileStorage = new NoConnectionError(context);
    }

    final void Cache$Entry() {
        User parsedUser;
        String profilesData = com.netflix.mediaclient.util.PreferenceUtils.getStringPref(context,
                "useragent_userprofiles_data", (String) null);
        // With no stored list, profiles stays null and every later lookup returns null.
        if (profilesData != null) {
            profiles = NetworkError.BuildConfig(profilesData);
        }
        String userData = com.netflix.mediaclient.util.PreferenceUtils.getStringPref(context,
                "useragent_user_data", (String) null);
        // A missing key leaves user unchanged.
        if (userData != null) {
            // When Priority.isEmptyOrNull(userData) is true, the user is cleared instead
            // of parsed.
            if (Priority.isEmptyOrNull(userData)) {
                parsedUser = null;
            } else {
                parsedUser = new com.netflix.mediaclient.service.webclient.model.leafs.BuildConfig(userData);
            }
            user = parsedUser;
        }
        String profileId = currentProfileId;
        // The stored id is restored and selected only when the "msl" agent accepts it; otherwise
        // currentProfile stays null.
        if (((com.netflix.mediaclient.service.msl.AuthFailureError) (Object) serviceProvider.Cache("msl"))
                .CacheDispatcher(profileId)) {
            profileIdStore.Cache$Entry(profileId);
            CacheDispatcher(profileId, Network.restoreProfile);
        }
    }

    /**
     * Scans the list in order and stops at the first guid match. For example, with [A, B] and
     * profileId "B", B becomes current. Any reason other than login starts a logging session with
     * guid "B", and the profile's primary language is passed on for every reason. With no list or
     * no match, currentProfile becomes null.
     */
    public final void CacheDispatcher(String profileId, Network network) {
        List<UserProfile> list = profiles;
        if (list == null) {
            currentProfile = null;
            return;
        }
        Iterator<UserProfile> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                UserProfile next = it.next();
                if (next.getProfileGuid().equals(profileId)) {
                    currentProfile = next;
                    if (network != Network.login) {
                        sessionStarted = true;
                        Logger.INSTANCE.startSession(new ProfileGuid(profileId));
                    } else {
                        Boolean.valueOf(sessionStarted);
                    }
                    com.netflix.mediaclient.b.CacheDispatcher.AuthFailureError(context)
                            .Cache$Entry(currentProfile.getPrimaryLanguage());
                    if (network == Network.restoreProfile) {
                        currentProfile.isProfilePinLocked();
                        return;
                    }
                    return;
                }
            } else {
                currentProfile = null;
                return;
            }
        }
    }

    /**
     * A null argument leaves the stored user untouched; otherwise its toString() is saved under
     * the key Cache$Entry reads.
     */
    final void BuildConfig(User newUser) {
        if (newUser == null) {
            return;
        }
        user = newUser;
        com.netflix.mediaclient.util.PreferenceUtils.putStringPref(context, "useragent_user_data",
                newUser.toString());
    }

    /**
     * Replaces and saves the list without changing currentProfile; null is ignored.
     */
    final void CacheDispatcher(List<UserProfile> list) {
        if (list == null) {
            return;
        }
        profiles = list;
        profileIdStore.CacheDispatcher();
        NetworkError.Cache$Entry(context, profiles);
    }

    /**
     * Finds the entry whose guid equals the id held by profileIdStore and makes it current. If
     * that entry has no logging or gamer id, it takes the one from the previous current profile,
     * so a refresh does not lose them. A null list does nothing.
     */
    public final void BuildConfig(List<UserProfile> list, boolean checkPinLock) {
        if (list != null) {
            profiles = list;
            profileIdStore.CacheDispatcher();
            Iterator<UserProfile> it = list.iterator();
            boolean currentProfileMissing = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UserProfile next = it.next();
                if (next.getProfileGuid() != null && next.getProfileGuid().equals(profileIdStore.CacheDispatcher())) {
                    // Carry the known ids over to the refreshed profile when it lacks them
                    String gamerProfileId = currentProfile == null ? null : currentProfile.getGamerProfileId();
                    String loggingId = currentProfile == null ? null : currentProfile.getLoggingId();
                    if (next.getLoggingId() != null) {
                        next.getLoggingId();
                    } else {
                        next.setProfileLoggingId(loggingId);
                    }
                    if (next.getGamerProfileId() != null) {
                        next.getGamerProfileId();
                    } else {
                        next.setProfileGamingId(gamerProfileId);
                    }
                    currentProfile = next;
                    currentProfileMissing = false;
                    break;
                }
            }
            // For example, if the stored id is "P2" and the new list is [P1, P3], the id is reset
            // to the user guid. The lookup runs with that guid and leaves currentProfile null when
            // no profile has it. The gate then opens with currentProfileDeletedElsewhere.
            if (currentProfileMissing) {
                user.getUserGuid();
                profileIdStore.Cache$Entry(user.getUserGuid());
                profileIdStore.CacheDispatcher();
                // The id is stored before this lookup so the lookup and later reads of the store
                // agree.
                CacheDispatcher(profileIdStore.CacheDispatcher(), Network.currentProfileDeleted);
                clientContext.BuildConfig().showProfileGate(ProfileGateReason.currentProfileDeletedElsewhere);
            }
            // The list is saved whether or not the current profile was found.
            NetworkError.Cache$Entry(context, profiles);
            // The pin-lock gate is only checked when the caller asks for it.
            if (!checkPinLock) {
                return;
            }
            if (currentProfile.isProfilePinLocked()) {
                clientContext.BuildConfig().showProfileGate(ProfileGateReason.currentProfilePinLocked);
                return;
            }
            return;
        }
    }

    /**
     * Calls isProfilePinLocked on currentProfile directly, so a profile must already be selected.
     */
    public final void Cache(boolean unused) {
        if (currentProfile.isProfilePinLocked()) {
            clientContext.BuildConfig().showProfileGate(ProfileGateReason.currentProfilePinLocked);
        }
    }

    public final DefaultRetryPolicy CacheDispatcher() {
        return profileIdStore;
    }

    final User Cache() {
        return user;
    }

    final UserProfile AuthFailureError() {
        return currentProfile;
    }

    /**
     * True only when a current profile with a non-null guid passes the "msl" agent check.
     */
    final boolean BuildConfig() {
        UserProfile profile = currentProfile;
        if (profile == null) {
            return false;
        }
        if (profile.getProfileGuid() == null) {
            return false;
        }
        return ((com.netflix.mediaclient.service.msl.AuthFailureError) (Object) serviceProvider.Cache("msl"))
                .CacheDispatcher(profile.getProfileGuid());
    }

    public final List<UserProfile> ExecutorDelivery$ResponseDeliveryRunnable() {
        return profiles;
    }

    public final String CacheDispatcher$1() {
        return currentProfileId;
    }

    /**
     * Returns null when no list is loaded or Priority.isEmptyOrNull(profileGuid) is
     * true. Null entries are skipped.
     */
    final UserProfile AuthFailureError(String profileGuid) {
        if (profiles != null && !Priority.isEmptyOrNull(profileGuid)) {
            for (UserProfile profile : profiles) {
                if (profile != null && profileGuid.equals(profile.getProfileGuid())) {
                    return profile;
                }
            }
        }
        return null;
    }

    /**
     * With no current profile, returns CacheDispatcher. When both the gamer and logging ids are
     * present, returns Cache$Entry. When either is missing, returns NotSignedIn.
     */
    final UserAgent.UserState DefaultRetryPolicy() {
        UserProfile profile = currentProfile;
        if (profile == null) {
            return UserAgent.UserState.CacheDispatcher;
        }
        if (profile.getGamerProfileId() != null && profile.getLoggingId() != null) {
            return UserAgent.UserState.Cache$Entry;
        }
        return UserAgent.UserState.NotSignedIn;
    }

    /**
     * Switches to the given profile. If no list is in memory, it loads the stored list, or starts
     * an empty one when nothing usable is stored.
     */
    final void AuthFailureError(String profileId, UserProfile profile) {
        profileIdStore.Cache$Entry(profileId);
        if (profiles == null) {
            String profilesData = com.netflix.mediaclient.util.PreferenceUtils.getStringPref(context,
                    "useragent_userprofiles_data", (String) null);
            if (Priority.isNotEmptyOrNull(profilesData)) {
                profiles = NetworkError.BuildConfig(profilesData);
            }
            if (profiles == null) {
                profiles = new ArrayList<>();
            }
        }
        // Replace the stored profile with the same guid, or append it
        boolean found = false;
        // index counts the entries before the match. For example, with [A, B, C] and a profile
        // whose guid is B, index is 1 and set(1) replaces B in place.
        int index = 0;
        for (UserProfile existing : profiles) {
            if (Priority.equalStrings(existing.getProfileGuid(), profile.getProfileGuid())) {
                found = true;
                break;
            }
            index++;
        }
        if (found) {
            profiles.set(index, profile);
        } else {
            profiles.add(profile);
        }
        NetworkError.Cache$Entry(context, profiles);
        if (profile != null) {
            profile.getPrimaryLanguage();
            com.netflix.mediaclient.b.CacheDispatcher.AuthFailureError(context)
                    .Cache$Entry(profile.getPrimaryLanguage());
        }
        currentProfile = profile;
        // The profile is now in the list, so the lookup finds it and starts a session, because
        // switchProfile is not login.
        CacheDispatcher(profile.getProfileGuid(), Network.switchProfile);
    }

    // Removes the persisted user, profile and login state
    final void ExecutorDelivery() {
        // Only preferences change here; the in-memory fields are cleared by the logout method.
        com.netflix.mediaclient.util.PreferenceEditor editor = new com.netflix.mediaclient.util.PreferenceEditor(context);
        editor.remove("useragent_userprofiles_data");
        editor.remove("useragent_user_data");
        editor.remove("useragent_current_profile_id");
        editor.putFalse("nf_user_status_loggedin");
        editor.apply();
    }

    /**
     * Clears the cached user, list, current profile and session flag.
     */
    final void AuthFailureError(UserAgent.LogoutReason reason) {
        profileIdStore.ExecutorDelivery$1();
        currentProfile = null;
        profiles = null;
        user = null;
        sessionStarted = false;
        // Every reason except LogoutReason.BuildConfig writes a logout record.
        if (reason != UserAgent.LogoutReason.BuildConfig) {
            // Record the sign-out in the shared store
            NgpStoreApi storeApi = serviceProvider.CacheDispatcher();
            NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
            blob.sharedSignOutTime = System.currentTimeMillis();
            // Both timestamps share one clock reading, so they are equal.
            blob.creationTimeInMs = blob.sharedSignOutTime;
            blob.writer = context.getPackageName();
            storeApi.writeLogoutStore(blob);
        }
    }

    final String ExecutorDelivery$1() {
        return context.getPackageName();
    }

    final boolean Network() {
        return sessionStarted;
    }

    /**
     * Passes the key and value straight to profileStorage.
     */
    final void CacheDispatcher(String key, String value) {
        profileStorage.Cache(key, value);
    }

    /**
     * Looks up a value by profile guid only for pin-locked profiles and returns null for all
     * others.
     */
    final String AuthFailureError(UserProfile profile) {
        if (profile.isProfilePinLocked()) {
            return profileStorage.Cache(profile.getProfileGuid());
        }
        return null;
    }
}
