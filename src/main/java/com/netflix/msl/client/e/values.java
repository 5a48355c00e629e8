package com.netflix.msl.client.e;

import java.util.List;
import java.util.Map;

/**
 * <p>An interface for listening to responses.</p>
 *
 * <p>The {@link #values(Map)} method will be invoked with the HTTP response
 * headers.</p>
 */
public interface values {
    /**
     * <p>Called with the HTTP response headers.</p>
     *
     * @param headers headers.
     */
    void values(Map<String, List<String>> headers);
}
