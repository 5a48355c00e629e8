/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.event.discrete.DiscreteEvent;

public class GameplayStop extends DiscreteEvent {
    private final Long durationMs;
    private final String sessionId;

    public GameplayStop() {
        this(null, null);
    }

    public GameplayStop(Long durationMs, String sessionId) {
        this.durationMs = durationMs;
        this.sessionId = sessionId;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("durationMs", durationMs);
        json.putOpt("sessionId", sessionId);
    }
}
