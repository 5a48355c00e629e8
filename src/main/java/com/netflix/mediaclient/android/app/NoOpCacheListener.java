package com.netflix.mediaclient.android.app;

/**
 * Both callbacks do nothing; the class is not final, so a subclass can override just one.
 */
public class NoOpCacheListener implements Cache.Cache_2 {
   public void AuthFailureError(Cache cache) {
   }

   public void BuildConfig(Cache cache) {
   }
}
