/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.TrackingInfo;

/** An event about a message: the time it happened and the message's tracking data. */
public abstract class DiscreteEventTracked extends DiscreteEvent {
    private final long timeMs;
    private final TrackingInfo trackingInfo;

    protected DiscreteEventTracked(long timeMs, TrackingInfo trackingInfo) {
        this.timeMs = timeMs;
        this.trackingInfo = trackingInfo;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("eventTimeMs", timeMs);
        json.putOpt("trackingInfo", trackingInfo == null ? null : trackingInfo.toJSONObject());
    }
}
