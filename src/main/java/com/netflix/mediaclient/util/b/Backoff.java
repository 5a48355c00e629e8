/*
 * Defines a source of retry delays. Callers ask isActive whether retrying should go on and
 * nextDelay for the next wait. Initializing the sanityCheck constant runs runSanityCheck once,
 * which builds two trivial implementations and discards them.
 */
package com.netflix.mediaclient.util.b;

public interface Backoff {
   boolean sanityCheck = runSanityCheck();

   /**
    * In the shown implementations, this returns -1 once the backoff is no longer active.
    */
   long nextDelay();

   boolean isActive();

   // Instantiates an always-active and a never-active backoff once when the interface is loaded
   static boolean runSanityCheck() {
      new Backoff() {
         @Override
         public final long nextDelay() {
            return 0L;
         }

         @Override
         public final boolean isActive() {
            return true;
         }
      };
      new Backoff() {
         @Override
         public final long nextDelay() {
            return -1L;
         }

         @Override
         public final boolean isActive() {
            return false;
         }
      };
      return true;
   }
}
