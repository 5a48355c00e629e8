/* Stands in for the maker's message-security library (MSL), which cannot be had: an entity authentication scheme. */
package com.netflix.msl.b;

public class CacheDispatcher$1 {
    /** The entity is the device, named by its ESN. */
    public static final CacheDispatcher$1 Cache = new CacheDispatcher$1("ESN");
    /** The entity's keys come from a key store (b.INetworkDispatcher). */
    public static final CacheDispatcher$1 CacheDispatcher = new CacheDispatcher$1("KEY_STORE");

    private final String name;

    protected CacheDispatcher$1(final String name) {
        this.name = name;
    }

    /** @return the scheme's name. */
    public final String BuildConfig() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
