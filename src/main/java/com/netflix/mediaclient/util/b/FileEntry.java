/*
 * Records a cached file's name, modification time, size and owning profile. Helpers derive a file
 * name from a key and recover a profile id from the hex-named directory a file sits in.
 */
package com.netflix.mediaclient.util.b;

import com.netflix.mediaclient.util.AuthorizationCredentials;
import com.netflix.mediaclient.util.Request.Priority;

import java.io.File;

public final class FileEntry implements DiskCache.Entry {
   private final String name;
   private final long timestamp;
   private final long size;
   private String profileId;

   /**
    * Size and timestamp are read from the file only here, so a later write to the same file needs
    * a new entry to be reflected.
    */
   FileEntry(String profileId, File file) {
      this.name = file.getName();
      this.timestamp = file.lastModified();
      this.size = file.length();
      this.profileId = profileId;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public final long getSize() {
      return this.size;
   }

   @Override
   public final String getProfileId() {
      return this.profileId;
   }

   @Override
   public final String toString() {
      StringBuilder builder;
      (builder = new StringBuilder("FileSystemEntryImpl{mFileName='")).append(this.name);
      builder.append('\'');
      builder.append(", mTs=");
      builder.append(this.timestamp);
      builder.append(", mSizeInBytes=");
      builder.append(this.size);
      builder.append(", mProfileId='");
      builder.append(this.profileId);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }

   // Uses the given name if present, otherwise derives one from the hashes of the key's two halves
   static String fileName(String key, String name) {
      if(Priority.isNotEmptyOrNull(name)) {
         return name;
      } else {
         // For key "abcd", half is 2, so "ab" hashes to 3105 and "cd" to 3169, giving the name
         // "31053169". An odd length puts the extra character in the second half, and a negative
         // hash adds a minus sign.
         int half = key.length() / 2;
         String firstHash = String.valueOf(key.substring(0, half).hashCode());
         String secondHash = String.valueOf(key.substring(half).hashCode());
         StringBuilder builder = new StringBuilder();
         builder.append(firstHash);
         builder.append(secondHash);
         return builder.toString();
      }
   }

   // Decodes the profile id from the name of the file's parent directory
   static String profileIdOf(File rootDirectory, File file) {
      File parent;
      if((parent = file.getParentFile()) != null) {
         // Only the names are compared, so any parent directory named like the root is also
         // treated as unowned.
         if(rootDirectory.getName().equals(parent.getName())) {
            return null;
         }

         String directoryName = parent.getName();
         if(Priority.isNotEmptyOrNull(directoryName)) {
            return new String(AuthorizationCredentials.hexToBytes(directoryName));
         }
      }

      return null;
   }
}
