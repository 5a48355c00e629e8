package com.netflix.mediaclient.util.e;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * Keeps the environment the SDK talks to (the user agent sets it back to production on logout).
 */
public final class EnvironmentStore {
    private EnvironmentStore() {
    }

    public static void setEnvironment(Context context, String environment) {
        PreferenceUtils.putStringPref(context, "nf_environment", environment);
    }
}
