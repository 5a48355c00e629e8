/* Stands in for the maker's message-security library (MSL), which cannot be had: error constants of the other naming generation. */
package com.netflix.msl;

public final class NetworkError {
    /** The entity authentication scheme is not permitted for the entity (the same error as Cache.ImageLoader). */
    public static final Cache isDisabled = Cache.ImageLoader;

    private NetworkError() {
    }
}
