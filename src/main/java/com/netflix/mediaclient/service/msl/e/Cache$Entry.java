package com.netflix.mediaclient.service.msl.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * An MSL request that names its path (Request$ResourceLocationType()) and its headers
 * (NoConnectionError()); its URL is set by RequestQueue$RequestFilter() through CacheDispatcher(url)
 * from the endpoint provider CacheDispatcher$1().
 */
public abstract class Cache$Entry<T> extends CacheDispatcher<T> {
    private static final com.netflix.mediaclient.service.webclient.EndpointProvider ENDPOINTS =
            new com.netflix.mediaclient.service.webclient.EndpointProvider();
    /** The device, for the parameters every request carries. */
    protected Context BuildConfig_4;
    /** What the endpoint provider adds headers for. */
    protected Object AuthFailureError_5;
    private String url;

    /** The endpoint provider. */
    public static com.netflix.mediaclient.service.webclient.EndpointProvider CacheDispatcher$1() {
        return ENDPOINTS;
    }

    /** Sets the URL: none at this level. */
    protected void RequestQueue$RequestFilter() {
    }

    public final void CacheDispatcher(final String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        if (url == null) {
            RequestQueue$RequestFilter();
        }
        return url;
    }

    protected Map<String, String> NoConnectionError() throws com.android.volley.AuthFailureError {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> NetworkDispatcher$NetworkCallback() throws com.android.volley.AuthFailureError {
        final Map<String, String> headers = NoConnectionError();
        return headers == null ? new HashMap<String, String>() : headers;
    }

    /** The path the message is posted to. */
    public abstract String Request$ResourceLocationType();

    @Override
    protected final String RequestQueue$1() {
        return Request$ResourceLocationType();
    }
}
