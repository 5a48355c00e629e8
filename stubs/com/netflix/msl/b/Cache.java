/* Stands in for the maker's message-security library (MSL), which cannot be had: entity authentication data, sent in a
   message header as {"scheme": name, "authdata": {...}} when the entity holds no master token yet. */
package com.netflix.msl.b;

import com.netflix.msl.MslException;

import org.json.JSONObject;

public class Cache {
    private final CacheDispatcher$1 scheme;
    private final String identity;

    public Cache(final CacheDispatcher$1 scheme, final String identity) {
        this.scheme = scheme;
        this.identity = identity;
    }

    public final CacheDispatcher$1 scheme() {
        return scheme;
    }

    public final String identity() {
        return identity;
    }

    /** @return the scheme's own fields; the plain form names the identity. */
    protected JSONObject authdata() throws MslException, org.json.JSONException {
        return new JSONObject().put("identity", identity);
    }

    public final JSONObject toJson() throws MslException {
        try {
            return new JSONObject().put("scheme", scheme.BuildConfig()).put("authdata", authdata());
        } catch (final org.json.JSONException e) {
            throw new MslException(com.netflix.msl.Cache.MESSAGE_FORMAT, "entity authentication data: " + e.getMessage(), e);
        }
    }
}
