/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.Data;

/** A failed call as logged: status name and code, an optional message and the throwable's error. */
public class Error implements Data {
    private final String name;
    private final String code;
    private final String message;
    private final com.netflix.cl.model.Error cause;

    public Error(String name, String code, String message, com.netflix.cl.model.Error cause) {
        this.name = name;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("name", name);
        json.putOpt("code", code);
        json.putOpt("message", message);
        if (cause != null) {
            json.put("cause", cause.toJSONObject());
        }
        return json;
    }
}
