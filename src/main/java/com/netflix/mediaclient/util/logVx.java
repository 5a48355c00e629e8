package com.netflix.mediaclient.util;

import android.content.Context;

/**
 * The MSL client callbacks' JSONException(String) hook.
 */
public final class logVx {
    private logVx() {
    }

    /** No caller: nothing in the client calls the hook, so what the string is cannot be read from the code. */
    public static void valueOf(Context context, String value) {
        throw new UnsupportedOperationException("no caller");
    }
}
