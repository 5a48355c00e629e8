/*
 * Wraps a network call in hooks. valueOf(request) calls values(request), then the parent class's
 * valueOf, then JSONException(request, result) with that result. On a VolleyError it calls
 * valueOf(request, error) instead. NetworkError(request, headers) forwards to valueOf(request,
 * headers), which does nothing unless a subclass overrides it.
 */
package com.netflix.mediaclient.service.b;

import android.content.Context;

import com.netflix.android.volley.VolleyError;

import java.util.Map;

/**
 * Runs the request hooks before and after the request is performed, and reports errors to them.
 */
public abstract class NgpRequestHandler extends com.netflix.android.volley.a.NetworkError implements Request {

  public NgpRequestHandler(Context context, com.netflix.android.volley.a.JSONException cacheHandler) {
    super(cacheHandler);
    context.getApplicationContext();
  }

  @Override
  public final com.netflix.nfgsdk.internal.graphql.data.d.NetworkError valueOf(com.netflix.android.volley.Request<?> request) throws VolleyError {
    return performRequest(request);
  }

  private com.netflix.nfgsdk.internal.graphql.data.d.NetworkError performRequest(com.netflix.android.volley.Request<?> request) throws VolleyError {
    try {
      values(request);
      com.netflix.nfgsdk.internal.graphql.data.d.NetworkError result = super.valueOf(request);
      JSONException(request, result);
      return result;
    } catch (VolleyError e) {
      valueOf(request, e);
      // Rethrowing after the error hook keeps the failure visible to the caller, so the hook can
      // observe the error but cannot turn it into a result.
      throw e;
    }
  }

  @Override
  public final void NetworkError(com.netflix.android.volley.Request request, Map<String, String> responseHeaders) {
    valueOf(request, responseHeaders);
  }

  @Override
  public void valueOf(com.netflix.android.volley.Request<?> request, Map<String, String> responseHeaders) {
    // Default implementation does nothing
  }
}
