package com.netflix.mediaclient.b;

import android.util.Log;

/**
 * The SDK's logger: a tag, a format and its arguments, with an optional throwable, written to the
 * Android log at the level each method stands for.
 */
public final class CacheDispatcher {
    private CacheDispatcher() {
    }

    static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    /** Debug. */
    public static void Cache(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    /** Verbose. */
    public static void Cache$Entry(String tag, String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public static void Cache$Entry(String tag, Throwable throwable, String format, Object... args) {
        Log.v(tag, format(format, args), throwable);
    }

    /** Info. */
    public static void BuildConfig(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    /** Error. */
    public static void AuthFailureError(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /** Warning. */
    public static void CacheDispatcher(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }
}
