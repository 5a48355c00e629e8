/*
 * Base for configuration requests on the volley AuthFailureError class. When given a webclient
 * CacheDispatcher it stores it and calls CacheDispatcher$1 with that object's BuildConfig(null).
 * Its parameter map always gains device headers.
 */
package com.netflix.mediaclient.service.configuration.d;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

abstract class CacheDispatcher<T> extends com.netflix.mediaclient.service.webclient.volley.AuthFailureError<T> {
    CacheDispatcher(Context context) {
        super(context);
    }

    @Override
    public final void AuthFailureError(com.netflix.mediaclient.service.webclient.CacheDispatcher cacheEntry) {
        AuthFailureError_5 = cacheEntry;
        // Reads through the field just stored, so the store has to come first.
        CacheDispatcher$1(AuthFailureError_5.BuildConfig(null));
    }

    @Override
    public final Map<String, String> NetworkDispatcher$NetworkCallback() throws com.android.volley.AuthFailureError {
        Map<String, String> params = super.NetworkDispatcher$NetworkCallback();
        // Starts from an empty map when the parent gives none, so device headers are still added.
        if(params == null) {
            params = new HashMap<String, String>();
        }
        com.netflix.mediaclient.util.AuthorizationCredentials.addDeviceHeaders(BuildConfig, params);
        return params;
    }
}
