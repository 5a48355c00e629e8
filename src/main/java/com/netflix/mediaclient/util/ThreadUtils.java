package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers: the main-looper handler, a main-thread test, and the two thread checks that
 * callers make (game callbacks on the main thread, disk work off it). A failed check is logged.
 */
public final class ThreadUtils {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** True when the caller runs on the main thread. */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Checks that the caller is off the main thread. */
    public static void checkNotMainThread() {
        if (isMainThread()) {
            com.netflix.mediaclient.b.Log.e("nf_threads", "disk work on the main thread");
        }
    }

    /** Checks that the caller is on the main thread. */
    public static void checkMainThread() {
        if (!isMainThread()) {
            com.netflix.mediaclient.b.Log.e("nf_threads", "expected the main thread, called on %s", Thread.currentThread().getName());
        }
    }
}
