package com.netflix.mediaclient.android.app;

import android.app.Activity;

/**
 * The app's started activities, as ActivityTracker counts them: whether any is started, how many
 * were created, and listeners told when the first starts (BuildConfig) and the last stops
 * (AuthFailureError).
 */
public interface Cache {
    boolean AuthFailureError();

    int Cache();

    void BuildConfig(Activity activity);

    void Cache(Cache_2 listener);

    interface Cache_2 {
        void BuildConfig(Cache cache);

        void AuthFailureError(Cache cache);
    }
}
