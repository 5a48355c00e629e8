package com.netflix.nfgsdk.e;

/**
 * Tells its listeners when the first SDK screen starts (BuildConfig) and when the last one stops
 * (Cache$Entry); ActivityTracker implements it.
 */
public interface Cache$Entry {
    void AuthFailureError(Entry listener);

    interface Entry {
        void BuildConfig();

        void Cache$Entry();
    }
}
