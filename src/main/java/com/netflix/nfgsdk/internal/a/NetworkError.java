package com.netflix.nfgsdk.internal.a;

import com.netflix.cl.model.event.discrete.DiscreteEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that the game sends with sendCLEvent: its own JSON, under the spec version it names.
 * No JSON, or JSON that does not parse as an object, keeps the event from being logged.
 */
public final class NetworkError extends DiscreteEvent {
    private final String json;
    private final String specVersion;

    public NetworkError(String json, String specVersion) {
        this.json = json;
        this.specVersion = specVersion;
    }

    @Override
    protected void writeFields(JSONObject event) throws JSONException {
        if (json == null) {
            throw new JSONException("no event");
        }
        event.put("gameEvent", new JSONObject(json));
        event.putOpt("specVersion", specVersion);
    }
}
