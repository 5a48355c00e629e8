package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayDeque;

/**
 * The crash reporter: it keeps the game's latest breadcrumbs and handled exceptions, which go into
 * the report of the next crash, and the configuration handed to the game.
 */
public final class valueOf {
    /** Only the latest entries of each kind are kept. */
    private static final int MAX_ENTRIES = 32;

    private final ArrayDeque<String> breadcrumbs = new ArrayDeque<>();
    private final ArrayDeque<Throwable> handledExceptions = new ArrayDeque<>();
    private CrashReporterConfig config;

    private valueOf() {
    }

    public static final class AuthFailureError {
        private static final valueOf INSTANCE = new valueOf();

        private AuthFailureError() {
        }

        public static valueOf NetworkError() {
            return INSTANCE;
        }
    }

    /** Starts the reporter for the application; a second start keeps the first configuration. */
    public synchronized void JSONException(Context context) {
        if (config == null) {
            config = new CrashReporterConfig();
        }
    }

    /** Leaves a breadcrumb. */
    public synchronized void AuthFailureError(String message) {
        add(breadcrumbs, message);
    }

    /** Records an exception that the game handled. */
    public synchronized void valueOf(Throwable throwable) {
        add(handledExceptions, throwable);
    }

    public synchronized CrashReporterConfig values(Context context) {
        JSONException(context);
        return config;
    }

    /** The breadcrumbs, oldest first. */
    public synchronized JSONArray breadcrumbs() {
        return new JSONArray(breadcrumbs);
    }

    /** The handled exceptions as logged errors, oldest first. */
    public synchronized JSONArray handledExceptions() throws JSONException {
        JSONArray array = new JSONArray();
        for (Throwable throwable : handledExceptions) {
            array.put(ExtCLUtils.toError("handledException", throwable).toJSONObject());
        }
        return array;
    }

    private static <T> void add(ArrayDeque<T> entries, T entry) {
        if (entry == null) {
            return;
        }
        if (entries.size() == MAX_ENTRIES) {
            entries.removeFirst();
        }
        entries.addLast(entry);
    }
}
