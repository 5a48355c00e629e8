package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers: the main-looper handler, a main-thread test, and the two thread checks that
 * callers make (game callbacks on the main thread, disk work off it). A failed check is logged.
 */
public final class logWx {
    public static final Handler values = new Handler(Looper.getMainLooper());

    private logWx() {
    }

    /** True when the caller runs on the main thread. */
    public static boolean JSONException() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Checks that the caller is off the main thread. */
    public static void AuthFailureError() {
        if (JSONException()) {
            com.netflix.mediaclient.b.Log.e("nf_threads", "disk work on the main thread");
        }
    }

    /** Checks that the caller is on the main thread. */
    public static void values() {
        if (!JSONException()) {
            com.netflix.mediaclient.b.Log.e("nf_threads", "expected the main thread, called on %s", Thread.currentThread().getName());
        }
    }
}
