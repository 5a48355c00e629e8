package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The web cookies (the id cookie and its secure twin) held per user id on this device, read from
 * their store at the agent's start and dropped with clearAllCookies.
 */
final class UserCookieStore implements com.netflix.mediaclient.servicemgr.CookieProvider {
    private final SharedPreferences store;
    private final com.netflix.mediaclient.service.configuration.esn.EsnProvider esn;
    private final Map<String, com.netflix.mediaclient.util.AuthorizationCredentials> cookies = new HashMap<>();

    UserCookieStore(Context context, com.netflix.mediaclient.service.configuration.esn.EsnProvider esn) {
        this.store = context.getSharedPreferences("nf_user_cookies", Context.MODE_PRIVATE);
        this.esn = esn;
    }

    /** Loads the stored cookies. */
    synchronized void load() {
        cookies.clear();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                cookies.put(entry.getKey(), new com.netflix.mediaclient.util.AuthorizationCredentials(entry.getKey(),
                        json.optString("netflixId", null), json.optString("secureNetflixId", null)));
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    /** Drops every cookie, kept and in memory. */
    synchronized void clear() {
        cookies.clear();
        store.edit().clear().apply();
    }

    @Override
    public synchronized com.netflix.mediaclient.util.AuthorizationCredentials getCookies(String userId) {
        return userId == null ? null : cookies.get(userId);
    }
}
