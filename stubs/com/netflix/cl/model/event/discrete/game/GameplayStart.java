/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.event.discrete.DiscreteEvent;

public class GameplayStart extends DiscreteEvent {
    private final String sessionId;

    public GameplayStart() {
        this(null);
    }

    public GameplayStart(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("sessionId", sessionId);
    }
}
