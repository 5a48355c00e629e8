/*
 * Stores byte arrays as files under a root directory, with a subdirectory for each non-empty
 * profile id, and keeps an in-memory map of entries plus a running byte total. initialize rebuilds
 * the map by walking the tree. put writes a file, first evicting the oldest entries when the total
 * would pass 5242880 bytes or the disk lacks room. get and remove look entries up by the file name
 * that put returned. Each overriding method is synchronized, so the map and the total change under
 * one lock.
 */
package com.netflix.mediaclient.util.a;

import android.os.SystemClock;

import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.mediaclient.util.Request.Priority;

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

public final class DiskCache implements Cache {
    /**
     * Keyed by the file's bare name, which is the same string put returns and get and remove
     * expect.
     */
    private final Map<String, FileEntry> entries;
    private int largestEntrySize;
    private final int maxSize;
    private final File rootDir;
    private long totalSize;

    private DiskCache(File file) {
        this.maxSize = 5242880;
        this.entries = new HashMap();
        this.totalSize = 0;
        this.rootDir = file;
    }

    public DiskCache(File file, boolean unused) {
        this(file);
    }

    @Override
    public final synchronized void initialize(LoadCallback loadCallback) {
        if (this.rootDir.exists()) {
            this.totalSize = 0;
            scanDirectory(this.rootDir);
            if (loadCallback != null) {
                Collection values = this.entries.values();
                loadCallback.onLoaded((FileEntry[]) values.toArray(new FileEntry[values.size()]));
            }
        } else {
            if (!this.rootDir.mkdirs()) {
                this.rootDir.getAbsolutePath();
            }
            if (loadCallback != null) {
                loadCallback.onLoaded(null);
            }
        }
    }

    /**
     * Walks the tree depth-first, registering each regular file and returning how many were added.
     * A null listing counts as zero.
     */
    private int scanDirectory(File file) {
        int i = 0;
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return 0;
        }
        int length = listFiles.length;
        int i2 = 0;
        while (i < length) {
            File file2 = listFiles[i];
            if (file2 != null && file2.exists()) {
                if (file2.isDirectory()) {
                    i2 += scanDirectory(file2);
                } else {
                    addExistingFile(file2);
                    i2++;
                }
            }
            i++;
        }
        return i2;
    }

    private void addExistingFile(File file) {
        // The profile id comes from the parent directory's name, so files directly under the root
        // get a null id.
        FileEntry fileSystemEntry = new FileSystemEntry(FileSystemEntry.profileIdOf(this.rootDir, file), file);
        this.entries.put(file.getName(), fileSystemEntry);
        this.totalSize += fileSystemEntry.getSizeInBytes();
    }

    @Override
    public final synchronized String put(String str, byte[] bArr, String str2) {
        return putInternal(str, bArr, str2, null, null);
    }

    /**
     * str is the key that names the file, str2 the profile id, and str3 an optional explicit file
     * name that also turns on append mode. put passes null for str3 and for the callback.
     */
    private synchronized String putInternal(String str, byte[] bArr, String str2, WriteCallback writeCallback, String str3) {
        long usableSpace;
        ThreadUtils.checkNotMainThread();
        int length = bArr.length;
        if (length > this.largestEntrySize) {
            this.largestEntrySize = length;
        }
        // Eviction starts when the total plus the new data would exceed 5242880 bytes, or
        // otherwise when the data is larger than the usable space in the root directory.
        boolean overLimit = this.totalSize + ((long) length) > 5242880;
        Boolean.valueOf(overLimit);
        boolean evict = overLimit;
        if (!overLimit) {
            if (this.rootDir != null && this.rootDir.exists() && this.rootDir.isDirectory()) {
                usableSpace = this.rootDir.getUsableSpace();
            } else {
                this.rootDir.exists();
                usableSpace = 0;
            }
            evict = ((long) length) > usableSpace;
            Long.valueOf(this.totalSize);
            Long.valueOf(usableSpace);
            Boolean.valueOf(evict);
        }
        if (evict) {
            // Drop the oldest entries until the new data fits under the size limit
            SystemClock.elapsedRealtime();
            // Sorted oldest first. Example: a total of 5,000,000 plus a 500,000-byte put is over
            // the limit. Deleting a 400,000-byte oldest file leaves 4,600,000, and 5,100,000 is
            // under the limit, so the loop stops.
            List<FileEntry> arrayList = new ArrayList<>(this.entries.values());
            Collections.sort(arrayList, new LastModifiedComparator(this));
            for (FileEntry fileEntry : arrayList) {
                File file = getFile(fileEntry.getProfileId(), fileEntry.getFileName());
                long length2 = file.length();
                if (file.delete()) {
                    if (this.totalSize >= length2) {
                        this.totalSize -= length2;
                    }
                } else {
                    file.getName();
                }
                // The entry leaves the map even when the delete fails, but the total shrinks only
                // for files actually deleted.
                this.entries.remove(fileEntry.getFileName());
                // Only the size limit is tested here, so eviction triggered by disk space alone
                // removes a single entry.
                if (this.totalSize + ((long) bArr.length) < 5242880) {
                    break;
                }
            }
        }
        if (this.rootDir != null && this.rootDir.exists() && this.rootDir.isDirectory()) {
            usableSpace = this.rootDir.getUsableSpace();
        } else {
            this.rootDir.exists();
            usableSpace = 0;
        }
        if (usableSpace < ((long) bArr.length)) {
            Long.valueOf(usableSpace);
            Integer.valueOf(bArr.length);
        }
        File file = getFile(str2, FileSystemEntry.fileNameFor(str, str3));
        try {
            // When appending, the size recorded below is the whole file's length, not just bArr's
            // length.
            boolean append = Priority.isNotEmptyOrNull(str3);
            try (OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, append))) {
                bufferedOutputStream.write(bArr);
                bufferedOutputStream.flush();
            }
            FileEntry fileSystemEntry = new FileSystemEntry(str2, file);
            // Replacing an entry of the same name subtracts its old size first, so a rewritten
            // file is not counted twice.
            FileEntry previous = this.entries.put(file.getName(), fileSystemEntry);
            if (previous != null) {
                this.totalSize -= previous.getSizeInBytes();
            }
            this.totalSize = fileSystemEntry.getSizeInBytes() + this.totalSize;
            if (writeCallback != null) {
                writeCallback.onWritten(fileSystemEntry.getFileName());
            }
            return fileSystemEntry.getFileName();
        } catch (IOException e) {
            // A failed write deletes the partial file and reports null to the callback and as the
            // return value.
            if (!file.delete()) {
                file.getAbsolutePath();
            }
            if (writeCallback != null) {
                writeCallback.onWritten(null);
            }
            return null;
        }
    }

    @Override
    public final synchronized void get(String str, ReadCallback readCallback) {
        // A miss and a read failure both answer with a null profile, null data and timestamp 0.
        FileEntry fileEntry = this.entries.get(str);
        if (fileEntry == null) {
            readCallback.onRead(str, null, null, 0);
        } else {
            File file = getFile(fileEntry.getProfileId(), str);
            CountingInputStream countingInputStream = null;
            boolean failed = false;
            try {
                countingInputStream = new CountingInputStream(new FileInputStream(file));
                // bytesRead is still 0 here, so the whole current file length is requested, and
                // readFully throws if the file is shorter.
                byte[] readFully = readFully(countingInputStream, (int) (file.length() - ((long) countingInputStream.bytesRead)));
                readCallback.onRead(str, fileEntry.getProfileId(), readFully, file.lastModified());
            } catch (IOException e) {
                file.getAbsolutePath();
                // An unreadable file is dropped, so later reads miss instead of failing again.
                remove(str);
                failed = true;
            } finally {
                if (countingInputStream != null) {
                    try {
                        countingInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (failed) {
                readCallback.onRead(str, null, null, 0);
            }
        }
    }

    @Override
    public final synchronized void remove(String str) {
        // The map entry goes away even if the file can't be deleted. The total drops only on a
        // successful delete and never below zero.
        FileEntry fileEntry = this.entries.remove(str);
        if (fileEntry != null) {
            File file = getFile(fileEntry.getProfileId(), str);
            if (file.delete() && this.totalSize >= fileEntry.getSizeInBytes()) {
                this.totalSize -= fileEntry.getSizeInBytes();
            }
        }
    }

    @Override
    public final synchronized FileEntry[] getEntries() {
        Collection values;
        values = this.entries.values();
        return (FileEntry[]) values.toArray(new FileEntry[this.entries.size()]);
    }

    /**
     * Resolves the file inside a subdirectory named by HkdfGenerator.bytesToHex of the profile
     * id's bytes. It falls back to rootDir when the id is empty, when mkdir throws, or when a
     * non-directory already holds that name.
     */
    private File getFile(String str, String str2) {
        String dirName = Priority.isEmptyOrNull(str) ? null : com.netflix.mediaclient.util.HkdfGenerator.bytesToHex(str.getBytes());
        if (dirName == null) {
            return new File(this.rootDir, str2);
        }
        File file = new File(this.rootDir, dirName);
        if (!file.exists()) {
            try {
                file.mkdir();
                return new File(file, str2);
            } catch (Throwable th) {
                return new File(this.rootDir, str2);
            }
        } else if (file.isDirectory()) {
            return new File(file, str2);
        } else {
            return new File(this.rootDir, str2);
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. Reaching end of stream early
     * throws an IOException naming both counts, and an i of 0 returns an empty array.
     */
    private static byte[] readFully(InputStream inputStream, int i) throws IOException {
        byte[] bArr = new byte[i];
        int i2 = 0;
        while (i2 < i) {
            int read = inputStream.read(bArr, i2, i - i2);
            if (read == -1) {
                break;
            }
            i2 += read;
        }
        if (i2 == i) {
            return bArr;
        }
        throw new IOException("Expected " + i + " bytes, read " + i2 + " bytes");
    }

    // Keeps track of how many bytes have been read from the wrapped stream
    private static class CountingInputStream extends FilterInputStream {
        private int bytesRead = 0;

        private CountingInputStream(InputStream inputStream) {
            super(inputStream);
        }

        @Override
        public int read() throws IOException {
            int read = super.read();
            // The -1 end-of-stream marker is not added to the count.
            if (read != -1) {
                bytesRead++;
            }
            return read;
        }

        @Override
        public int read(byte[] bArr, int offset, int count) throws IOException {
            int read = super.read(bArr, offset, count);
            if (read != -1) {
                bytesRead += read;
            }
            return read;
        }
    }
}
