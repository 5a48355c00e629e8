/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete;

import org.json.JSONException;
import org.json.JSONObject;

public class LastAppCrashed extends DiscreteEvent {
    private final String crash;

    public LastAppCrashed(String crash) {
        this.crash = crash;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("crash", crash);
    }
}
