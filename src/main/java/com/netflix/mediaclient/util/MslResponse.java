package com.netflix.mediaclient.util;

import java.util.List;
import java.util.Map;

/**
 * The answer of an MSL request as the request bases hand it to the HTTP stack: the payload bytes
 * and the HTTP response headers.
 */
public class MslResponse {
    public final byte[] data;
    public final Map<String, List<String>> headers;

    public MslResponse(final byte[] data, final Map<String, List<String>> headers) {
        this.data = data;
        this.headers = headers;
    }
}
