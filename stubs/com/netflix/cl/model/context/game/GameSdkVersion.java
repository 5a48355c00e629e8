/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.context.LogContext;

public class GameSdkVersion extends LogContext {
    private final String version;

    public GameSdkVersion(String version) {
        this.version = version;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("version", version);
    }
}
