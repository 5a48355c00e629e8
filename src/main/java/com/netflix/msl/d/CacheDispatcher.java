/*
 * Builds four named instances in its static initializer; only the "WIDEVINE" one is kept, in
 * Cache$Entry, and the constructor is private.
 */
package com.netflix.msl.d;

public final class CacheDispatcher extends BuildConfig {
    public static final BuildConfig Cache$Entry;

    static {
        new CacheDispatcher("AUTHENTICATED_DH");
        Cache$Entry = new CacheDispatcher("WIDEVINE");
        new CacheDispatcher("ANYCAST");
        new CacheDispatcher("");
    }

    private CacheDispatcher(String str) {
        super(str);
    }
}
