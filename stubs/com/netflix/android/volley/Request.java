package com.netflix.android.volley;

import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the request of the maker's Volley fork: a Volley request whose priority, tag,
 * parameters and headers are read through the fork's names (logIx, ServerError, getLogTag, logVx),
 * which requests override.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {
    /** The fork's request priorities, in Volley's order. */
    public enum valueOf {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** Priority. */
    public valueOf logIx() {
        return valueOf.NORMAL;
    }

    /** Tag (what cancelAll matches). */
    public Object ServerError() {
        return super.getTag();
    }

    /** Body parameters. */
    public Map<String, String> getLogTag() throws AuthFailureError {
        return null;
    }

    /** Headers. */
    public Map<String, String> logVx() throws AuthFailureError {
        return Collections.emptyMap();
    }

    @Override
    public Priority getPriority() {
        return Priority.valueOf(logIx().name());
    }

    @Override
    public Object getTag() {
        return ServerError();
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return getLogTag();
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        return logVx();
    }
}
