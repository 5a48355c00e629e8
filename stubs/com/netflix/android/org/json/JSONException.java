package com.netflix.android.org.json;

/**
 * Stand-in for the JSON error of the maker's repackaged org.json: what org.json's JSONException
 * reports, under the repackaged name.
 */
public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
