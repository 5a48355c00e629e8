package com.netflix.android.org.json;

/**
 * Stand-in for the JSON array of the maker's repackaged org.json: org.json's JSONArray, with the
 * repackaged names for its length, get and put.
 */
public class valueOf extends org.json.JSONArray {
    /** The length. */
    public int NetworkError() {
        return length();
    }

    /** The value at the index. */
    public Object AuthFailureError(int index) throws JSONException {
        try {
            return get(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** Appends the value. */
    public valueOf JSONException(Object value) {
        put(value);
        return this;
    }
}
