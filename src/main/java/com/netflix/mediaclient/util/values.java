package com.netflix.mediaclient.util;

import java.util.List;
import java.util.Map;

/**
 * The answer of an MSL request as the request bases hand it to the HTTP stack: the payload bytes
 * and the HTTP response headers.
 */
public class values {
    public final byte[] BuildConfig;
    public final Map<String, List<String>> Cache$Entry;

    public values(final byte[] data, final Map<String, List<String>> headers) {
        this.BuildConfig = data;
        this.Cache$Entry = headers;
    }
}
