/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;

public class PushNotificationAcknowledged extends DiscreteEventTracked {
    public PushNotificationAcknowledged(long timeMs, TrackingInfo trackingInfo) {
        super(timeMs, trackingInfo);
    }
}
