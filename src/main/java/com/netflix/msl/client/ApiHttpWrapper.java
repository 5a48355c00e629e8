/*
 * Holds an API HTTP message's version, headers, status code and body bytes, with fluent accessors
 * and a UTF-8 view of the body. Lombok's @Data adds getters, equals, hashCode and toString.
 */
package com.netflix.msl.client;

import java.nio.charset.Charset;
import java.util.Map;

import lombok.Data;

/**
 * <p>
 * Holds the version, headers, status and data of an API HTTP message.
 * </p>
 */
@Data
public final class ApiHttpWrapper {
    public ApiHttpWrapper(final String version, final Map<String, String> headers, final int status, final byte[] data) {
        // The map and array are kept as given, so later changes made by the caller through them
        // show through.
        this.version = version;
        this.headers = headers;
        this.status = status;
        this.data = data;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public int status() {
        return status;
    }

    public byte[] data() {
        return data;
    }

    public String asString() {
        // A new String is decoded on every call. Malformed UTF-8 bytes become replacement
        // characters instead of an error, and null data throws NullPointerException.
        return new String(data, Charset.forName("UTF-8"));
    }

    private final String version;
    private final Map<String, String> headers;
    private final int status;
    private final byte[] data;
}
