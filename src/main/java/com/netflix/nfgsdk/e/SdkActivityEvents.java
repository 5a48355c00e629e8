package com.netflix.nfgsdk.e;

/**
 * Tells its listeners when the first SDK screen starts (onFirstSdkActivityStarted) and when the last one stops
 * (onLastSdkActivityStopped); ActivityTracker implements it.
 */
public interface SdkActivityEvents {
    void addSdkActivityListener(Listener listener);

    interface Listener {
        void onFirstSdkActivityStarted();

        void onLastSdkActivityStopped();
    }
}
