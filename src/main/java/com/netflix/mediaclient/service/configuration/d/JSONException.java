/*
 * Base for plain web configuration requests such as ServerError. When given an EndpointProvider it
 * keeps it in the JSONException field and calls Request with that provider's getUrlString(null).
 * It also adds device headers to the getLogTag map.
 */
package com.netflix.mediaclient.service.configuration.d;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

abstract class JSONException<T> extends com.netflix.mediaclient.service.webclient.volley.values<T> {
    JSONException(Context context) {
        super(context);
    }

    @Override
    public final void AuthFailureError(com.netflix.mediaclient.service.webclient.EndpointProvider networkError) {
        JSONException = networkError;
        Request(JSONException.getUrlString(null));
    }

    @Override
    public final Map<String, String> getLogTag() throws com.netflix.android.volley.AuthFailureError {
        Map<String, String> logTag = super.getLogTag();
        // Starts from an empty map when the parent gives none, so device headers are still added.
        if(logTag == null) {
            logTag = new HashMap<String, String>();
        }

        com.netflix.mediaclient.util.AuthorizationCredentials.addDeviceHeaders(AuthFailureError, logTag);
        return logTag;
    }
}
