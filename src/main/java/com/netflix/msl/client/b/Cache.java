/*
 * Keeps the MSL token store in the app's storage as one JSON string. The constructor replays the
 * stored string through the same setters the client uses, and each of the three overrides rewrites
 * the whole string. The loading flag stops those replayed calls from saving. An unreadable string
 * empties the in-memory store and is reported through the callbacks instead of thrown.
 */
package com.netflix.msl.client.b;

import com.netflix.msl.MslException;
import com.netflix.msl.client.EsnProvider;

import org.json.JSONObject;

import java.util.Base64;
import java.util.Iterator;

/**
 * The MSL client's token store, kept across runs in the app's storage as one JSON string:
 * {"mastertoken", "encryptionkey" and "signaturekey" (base64), "useridtokens": {user: token}}.
 */
public final class Cache extends com.netflix.msl.j.TokenStore {
    private final com.netflix.msl.client.c.MslStorage storage;
    private final com.netflix.msl.client.c.MslClientCallbacks callbacks;
    /**
     * Mirror of the user ID tokens added here, since save lists users only from this map; an entry
     * is written only while BuildConfig returns the same instance for that user.
     */
    private final java.util.Map<String, com.netflix.msl.f.DefaultRetryPolicy> userIdTokens = new java.util.HashMap<>();
    /**
     * True only inside load, so replayed setter calls do not save a half-built store.
     */
    private boolean loading;

    /**
     * @param storage where the store is kept.
     * @param esn the device identity the tokens are issued to.
     * @param callbacks told when the kept store cannot be read.
     */
    public Cache(final com.netflix.msl.client.c.MslStorage storage, final EsnProvider esn,
                 final com.netflix.msl.client.c.MslClientCallbacks callbacks) {
        this.storage = storage;
        this.callbacks = callbacks;
        load();
    }

    private void load() {
        final String json = storage.getTokenStoreJson();
        // Nothing stored leaves the store empty and saves nothing.
        if (json == null) {
            return;
        }
        loading = true;
        try {
            final JSONObject stored = new JSONObject(json);
            if (stored.has("mastertoken")) {
                setMasterToken(com.netflix.msl.f.CacheDispatcher.fromJson(stored.getJSONObject("mastertoken")),
                        new com.netflix.msl.c.DefaultRetryPolicy(Base64.getDecoder().decode(stored.getString("encryptionkey")),
                                Base64.getDecoder().decode(stored.getString("signaturekey"))));
            }
            final JSONObject tokens = stored.optJSONObject("useridtokens");
            if (tokens != null) {
                for (final Iterator<String> users = tokens.keys(); users.hasNext(); ) {
                    final String user = users.next();
                    addUserIdToken(user, com.netflix.msl.f.DefaultRetryPolicy.fromJson(tokens.getJSONObject(user)));
                }
            }
        } catch (final org.json.JSONException | MslException | IllegalArgumentException e) {
            // Clears the superclass directly rather than through this.clear, so the unreadable
            // string stays in storage untouched; a missing encryptionkey, for example, throws
            // JSONException from getString, and bad base64 throws IllegalArgumentException.
            super.clear();
            userIdTokens.clear();
            callbacks.reportError("MSL store unreadable: " + e.getMessage());
        } finally {
            // Reset in finally so later setter calls save even after a failed load.
            loading = false;
        }
    }

    private synchronized void save() {
        if (loading) {
            return;
        }
        try {
            final JSONObject stored = new JSONObject();
            final com.netflix.msl.f.CacheDispatcher masterToken = AuthFailureError();
            final com.netflix.msl.c.DefaultRetryPolicy keys = valueOf(masterToken);
            // Master token and keys are written only as a pair; with either missing,
            // has("mastertoken") is false on the next load, which then skips them.
            if (masterToken != null && keys != null) {
                stored.put("mastertoken", masterToken.toJson());
                stored.put("encryptionkey", Base64.getEncoder().encodeToString(keys.encryptionKey()));
                stored.put("signaturekey", Base64.getEncoder().encodeToString(keys.signatureKey()));
            }
            final JSONObject tokens = new JSONObject();
            for (final java.util.Map.Entry<String, com.netflix.msl.f.DefaultRetryPolicy> token : userIdTokens.entrySet()) {
                if (BuildConfig(token.getKey()) == token.getValue()) {
                    tokens.put(token.getKey(), token.getValue().toJson());
                }
            }
            // Always written, as {} when no user tokens qualify.
            stored.put("useridtokens", tokens);
            storage.setTokenStoreJson(stored.toString());
        } catch (final org.json.JSONException e) {
            // A failed write is reported, not thrown, so the calling setter still returns
            // normally.
            callbacks.reportError("MSL store not saved: " + e.getMessage());
        }
    }

    @Override
    public synchronized void setMasterToken(final com.netflix.msl.f.CacheDispatcher token, final com.netflix.msl.c.DefaultRetryPolicy keys) {
        super.setMasterToken(token, keys);
        save();
    }

    @Override
    public synchronized void addUserIdToken(final String userId, final com.netflix.msl.f.DefaultRetryPolicy token) {
        super.addUserIdToken(userId, token);
        userIdTokens.put(userId, token);
        save();
    }

    @Override
    public synchronized void clear() {
        super.clear();
        userIdTokens.clear();
        save();
    }
}
