/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class Device extends LogContext {
    private final String device;

    public Device(String device) {
        this.device = device;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("device", device);
    }
}
