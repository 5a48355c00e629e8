/* Stands in for the maker's message-security library (MSL), which cannot be had: a message encoding format. */
package com.netflix.msl.io;

public final class NetworkDispatcher$NetworkCallback {
    public static final NetworkDispatcher$NetworkCallback BuildConfig = new NetworkDispatcher$NetworkCallback("BINARY");
    /** The format that the encoder (io.CacheDispatcher) writes. */
    public static final NetworkDispatcher$NetworkCallback CacheDispatcher = new NetworkDispatcher$NetworkCallback("JSON");

    private final String name;

    private NetworkDispatcher$NetworkCallback(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
