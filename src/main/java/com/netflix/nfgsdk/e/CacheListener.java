/*
 * Listener that receives an Entry object exposing hit and miss callbacks.
 */
package com.netflix.nfgsdk.e;

public interface CacheListener {

    interface Entry{
        void onHit();

        void onMiss();
    }

    void onEntry(Entry state);

}
