/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZone extends LogContext {
    private final int offsetMs;

    public TimeZone(int offsetMs) {
        this.offsetMs = offsetMs;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("offsetMs", offsetMs);
    }
}
