/*
 * Receives, by event name, whether a log request's events were delivered or failed.
 */
package com.netflix.mediaclient.service.b.a;

public interface EventListener {

  void onEventsDelivered(String eventName);

  void onEventsDeliveryFailed(String eventName);
}
