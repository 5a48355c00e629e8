/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;

/** The app moved from oldState to newState, in the game session given, if any. */
public class AppStateChanged extends DiscreteEvent {
    private final String sessionId;
    private final AppStateType newState;
    private final AppStateType oldState;

    public AppStateChanged(AppStateType newState, AppStateType oldState) {
        this(null, newState, oldState);
    }

    public AppStateChanged(String sessionId, AppStateType newState, AppStateType oldState) {
        this.sessionId = sessionId;
        this.newState = newState;
        this.oldState = oldState;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("sessionId", sessionId);
        json.putOpt("newState", newState == null ? null : newState.name());
        json.putOpt("oldState", oldState == null ? null : oldState.name());
    }
}
