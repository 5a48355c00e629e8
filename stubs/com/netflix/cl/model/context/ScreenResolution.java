/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenResolution extends LogContext {
    private final int width;
    private final int height;

    public ScreenResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("width", width);
        json.put("height", height);
    }
}
