package com.netflix.mediaclient.service.msl.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GraphQL request sent through MSL to the API path: the body is reinitForVppa() when init()
 * says the request composes it, else {"query": ExtLogger()}.
 */
public abstract class NetworkError<T> extends values<T> {
    /** The GraphQL query text. */
    public abstract String ExtLogger();

    /** Whether reinitForVppa() gives the whole body. */
    public boolean init() {
        return false;
    }

    /** The whole body, when init() says so. */
    public String reinitForVppa() {
        return null;
    }

    @Override
    public final String ResponseDelivery() {
        if (init()) {
            return reinitForVppa();
        }
        try {
            return new JSONObject().put("query", ExtLogger()).toString();
        } catch (final JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final java.util.Map<String, String> NetworkDispatcher$NetworkCallback() {
        final java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("Content-Type", NetworkError());
        return headers;
    }

    @Override
    protected final String RequestQueue$1() {
        return "/android/7.64/api";
    }
}
