package com.netflix.mediaclient.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * An API call as the MSL envelope carries it (path, method, headers, query, payload), and the
 * reader of a received MSL message's payload.
 */
public final class logV {
    /** The path. */
    public final String values;
    /** The HTTP method. */
    public final String valueOf;
    /** The headers, or null. */
    public final Map<String, String> AuthFailureError;
    /** The query. */
    public final String JSONException;
    /** The payload, or null. */
    public final String NetworkError;

    public logV(final String path, final String method, final Map<String, String> headers, final String query, final String payload) {
        this.values = path;
        this.valueOf = method;
        this.AuthFailureError = headers;
        this.JSONException = query;
        this.NetworkError = payload;
    }

    /** @return the payload bytes of the received message. */
    public static byte[] JSONException(final com.netflix.msl.d.Request$ResourceLocationType message) throws IOException {
        try (InputStream in = message) {
            return in.readAllBytes();
        }
    }
}
