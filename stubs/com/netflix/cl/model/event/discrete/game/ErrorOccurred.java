/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.Error;

public class ErrorOccurred extends DiscreteEvent {
    private final ErrorType errorType;
    private final Error error;

    public ErrorOccurred(ErrorType errorType, Error error) {
        this.errorType = errorType;
        this.error = error;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("errorType", errorType == null ? null : errorType.name());
        json.putOpt("error", error == null ? null : error.toJSONObject());
    }
}
