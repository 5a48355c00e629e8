/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.context.LogContext;

public class GameTextLocale extends LogContext {
    private final String locale;

    public GameTextLocale(String locale) {
        this.locale = locale;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("locale", locale);
    }
}
