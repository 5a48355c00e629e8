package com.netflix.mediaclient.util;

import android.util.Base64;

/**
 * Byte/text codec of the stores: Base64 on one line.
 */
public final class CacheDispatcher {
    private CacheDispatcher() {
    }

    public static String Cache(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] BuildConfig(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
