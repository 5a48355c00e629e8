/*
 * Declares a keyed byte store whose entries report a file name, profile id, size and timestamp.
 * Reads and initial loading answer through callbacks, while put returns a name directly.
 */
package com.netflix.mediaclient.util.a;

public interface Cache {

    public interface FileEntry {
        String getFileName();

        String getProfileId();

        long getSizeInBytes();

        long getTimestamp();
    }

    public interface LoadCallback {
        void onLoaded(FileEntry[] fileEntryArr);
    }

    public interface ReadCallback {
        void onRead(String str, String str2, byte[] bArr, long j);
    }

    public interface WriteCallback {
        void onWritten(String str);
    }

    void get(String str, ReadCallback readCallback);

    FileEntry[] getEntries();

    void initialize(LoadCallback loadCallback);

    String put(String str, byte[] bArr, String str2);

    void remove(String str);
}
