/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model;

/** The tracking data that a tracked event carries; the SDK builds it from a message payload. */
public interface TrackingInfo extends Data {
}
