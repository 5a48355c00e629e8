/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkSharedContext extends LogContext {
    private final String uuid;

    public DeepLinkSharedContext(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("uuid", uuid);
    }
}
