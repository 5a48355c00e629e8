/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.TrackingInfo;

/** A local notification scheduled to show after durationMs, with its payload. */
public class LocalNotificationScheduled extends DiscreteEventTracked {
    private final long durationMs;
    private final JSONObject payload;

    public LocalNotificationScheduled(long durationMs, JSONObject payload, long timeMs, TrackingInfo trackingInfo) {
        super(timeMs, trackingInfo);
        this.durationMs = durationMs;
        this.payload = payload;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        super.writeFields(json);
        json.put("durationMs", durationMs);
        json.putOpt("payload", payload);
    }
}
