/*
 * Declares a source that accepts activities and reports a count and an active flag; registered
 * Listeners receive that source in attach and detach callbacks.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;

public interface ActivityListener {
   void addListener(ActivityListener.Listener listener);

   int getCount();

   boolean isActive();

   void onActivity(Activity activity);

   public interface Listener {
      void onAttached(ActivityListener source);

      void onDetached(ActivityListener source);
   }
}
