/*
 * Follows Android activity lifecycle callbacks to tell when the app gains its first started
 * activity or loses its last, and when SdkBaseActivity screens come and go. Starts are recorded by
 * activity hashCode in a set, and that set being non-empty defines foreground; a separate counter
 * tracks SDK activities. Listeners from addListener hear onForeground and onBackground on the
 * empty-to-non-empty transitions, and SDK listeners hear first-start and last-stop events. A
 * create/destroy counter runs apart from the start/stop bookkeeping.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityTracker extends SimpleActivityLifecycleCallbacks implements ActivityCounter, com.netflix.nfgsdk.e.SdkActivityEvents {
   /**
    * Starts at 1, not 0, so after one create and no destroy getCreatedCount() returns 2.
    */
   private final AtomicInteger createdCount = new AtomicInteger(1);
   /**
    * Activities are keyed by hashCode, so two activities with equal hash codes count as one entry.
    */
   private final Set<Integer> startedActivityHashes = new HashSet<>();
   /**
    * Counts SdkBaseActivity starts minus stops; starts are deduplicated by the hash check in
    * onActivityStarted, but stops are not, so a repeated stop lowers it twice.
    */
   private final AtomicInteger sdkActivityCount = new AtomicInteger();
   /**
    * addListener skips a listener that is already present by equals, so each listener is called
    * once per transition.
    */
   private final List<ActivityCounter.Listener> listeners = Collections.synchronizedList(new ArrayList<>());
   private final List<com.netflix.nfgsdk.e.SdkActivityEvents.Listener> nfgListeners = Collections.synchronizedList(new ArrayList<>());

   /**
    * Logs a foregrounded app-state event as soon as the tracker is built, before any activity
    * start has been seen.
    */
   public ActivityTracker(PlatformClientContext context) {
      context.getContext();
      Logger.INSTANCE.logEvent(new AppStateChanged(AppStateType.foregrounded, AppStateType.none));
   }

   /**
    * True from the first tracked start until the last tracked stop, read straight from the
    * started-hash set.
    */
   public final boolean isInForeground() {
      boolean active;
      if(this.startedActivityHashes.size() > 0) {
         active = true;
      } else {
         active = false;
      }

      Boolean.valueOf(active);
      return active;
   }

   public final void addSdkActivityListener(com.netflix.nfgsdk.e.SdkActivityEvents.Listener listener) {
      if(!this.nfgListeners.contains(listener)) {
         this.nfgListeners.add(listener);
      }

   }

   /**
    * Goes through the same path as the lifecycle callback, so an activity whose hash is already
    * recorded is ignored.
    */
   public final void activityStarted(Activity activity) {
      this.onActivityStarted(activity);
   }

   public final void addListener(ActivityCounter.Listener listener) {
      if(!this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   /**
    * Example: the counter starts at 1, so two creates and one destroy give 2.
    */
   public final int getCreatedCount() {
      return this.createdCount.get();
   }

   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      this.createdCount.incrementAndGet();
   }

   public final void onActivityDestroyed(Activity activity) {
      this.createdCount.decrementAndGet();
   }

   public final void onActivityPaused(Activity activity) {
      super.onActivityPaused(activity);
   }

   public final void onActivityResumed(Activity activity) {
      super.onActivityResumed(activity);
   }

   public final void onActivityStarted(Activity activity) {
      activity.getClass().getCanonicalName();
      // A repeated start for a recorded hash returns before any counting, listener call or
      // NetflixActivityStateManager notice.
      if(this.startedActivityHashes.contains(activity.hashCode())) {
         activity.getClass().getCanonicalName();
         return;
      }

      boolean isSdkActivity;
      if(activity instanceof SdkBaseActivity) {
         isSdkActivity = true;
      } else {
         isSdkActivity = false;
      }

      if(isSdkActivity) {
         boolean hadSdkActivities;
         // Read before the increment: going from 0 to 1 fires onFirstSdkActivityStarted, while
         // going from 1 to 2 does not.
         if(this.sdkActivityCount.get() > 0) {
            hadSdkActivities = true;
         } else {
            hadSdkActivities = false;
         }

         this.sdkActivityCount.incrementAndGet();
         // notify only when the first SDK activity starts
         if(!hadSdkActivities) {
            Iterator<com.netflix.nfgsdk.e.SdkActivityEvents.Listener> entries = this.nfgListeners.iterator();

            while(entries.hasNext()) {
               entries.next().onFirstSdkActivityStarted();
            }
         }
      }

      boolean wasEmpty;
      // Captured before the add, so onForeground fires only for the start that takes the set from
      // empty to one entry.
      if(this.startedActivityHashes.size() <= 0) {
         wasEmpty = true;
      } else {
         wasEmpty = false;
      }

      int hashCode = activity.hashCode();
      this.startedActivityHashes.add(hashCode);
      // notify only when the first activity of the app starts
      if(wasEmpty) {
         boolean hasStarted;
         // After the add the set holds this hash, so this is true whenever it is reached.
         if(this.startedActivityHashes.size() > 0) {
            hasStarted = true;
         } else {
            hasStarted = false;
         }

         Boolean.valueOf(hasStarted);
         if(hasStarted) {
            Iterator<ActivityCounter.Listener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
               iterator.next().onForeground(this);
            }
         }
      }

      // Runs for every start that was not skipped as a repeat, after all listeners have been told.
      NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
   }

   /**
    * Unlike onActivityStarted, there is no check that the activity was recorded; removing an
    * unknown hash leaves the set as it was and fires nothing.
    */
   public final void onActivityStopped(Activity activity) {
      activity.getClass().getCanonicalName();
      boolean isSdkActivity;
      if(activity instanceof SdkBaseActivity) {
         isSdkActivity = true;
      } else {
         isSdkActivity = false;
      }

      if(isSdkActivity) {
         boolean hadSdkActivities;
         if(this.sdkActivityCount.get() > 0) {
            hadSdkActivities = true;
         } else {
            hadSdkActivities = false;
         }

         // The decrement happens even at zero; listeners are told only when the last SDK activity
         // stops, as they are told only when the first starts.
         int sdkActivitiesLeft = this.sdkActivityCount.decrementAndGet();
         if(hadSdkActivities && sdkActivitiesLeft == 0) {
            Iterator<com.netflix.nfgsdk.e.SdkActivityEvents.Listener> entries = this.nfgListeners.iterator();

            while(entries.hasNext()) {
               entries.next().onLastSdkActivityStopped();
            }
         }
      }

      boolean hadStarted;
      // Read before the removal. Example: with set {A, B}, stopping A leaves {B} and calls no
      // listener; stopping B empties the set and fires onBackground.
      if(this.startedActivityHashes.size() > 0) {
         hadStarted = true;
      } else {
         hadStarted = false;
      }

      int hashCode = activity.hashCode();
      this.startedActivityHashes.remove(hashCode);
      // notify only when the last started activity of the app stops
      if(hadStarted) {
         boolean hasStarted;
         if(this.startedActivityHashes.size() > 0) {
            hasStarted = true;
         } else {
            hasStarted = false;
         }

         Boolean.valueOf(hasStarted);
         if(!hasStarted) {
            Iterator<ActivityCounter.Listener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
               ActivityCounter.Listener listener = iterator.next();
               listener.getClass().getSimpleName();
               listener.onBackground(this);
            }
         }
      }

   }
}
