/*
 * Produces growing, randomized retry delays in milliseconds until a fixed window, measured from
 * construction, has passed. Each nextDelay call returns a jittered copy of the current delay and
 * then multiplies the stored delay, capping it at maxDelay. Once isActive turns false, nextDelay
 * returns -1.
 */
package com.netflix.mediaclient.util.b;

public final class ExponentialBackoff implements Backoff {
   private int initialDelay = 1000;
   private double jitter = 0.5D;
   private double multiplier = 1.5D;
   private int maxDelay = 60000;
   private int timeout = 120000;
   private int currentDelay;
   private long startTime;

   public ExponentialBackoff() {
      this.currentDelay = this.initialDelay;
      this.startTime = System.nanoTime();
   }

   /**
    * A slower variant: the delay doubles each step, and it stays active for 900000 ms (15 minutes)
    * instead of 120000 ms.
    */
   public ExponentialBackoff(byte unused) {
      this.initialDelay = 1000;
      this.jitter = 0.5D;
      this.multiplier = 2.0D;
      this.maxDelay = 60000;
      this.timeout = 900000;
      this.currentDelay = this.initialDelay;
      this.startTime = System.nanoTime();
   }

   @Override
   public final long nextDelay() {
      if(!this.isActive()) {
         return -1L;
      } else {
         double jitterFactor = this.jitter;
         double random = Math.random();
         int delay = this.currentDelay;
         double randomized;
         if(jitterFactor <= 0.0D) {
            randomized = (double)delay;
         } else {
            double base = (double)delay;
            double spread = jitterFactor * base;
            double lower = base - spread;
            // Pick a value in [base - spread, base + spread + 1)
            randomized = lower + ((double)delay + spread - lower + 1.0D) * random;
         }

         delay = (int)randomized;
         double current = (double)this.currentDelay;
         int max = this.maxDelay;
         double factor = this.multiplier;
         // With the 1.5 multiplier the delay climbs 1000, 1500, 2250 and on through 38436 and
         // 57654. Because 57654 is at least 60000 / 1.5 = 40000, the step after that is capped at
         // 60000.
         if(current >= (double)max / factor) {
            this.currentDelay = this.maxDelay;
         } else {
            this.currentDelay = (int)(current * factor);
         }

         return (long)delay;
      }
   }

   @Override
   public final boolean isActive() {
      // nanoTime is monotonic, so changes to the wall clock do not shorten or extend the window.
      long elapsedMillis = (System.nanoTime() - this.startTime) / 1000000L;
      return elapsedMillis <= (long)this.timeout;
   }
}
