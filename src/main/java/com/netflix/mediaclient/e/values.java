package com.netflix.mediaclient.e;

import android.util.Log;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.getLogTag;
import com.netflix.android.volley.logIx;
import com.netflix.android.volley.logVx;

import java.util.concurrent.BlockingQueue;

/**
 * The SDK's second logger, as the newer files name it: a tag, a format and its arguments, with an
 * optional throwable, written to the Android log. Under the same name, the factory that the
 * request queue makes its network dispatchers with (net.DispatcherFactory).
 */
public abstract class values {
    /** A network dispatcher for the queue, network, cache, delivery and stack name given. */
    public abstract getLogTag createDispatcher(BlockingQueue<Request> queue, logVx network,
            com.netflix.android.volley.valueOf cache, logIx delivery, String stack);

    static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    /** Debug. */
    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    /** Info. */
    public static void info(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    /** Error. */
    public static void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /** Error with its throwable. */
    public static void errorWithThrowable(String tag, Throwable throwable, String format, Object... args) {
        Log.e(tag, format(format, args), throwable);
    }

    /** The app's language: the current profile's, or the device's when none is set. */
    public static AppLanguage getAppLanguage(android.content.Context context) {
        return new AppLanguage(context.getSharedPreferences("nfxpref", android.content.Context.MODE_PRIVATE));
    }

    /** The app's language, kept under "nf_app_language". */
    public static final class AppLanguage {
        private final android.content.SharedPreferences prefs;

        AppLanguage(android.content.SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** Sets the app's language; an empty one is ignored. */
        public void setLanguage(String language) {
            if (language != null && !language.isEmpty()) {
                prefs.edit().putString("nf_app_language", language).apply();
            }
        }

        /** Goes back to the device's language. */
        public void clear() {
            prefs.edit().remove("nf_app_language").apply();
        }

        public Language getLanguage() {
            return new Language(prefs.getString("nf_app_language", java.util.Locale.getDefault().toLanguageTag()));
        }
    }

    /** A language by its tag. */
    public static final class Language {
        private final String tag;

        Language(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /** The locale of this tag. */
        public java.util.Locale toLocale() {
            return java.util.Locale.forLanguageTag(tag);
        }
    }
}
