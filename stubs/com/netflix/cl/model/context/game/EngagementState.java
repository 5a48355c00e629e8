/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.context.game;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.context.LogContext;
import com.netflix.cl.model.game.EngagementType;

public class EngagementState extends LogContext {
    private final EngagementType engagement;

    public EngagementState(EngagementType engagement) {
        this.engagement = engagement;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("engagement", engagement == null ? null : engagement.name());
    }
}
