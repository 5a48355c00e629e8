package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;

import java.util.Set;

/**
 * Two jobs under one name: it tells the user status listeners, on the given handler, of a logout, a
 * sign-in and a profile change; and an instance keeps one value per profile guid (the PIN a
 * profile was last selected with, read back for PIN-locked profiles).
 */
public final class logEx {
    private final SharedPreferences store;

    logEx(Context context) {
        this.store = context.getSharedPreferences("nf_user_profile_values", Context.MODE_PRIVATE);
    }

    void putValue(String profileGuid, String value) {
        store.edit().putString(profileGuid, value).apply();
    }

    String getValue(String profileGuid) {
        return store.getString(profileGuid, null);
    }

    /** The user was logged out for the given reason. */
    static void notifyLoggedOut(Handler handler, Set<UserStatusListener> listeners, UserAgent.LogoutReason logoutReason) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onLoggedOut(logoutReason);
            }
        });
    }

    /** A sign-in ended; the profile is chosen next. */
    static void notifySignedIn(Handler handler, Set<UserStatusListener> listeners) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onSignedIn();
            }
        });
    }

    /** A profile selection ended with the given status. */
    static void notifyProfileSelected(Handler handler, Set<UserStatusListener> listeners, Status status) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onProfileSelected(status.isSucceeded());
            }
        });
    }
}
