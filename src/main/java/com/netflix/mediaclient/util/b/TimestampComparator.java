/*
 * Orders cache entries by ascending modification timestamp, so DiskBasedCache's eviction loop
 * deletes the oldest files first.
 */
package com.netflix.mediaclient.util.b;

import java.util.Comparator;

class TimestampComparator implements Comparator {
   final DiskBasedCache diskCache;

   TimestampComparator(DiskBasedCache diskCache) {
      this.diskCache = diskCache;
   }

   public int compareEntries(DiskCache.Entry first, DiskCache.Entry second) {
      // Comparing explicitly instead of subtracting keeps a large long difference from overflowing
      // the int result.
      return first.getTimestamp() == second.getTimestamp()?0:(first.getTimestamp() < second.getTimestamp()?-1:1);
   }

   @Override
   public int compare(Object first, Object second) {
      DiskCache.Entry firstEntry = (DiskCache.Entry)first;
      DiskCache.Entry secondEntry = (DiskCache.Entry)second;
      return this.compareEntries(firstEntry, secondEntry);
   }
}
