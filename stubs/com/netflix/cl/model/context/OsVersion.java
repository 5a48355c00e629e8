/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class OsVersion extends LogContext {
    private final String osVersion;

    public OsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("osVersion", osVersion);
    }
}
