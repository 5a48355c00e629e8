package com.netflix.mediaclient.android.app;

/**
 * Ignores both callbacks; the class is not final, so a subclass can override either one.
 */
public class EmptyCacheListener implements Cache.Cache_2 {
   public void AuthFailureError(Cache cache) {
   }

   public void BuildConfig(Cache cache) {
   }
}
