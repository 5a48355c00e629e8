/*
 * Stores byte arrays as files under a root directory. It keeps an in-memory map from file name to
 * FileEntry and a running byte total, which enforce a 5 MiB limit. initialize rebuilds the map by
 * walking the directory tree. put writes a file, inside a per-profile subdirectory when a profile
 * id is given, and first evicts the oldest entries by modification time when the limit or free
 * disk space would be exceeded. get and remove look entries up by the file name that put returns,
 * and the public methods are synchronized so the map and the total change together.
 */
package com.netflix.mediaclient.util.b;

import android.os.SystemClock;

import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.mediaclient.util.ThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DiskBasedCache implements DiskCache {
   /**
    * Keyed by bare file name. Two files with the same name in different profile directories share
    * one slot, and the one loaded or written last replaces the other.
    */
   private final Map<String, Entry> entries = new HashMap<>();
   /**
    * Sum of the sizes of the tracked entries. It is compared against maxCacheSize before each
    * write.
    */
   private long totalSize = 0L;
   private final File rootDirectory;
   private final int maxCacheSize;
   private int largestEntrySize;

   public DiskBasedCache(File rootDirectory, boolean unused) {
      this.rootDirectory = rootDirectory;
      // 5242880 bytes is 5 × 1024 × 1024.
      this.maxCacheSize = 5242880;
   }

   @Override
   public final synchronized void initialize(EntriesListener listener) {
      if(this.rootDirectory.exists()) {
         // Reset before reloading so that calling initialize again does not count existing files
         // twice.
         this.totalSize = 0L;
         this.loadEntries(this.rootDirectory);
         if(listener != null) {
            Collection<Entry> values = this.entries.values();
            listener.onLoaded(values.toArray(new Entry[values.size()]));
         }

      } else {
         if(!this.rootDirectory.mkdirs()) {
            this.rootDirectory.getAbsolutePath();
         }

         if(listener != null) {
            // A freshly created directory has nothing to load, so the listener receives null
            // rather than an empty array.
            listener.onLoaded((Entry[])null);
         }
      }

   }

   /**
    * Walks the tree depth-first, registering every regular file and returning how many it found.
    * listFiles gives null for a non-directory or an I/O error, which counts as zero.
    */
   private int loadEntries(File directory) {
      File[] files = directory.listFiles();
      if(files == null) {
         return 0;
      } else {
         int count = 0;

         for(File file : files) {
            if(file != null && file.exists()) {
               if(file.isDirectory()) {
                  count += this.loadEntries(file);
               } else {
                  this.addEntry(file);
                  ++count;
               }
            }
         }

         return count;
      }
   }

   private void addEntry(File file) {
      // The profile id is decoded from the parent directory's name; files sitting directly in the
      // root get null.
      String profileId = FileEntry.profileIdOf(this.rootDirectory, file);
      FileEntry entry = new FileEntry(profileId, file);
      this.entries.put(file.getName(), entry);
      this.totalSize += entry.getSize();
   }

   @Override
   public final synchronized String put(String key, byte[] data, String profileId) {
      return this.putEntry(key, data, profileId, (PutListener)null, (String)null);
   }

   private synchronized String putEntry(String key, byte[] data, String profileId, PutListener listener, String fileName) {
      ThreadUtils.checkNotMainThread();
      int length = data.length;
      if(length > this.largestEntrySize) {
         this.largestEntrySize = length;
      }

      // Example: with 5000000 bytes stored and 300000 incoming, 5300000 exceeds 5242880, so
      // eviction runs without checking disk space.
      boolean overLimit = this.totalSize + (long)length > (long)this.maxCacheSize;
      boolean outOfSpace = false;
      if(!overLimit) {
         long usableSpace;
         if(this.rootDirectory != null && this.rootDirectory.exists() && this.rootDirectory.isDirectory()) {
            usableSpace = this.rootDirectory.getUsableSpace();
         } else {
            this.rootDirectory.exists();
            // A missing root reports zero usable space, so any non-empty data counts as out of
            // space and triggers eviction.
            usableSpace = 0L;
         }

         outOfSpace = (long)length > usableSpace;
      }

      if(overLimit || outOfSpace) {
         SystemClock.elapsedRealtime();
         // Evict the oldest entries until the new data fits under the size limit
         List<Entry> sorted = new ArrayList<>(this.entries.values());
         Collections.sort(sorted, new TimestampComparator(this));

         // Each evicted entry leaves the map even if its delete fails, but totalSize shrinks only
         // on a successful delete. The loop stops once the new data fits strictly under the limit.
         // If every entry has been evicted and it still does not fit, the write goes ahead anyway.
         for(Entry entry : sorted) {
            File file = this.getFile(entry.getProfileId(), entry.getName());
            long fileLength = file.length();
            if(file.delete()) {
               if(this.totalSize >= fileLength) {
                  this.totalSize -= fileLength;
               }
            } else {
               file.getName();
            }

            this.entries.remove(entry.getName());
            if(this.totalSize + (long)length < (long)this.maxCacheSize) {
               break;
            }
         }
      }

      long freeSpace;
      if(this.rootDirectory != null && this.rootDirectory.exists() && this.rootDirectory.isDirectory()) {
         freeSpace = this.rootDirectory.getUsableSpace();
      } else {
         this.rootDirectory.exists();
         freeSpace = 0L;
      }

      // Without an explicit file name, the name comes from hashing the key, so the caller must
      // keep the returned name to read the data back.
      File file = this.getFile(profileId, FileEntry.fileName(key, fileName));

      try {
         // An explicitly named file is appended to instead of overwritten
         boolean append = Priority.isNotEmptyOrNull(fileName);
         // try-with-resources closes the stream even when write or flush throws, before the catch
         // below deletes the file.
         try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file, append))) {
            stream.write(data);
            stream.flush();
         }
         FileEntry entry = new FileEntry(profileId, file);
         // Replacing an entry with the same file name subtracts its old size first. An appended
         // file is measured again as a whole, so totalSize is not counted twice.
         Entry previous = this.entries.put(file.getName(), entry);
         if(previous != null) {
            this.totalSize -= previous.getSize();
         }
         this.totalSize += entry.getSize();
         if(listener != null) {
            listener.onPut(entry.getName());
         }

         return entry.getName();
      } catch (IOException e) {
         // A failed write leaves no partial file behind. The listener and the return value both
         // report failure as null.
         if(!file.delete()) {
            file.getAbsolutePath();
         }

         if(listener != null) {
            listener.onPut((String)null);
         }

         return null;
      }
   }

   @Override
   public final synchronized void get(String key, GetCallback callback) {
      // key here is the stored file name returned by put, not the key originally passed to put.
      Entry entry = this.entries.get(key);
      if(entry == null) {
         callback.onGet(key, (String)null, (byte[])null, 0L);
         return;
      }

      File file = this.getFile(entry.getProfileId(), key);
      DiskBasedCache.CountingInputStream stream = null;

      try {
         stream = new DiskBasedCache.CountingInputStream(new FileInputStream(file));
         // bytesRead is still zero at this point, so the whole file length is requested; the cast
         // assumes the file fits in an int.
         byte[] data = readFully(stream, (int)(file.length() - stream.bytesRead));
         callback.onGet(key, entry.getProfileId(), data, file.lastModified());
         return;
      } catch (IOException e) {
         file.getAbsolutePath();
         // An unreadable file is dropped from the cache, and control falls through to the miss
         // callback below.
         this.remove(key);
      } finally {
         if(stream != null) {
            try {
               stream.close();
            } catch (IOException ignored) {
            }
         }
      }

      callback.onGet(key, (String)null, (byte[])null, 0L);
   }

   /**
    * Loops because a single read may return fewer bytes than asked. For example, a request for 10
    * bytes that gets 6 and then end of stream throws "Expected 10 bytes, read 6 bytes".
    */
   private static byte[] readFully(InputStream in, int length) throws IOException {
      byte[] buffer = new byte[length];
      int offset = 0;

      while(offset < length) {
         int read;
         if((read = in.read(buffer, offset, length - offset)) == -1) {
            break;
         }

         offset += read;
      }

      if(offset != length) {
         StringBuilder message = new StringBuilder("Expected ");
         message.append(length);
         message.append(" bytes, read ");
         message.append(offset);
         message.append(" bytes");
         throw new IOException(message.toString());
      } else {
         return buffer;
      }
   }

   @Override
   public final synchronized void remove(String name) {
      // The map entry is removed first. totalSize is reduced only if the file was actually deleted
      // and the result would not go negative.
      Entry entry = this.entries.remove(name);
      if(entry != null) {
         if(this.getFile(entry.getProfileId(), name).delete()) {
            if(this.totalSize >= entry.getSize()) {
               this.totalSize -= entry.getSize();
            }
         }
      }

   }

   @Override
   public final synchronized Entry[] getEntries() {
      Collection<Entry> values = this.entries.values();
      return values.toArray(new Entry[this.entries.size()]);
   }

   // Files of a profile live in a subdirectory derived from the profile id
   private File getFile(String profileId, String name) {
      // The directory name is the hex form of the profile id's bytes in the platform default
      // charset; FileEntry.profileIdOf reverses this when loading.
      String directoryName = Priority.isEmptyOrNull(profileId)?null:com.netflix.mediaclient.util.AuthorizationCredentials.bytesToHex(profileId.getBytes());
      File directory;
      if(directoryName == null) {
         return new File(this.rootDirectory, name);
      } else {
         directory = new File(this.rootDirectory, directoryName);
         if(!directory.exists()) {
            try {
               // Only a thrown error falls back to the root. If mkdir simply returns false, the
               // path inside the subdirectory is still returned.
               directory.mkdir();
            } catch (Throwable e) {
               return new File(this.rootDirectory, name);
            }

            return new File(directory, name);
         } else {
            // A regular file occupying the directory's name sends the data to the root instead.
            return !directory.isDirectory()?new File(this.rootDirectory, name):new File(directory, name);
         }
      }
   }

   /**
    * Counts the bytes delivered by both read methods; the end-of-stream result -1 is never added.
    */
   static class CountingInputStream extends FilterInputStream {
      private int bytesRead;

      private CountingInputStream(InputStream in) {
         super(in);
         this.bytesRead = 0;
      }

      @Override
      public int read() throws IOException {
         int result;
         if((result = super.read()) != -1) {
            ++this.bytesRead;
         }

         return result;
      }

      @Override
      public int read(byte[] buffer, int offset, int count) throws IOException {
         int read;
         if((read = super.read(buffer, offset, count)) != -1) {
            this.bytesRead += read;
         }

         return read;
      }
   }
}
