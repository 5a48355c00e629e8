/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkInput extends LogContext {
    private final String input;
    private final double weight;

    public DeepLinkInput(String input, double weight) {
        this.input = input;
        this.weight = weight;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("input", input);
        json.put("weight", weight);
    }
}
