/*
 * Volley BasicNetwork that wraps each performRequest with CacheDispatcher$1 callbacks. One
 * callback runs before the network call, one gets the response on success, and one gets the error
 * on a VolleyError, which is then rethrown. Subclasses supply these callbacks. Cache$Entry does
 * nothing by default and is reached through BuildConfig(request, map).
 */
package com.netflix.mediaclient.service.e;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;

import java.util.Map;

public abstract class Cache extends BasicNetwork implements CacheDispatcher$1 {
    public Cache(Context context, HttpStack httpStack) {
        super(httpStack);
        context.getApplicationContext();
    }

    @Override // com.android.volley.toolbox.BasicNetwork
    public final NetworkResponse performRequest(com.android.volley.Request<?> request) throws VolleyError {
        return performWithListeners(request);
    }

    private NetworkResponse performWithListeners(com.android.volley.Request<?> request) throws VolleyError {
        try {
            CacheDispatcher(request);
            NetworkResponse performRequest = super.performRequest(request);
            // The success callback runs only after the network call returns a response, and before
            // that response goes back to Volley.
            BuildConfig(request, performRequest);
            return performRequest;
        } catch (VolleyError e) {
            // On a VolleyError the success callback is skipped. The error is passed to the failure
            // callback and rethrown, so callers still see the failure.
            CacheDispatcher(request, e);
            throw e;
        }
    }

    public final void BuildConfig(com.android.volley.Request request, Map<String, String> map) {
        Cache$Entry(request, map);
    }

    @Override // com.netflix.mediaclient.service.e.CacheDispatcher$1
    public void Cache$Entry(com.android.volley.Request<?> request, Map<String, String> map) {
    }
}
