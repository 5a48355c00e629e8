/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class Esn extends LogContext {
    private final String esn;

    public Esn(String esn) {
        this.esn = esn;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("esn", esn);
    }
}
