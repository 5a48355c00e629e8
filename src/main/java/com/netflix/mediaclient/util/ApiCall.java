package com.netflix.mediaclient.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * An API call as the MSL envelope carries it (path, method, headers, query, payload), and the
 * reader of a received MSL message's payload.
 */
public final class ApiCall {
    /** The path. */
    public final String path;
    /** The HTTP method. */
    public final String method;
    /** The headers, or null. */
    public final Map<String, String> headers;
    /** The query. */
    public final String query;
    /** The payload, or null. */
    public final String payload;

    public ApiCall(final String path, final String method, final Map<String, String> headers, final String query, final String payload) {
        this.path = path;
        this.method = method;
        this.headers = headers;
        this.query = query;
        this.payload = payload;
    }

    /** @return the payload bytes of the received message. */
    public static byte[] readPayload(final com.netflix.msl.d.Request$ResourceLocationType message) throws IOException {
        try (InputStream in = message) {
            return in.readAllBytes();
        }
    }
}
