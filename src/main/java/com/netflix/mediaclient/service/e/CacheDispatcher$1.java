/*
 * Request lifecycle callbacks, in the order Cache calls them: CacheDispatcher(request) before
 * sending, then BuildConfig with the response or CacheDispatcher with the VolleyError. Cache$Entry
 * receives a string map.
 */
package com.netflix.mediaclient.service.e;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.Map;

public interface CacheDispatcher$1 {
    void BuildConfig(com.android.volley.Request<?> request, NetworkResponse networkResponse);

    void Cache$Entry(com.android.volley.Request<?> request, Map<String, String> map);

    void CacheDispatcher(com.android.volley.Request<?> request);

    void CacheDispatcher(com.android.volley.Request<?> request, VolleyError volleyError);
}
