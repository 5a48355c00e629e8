package com.netflix.mediaclient.util;

import android.util.Base64;

/**
 * Byte/text codec of the stores: Base64 on one line.
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
