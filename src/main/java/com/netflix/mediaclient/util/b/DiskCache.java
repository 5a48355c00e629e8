/*
 * Contract for a file-backed byte cache. get answers through GetCallback, initialize reports what
 * was loaded through EntriesListener, and put returns the name the data was stored under.
 */
package com.netflix.mediaclient.util.b;

public interface DiskCache {
   void get(String key, DiskCache.GetCallback callback);

   Entry[] getEntries();

   void initialize(DiskCache.EntriesListener listener);

   String put(String key, byte[] data, String profileId);

   void remove(String name);

   public interface Entry {
      long getSize();

      long getTimestamp();

      String getName();

      String getProfileId();
   }

   public interface GetCallback {
      /**
       * DiskBasedCache signals a miss or a read failure with null profileId, null data and a
       * timestamp of 0.
       */
      void onGet(String name, String profileId, byte[] data, long timestamp);
   }

   public interface EntriesListener {
      void onLoaded(Entry[] cacheEntries);
   }

   public interface PutListener {
      void onPut(String name);
   }
}
