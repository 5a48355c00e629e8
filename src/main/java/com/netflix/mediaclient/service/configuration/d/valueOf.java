/*
 * Base for MSL configuration requests on msl.d.valueOf, extended by values. It fixes high
 * priority, the CONFIG request type and the masterConfig path, and takes the URL from the endpoint
 * provider. logVx merges the provider's request parameters into the parent map. getLogTag adds
 * device headers and then passes the map to values.
 */
package com.netflix.mediaclient.service.configuration.d;

import com.netflix.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

abstract class valueOf<T> extends com.netflix.mediaclient.service.msl.d.valueOf<T> {
    @Override
    public final Request.valueOf logIx() {
        return Request.valueOf.HIGH;
    }

    @Override
    public final Object ServerError() {
        return com.netflix.mediaclient.net.RequestType.CONFIG;
    }

    @Override
    public final void eventAdded() {
        NoConnectionError(JSONException_4.getEndpointProvider().getUrlString(null));
    }

    @Override
    public final Map<String, String> logVx() throws com.netflix.android.volley.AuthFailureError {
        Map<String, String> customHeaders = super.logVx();
        if(customHeaders == null) {
            // With no parent map the provider's map itself is returned; otherwise its entries
            // replace parent entries of the same name.
            customHeaders = JSONException_4.getEndpointProvider().getRequestParams();
        } else {
            customHeaders.putAll(JSONException_4.getEndpointProvider().getRequestParams());
        }
        return customHeaders;
    }

    @Override
    public final Map<String, String> getLogTag() throws com.netflix.android.volley.AuthFailureError {
        Map<String, String> logTag = super.getLogTag();
        if(logTag == null) {
            // Starts from an empty map when the parent gives none, so device headers are still
            // added.
            logTag = new HashMap<String, String>();
        }

        com.netflix.mediaclient.util.AuthorizationCredentials.addDeviceHeaders(values_4, logTag);
        // Runs after the device headers are added, so values sees them in the map.
        this.values(logTag);
        return logTag;
    }

    @Override
    public final String canSendEvent() {
        return "/android/samurai/masterConfig";
    }
}
