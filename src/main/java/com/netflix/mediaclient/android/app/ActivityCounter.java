package com.netflix.mediaclient.android.app;

import android.app.Activity;

/**
 * The app's started activities, as ActivityTracker counts them: whether any is started, how many
 * were created, and listeners told when the first starts (onForeground) and the last stops
 * (onBackground).
 */
public interface ActivityCounter {
    boolean isInForeground();

    int getCreatedCount();

    void activityStarted(Activity activity);

    void addListener(Listener listener);

    interface Listener {
        void onForeground(ActivityCounter counter);

        void onBackground(ActivityCounter counter);
    }
}
