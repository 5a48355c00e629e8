/*
 * Gives empty bodies for both ActivityCounter listener callbacks; the class is not final, so a
 * subclass can override either one alone.
 */
package com.netflix.mediaclient.android.app;

public class NoOpActivityCounterListener implements ActivityCounter.Listener {
   public void onBackground(ActivityCounter counter) {
   }

   public void onForeground(ActivityCounter counter) {
   }
}
