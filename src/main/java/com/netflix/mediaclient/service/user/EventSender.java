package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The user agent's helpers: the profile list to and from its stored JSON, the shared-logout and
 * public-handle tests, and the delivery of results to callbacks on the agent's handler.
 */
public final class EventSender {
    private EventSender() {
    }

    /** The profiles of a list written by saveProfiles(Context, List); null if it can't be read. */
    static List<UserProfile> parseProfiles(String profilesJson) {
        try {
            JSONArray array = new JSONArray(profilesJson);
            List<UserProfile> profiles = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                profiles.add(new com.netflix.mediaclient.service.webclient.model.leafs.JSONException(array.getJSONObject(i)));
            }
            return profiles;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Keeps the profile list under "useragent_userprofiles_data". */
    static void saveProfiles(Context context, List<UserProfile> profiles) {
        JSONArray array = new JSONArray();
        for (UserProfile profile : profiles) {
            try {
                array.put(new org.json.JSONObject(profile.toString()));
            } catch (JSONException ignored) {
            }
        }
        PreferenceUtils.putStringPref(context, "useragent_userprofiles_data", array.toString());
    }

    /** True when the profile must still choose the public handle it is required to have. */
    public static boolean mustChooseHandle(UserProfile profile) {
        HandleConfiguration handleConfiguration = profile.getHandleConfiguration();
        return handleConfiguration != null && handleConfiguration.isHandleRequired()
                && (profile.getFullHandle() == null || profile.getFullHandle().isEmpty());
    }

    /**
     * True when another game signed out after this one last signed in: the blob's sign-out time is
     * later than "pref_ngp_logout_serviced_time".
     */
    static boolean isSignedOutElsewhere(Context context, NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
        if (logoutStoreBlob == null) {
            return false;
        }
        long servicedTime = PreferenceUtils.getLongPref(context, "pref_ngp_logout_serviced_time", 0L);
        return logoutStoreBlob.sharedSignOutTime > servicedTime;
    }

    static void deliverSharedLogoutCheck(Handler handler, boolean shouldLogout, UserAgent.SharedLogoutCheckCallback callback) {
        handler.post(() -> callback.onSharedLogoutCheckDone(shouldLogout));
    }

    /** Tells the callback, if any, how a sign-in ended. */
    static void deliverSignInResult(Handler handler, Status status, UserProfile profile, UserAgentCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.onResult(status, profile));
        }
    }

    /** Tells the callback, if any, how a profile request ended. */
    static void deliverProfileResult(Handler handler, Status status, UserProfile profile, UserAgentCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.onResult(status, profile));
        }
    }
}
