/* Stands in for the maker's message-security library (MSL), which cannot be had: user authentication data, sent in a
   message header as {"scheme": name, "authdata": {...}} when no user ID token stands for the user yet. */
package com.netflix.msl.f;

import com.netflix.msl.Cache;
import com.netflix.msl.MslException;

import org.json.JSONObject;

public abstract class AuthFailureError {
    private final com.netflix.msl.g.valueOf scheme;

    protected AuthFailureError(final com.netflix.msl.g.valueOf scheme) {
        this.scheme = scheme;
    }

    public final com.netflix.msl.g.valueOf scheme() {
        return scheme;
    }

    /** @return the scheme's own fields. */
    protected abstract JSONObject authdata() throws MslException, org.json.JSONException;

    public final JSONObject toJson() throws MslException {
        try {
            return new JSONObject().put("scheme", scheme.name()).put("authdata", authdata());
        } catch (final org.json.JSONException e) {
            throw new MslException(Cache.MESSAGE_FORMAT, "user authentication data: " + e.getMessage(), e);
        }
    }
}
