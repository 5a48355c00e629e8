/*
 * Holds fixed string pieces: a prefix set once in the static initializer after calling
 * DeviceUtils.BuildConfig(), plus constant separator, delimiter and secret getters.
 */
package com.netflix.mediaclient.d;

import com.netflix.mediaclient.util.DeviceUtils;

public final class EsnPrefix {
    private static String prefix;

    static {
        DeviceUtils.BuildConfig();
        prefix = "NFANDROID1-";
    }

    public static String getPrefix() {
        return prefix;
    }

    public static String getSeparator() {
        return "_";
    }

    public static String getSecret() {
        return "SECRET_PLACEHOLDER";
    }

    public static String getDelimiter() {
        return "-";
    }
}
