package com.netflix.mediaclient.e;

import android.util.Log;

/**
 * The SDK's second logger, as the newer files name it: a tag, a format and its arguments, with an
 * optional throwable, written to the Android log.
 */
public class values {
    static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    /** Debug. */
    public static void valueOf(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    /** Debug. */
    public static void JSONException(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    /** Info. */
    public static void values(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    /** Error. */
    public static void AuthFailureError(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /** Error with its throwable. */
    public static void NetworkError(String tag, Throwable throwable, String format, Object... args) {
        Log.e(tag, format(format, args), throwable);
    }
}
