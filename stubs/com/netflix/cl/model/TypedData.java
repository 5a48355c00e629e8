/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Events, contexts and sessions: written as {"type": class name, fields...}. */
public abstract class TypedData implements Data {
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", getClass().getSimpleName());
        writeFields(json);
        return json;
    }

    /** Subclasses put their own fields, after those of their superclass. */
    protected void writeFields(JSONObject json) throws JSONException {
    }
}
