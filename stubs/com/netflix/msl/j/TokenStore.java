/* Stands in for the maker's message-security library (MSL), which cannot be had: the store of the tokens that the server
   issued to this entity (one master token with its session keys, the user ID tokens bound to it by user), kept in memory.
   Callers that keep the tokens across runs subclass it. */
package com.netflix.msl.j;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TokenStore {
    private com.netflix.msl.f.CacheDispatcher masterToken;
    private com.netflix.msl.c.DefaultRetryPolicy cryptoContext;
    private final Map<String, com.netflix.msl.f.DefaultRetryPolicy> userIdTokens = new HashMap<>();

    /** @return the master token, or null. */
    public synchronized com.netflix.msl.f.CacheDispatcher AuthFailureError() {
        return masterToken;
    }

    /** @return the master token, or null (the other naming generation). */
    public synchronized com.netflix.msl.i.valueOf NetworkError() {
        return masterToken;
    }

    /** @return the session keys of the master token, or null if it is not the one stored. */
    public synchronized com.netflix.msl.c.DefaultRetryPolicy valueOf(final com.netflix.msl.i.valueOf token) {
        return token != null && token.equals(masterToken) ? cryptoContext : null;
    }

    /** @return the user ID token of the user, or null. */
    public synchronized com.netflix.msl.f.DefaultRetryPolicy BuildConfig(final String userId) {
        return userIdTokens.get(userId);
    }

    /** Keeps a new master token with its session keys; user ID tokens bound to another master token are dropped. */
    public synchronized void setMasterToken(final com.netflix.msl.f.CacheDispatcher token,
                                            final com.netflix.msl.c.DefaultRetryPolicy keys) {
        this.masterToken = token;
        this.cryptoContext = keys;
        for (final Iterator<com.netflix.msl.f.DefaultRetryPolicy> it = userIdTokens.values().iterator(); it.hasNext(); ) {
            if (!it.next().isBoundTo(token)) {
                it.remove();
            }
        }
    }

    public synchronized void addUserIdToken(final String userId, final com.netflix.msl.f.DefaultRetryPolicy token) {
        userIdTokens.put(userId, token);
    }

    public synchronized void clear() {
        masterToken = null;
        cryptoContext = null;
        userIdTokens.clear();
    }
}
