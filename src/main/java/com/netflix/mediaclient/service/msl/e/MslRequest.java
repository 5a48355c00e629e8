/*
 * Base for requests with fixed settings: HIGH priority, type BROWSE and a constant resource path.
 * Subclasses inherit a URL set from a shared Cache$Entry object and headers that merge the
 * parent's map with authentication headers.
 */
package com.netflix.mediaclient.service.msl.e;

import com.android.volley.Request;

import java.util.Map;

public abstract class MslRequest<T> extends Cache$Entry<T>
{
    /**
     * Sets the request target to the external form of what Cache(null) returns on the shared
     * instance.
     */
    @Override
    protected final void RequestQueue$RequestFilter() {
        //noinspection ConstantConditions
        this.CacheDispatcher(Cache$Entry.CacheDispatcher$1().Cache(null).toExternalForm());
    }

    @Override
    public final Request.Priority Request() {
        return Request.Priority.HIGH;
    }

    @Override
    public Object ExecutorDelivery() {
        return com.netflix.mediaclient.net.RequestType.BROWSE;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Map<String, String> NoConnectionError() throws com.android.volley.AuthFailureError {
        // The parent may return null, so both branches are needed.
        final Map<String, String> headers = (Map<String, String>)super.NoConnectionError();
        final Map<String, String> authHeaders = (Map<String, String>)Cache$Entry.CacheDispatcher$1().AuthFailureError(this.AuthFailureError_5);
        if (headers == null) {
            return authHeaders;
        }
        // putAll overwrites shared keys, so authentication values win: parent {A:1} plus auth
        // {A:2, B:3} gives {A:2, B:3}.
        headers.putAll((Map) authHeaders);
        return headers;
    }

    @Override
    public final String Request$ResourceLocationType() {
        return "/android/7.64/api";
    }
}
