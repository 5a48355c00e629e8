package com.netflix.mediaclient.b;

/**
 * The SDK's logger: a tag, a format and its arguments, with an optional throwable, written to the
 * Android log at the level each method stands for.
 */
public final class Log {
    private Log() {
    }

    static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    /** Debug. */
    public static void d(String tag, String format, Object... args) {
        android.util.Log.d(tag, format(format, args));
    }

    /** Verbose. */
    public static void v(String tag, String format, Object... args) {
        android.util.Log.v(tag, format(format, args));
    }

    public static void v(String tag, Throwable throwable, String format, Object... args) {
        android.util.Log.v(tag, format(format, args), throwable);
    }

    /** Info. */
    public static void i(String tag, String format, Object... args) {
        android.util.Log.i(tag, format(format, args));
    }

    /** Error. */
    public static void e(String tag, String format, Object... args) {
        android.util.Log.e(tag, format(format, args));
    }

    /** Warning. */
    public static void w(String tag, String format, Object... args) {
        android.util.Log.w(tag, format(format, args));
    }
}
