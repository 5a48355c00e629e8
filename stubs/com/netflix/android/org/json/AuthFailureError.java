package com.netflix.android.org.json;

import java.util.Iterator;

/**
 * Stand-in for the JSON object of the maker's repackaged org.json: org.json's JSONObject, with the
 * repackaged names for its keys, get, put and NULL.
 */
public class AuthFailureError extends org.json.JSONObject {
    /** The JSON null value. */
    public static final Object NetworkError = org.json.JSONObject.NULL;

    /** The names. */
    public Iterator<String> valueOf() {
        return keys();
    }

    /** The value of the name. */
    public Object AuthFailureError(String name) throws JSONException {
        try {
            return get(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** Puts the value under the name. */
    public AuthFailureError JSONException(String name, Object value) throws JSONException {
        try {
            put(name, value);
            return this;
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
