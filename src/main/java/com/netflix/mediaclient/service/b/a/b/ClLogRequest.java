/*
 * A low-priority request of type LOG_CLV2 that sends its JSON payload to the /ichnaea/cl2 path and
 * reports the outcome to an optional listener by event name. A reply is parsed through
 * RetryPolicy().NetworkError using this request's valueOf(). Success reaches Cache(response),
 * which calls onEventsDelivered. A failure status reaches CacheDispatcher(status), which calls
 * onEventsDeliveryFailed. A null listener makes both reports no-ops.
 */
package com.netflix.mediaclient.service.b.a.b;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.net.RequestType;
import com.netflix.mediaclient.service.b.a.EventListener;
import com.netflix.mediaclient.util.MslResponse;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.util.Map;

final class ClLogRequest extends CacheDispatcher {
  private EventListener listener;
  private String eventName;
  private String payload;

  ClLogRequest(String rawEventName, String rawPayload, EventListener rawListener) {
    this.listener = rawListener;
    this.eventName = rawEventName;
    this.payload = rawPayload;
  }

  @Override
  public final Request.Priority Request() {
    return Request.Priority.LOW;
  }

  @Override
  public final Object ExecutorDelivery() {
    return RequestType.LOG_CLV2;
  }

  @Override
  public final String ResponseDelivery() {
    return this.payload;
  }

  @Override
  public final Map<String, String> NetworkDispatcher$NetworkCallback() throws com.android.volley.AuthFailureError {
    // Adds to the map the parent builds, so headers it sets are kept, while put replaces any
    // Content-Type already present.
    Map<String, String> headers = super.NetworkDispatcher$NetworkCallback();
    headers.put("Content-Type", "application/json");
    return headers;
  }

  @Override
  public final void CacheDispatcher(Status status) {
    NetworkError();
    if (this.listener != null) {
      this.listener.onEventsDeliveryFailed(this.eventName);
    }
  }

  @Override
  protected final MslResponse CacheDispatcher(byte[] data, Map headers, String httpLoggingHandler, com.netflix.msl.g.CacheDispatcher mslCallback) throws IOException, MslException, MslErrorException {
    return RetryPolicy().NetworkError(data, headers, httpLoggingHandler, mslCallback, valueOf());
  }

  @Override
  public final void Cache(Object response) {
    if (this.listener != null) {
      this.listener.onEventsDelivered(this.eventName);
    }
  }

  @Override
  public final String NetworkError() {
    return "application/json";
  }

  @Override
  protected final Object RequestQueue() throws VolleyError {
    return "OK";
  }

  @Override
  protected final String RequestQueue$1() {
    return "/ichnaea/cl2";
  }
}
