/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;

public class SignInFailed extends DiscreteEvent {
    private final AuthType authType;

    public SignInFailed(AuthType authType) {
        this.authType = authType;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("authType", authType == null ? null : authType.name());
    }
}
