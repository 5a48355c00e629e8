/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.session;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileGuid extends Session {
    private final String profileGuid;

    public ProfileGuid(String profileGuid) {
        this.profileGuid = profileGuid;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("profileGuid", profileGuid);
    }
}
