/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.TrackingInfo;

/** sentTimeMs is 0 when the send time is not known. */
public class PushNotificationReceived extends DiscreteEventTracked {
    private final long sentTimeMs;

    public PushNotificationReceived(long sentTimeMs, long timeMs, TrackingInfo trackingInfo) {
        super(timeMs, trackingInfo);
        this.sentTimeMs = sentTimeMs;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        super.writeFields(json);
        json.put("sentTimeMs", sentTimeMs);
    }
}
