/*
 * Holds one cached file's name, modification time and length, captured at construction, plus its
 * profile id. Static helpers derive file names from keys and profile ids from directory names.
 */
package com.netflix.mediaclient.util.a;

import com.netflix.mediaclient.util.Request.Priority;

import java.io.File;

public final class FileSystemEntry implements Cache.FileEntry {
    private final String fileName;
    private String profileId;
    private final long sizeInBytes;
    private final long timestamp;

    /**
     * Later changes to the file don't update these values, so DiskCache builds a new entry after
     * each write.
     */
    FileSystemEntry(String str, File file) {
        this.fileName = file.getName();
        this.timestamp = file.lastModified();
        this.sizeInBytes = file.length();
        this.profileId = str;
    }

    @Override
    public final String getFileName() {
        return this.fileName;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final long getSizeInBytes() {
        return this.sizeInBytes;
    }

    @Override
    public final String getProfileId() {
        return this.profileId;
    }

    @Override
    public final String toString() {
        return "FileSystemEntryImpl{mFileName='" + this.fileName + '\'' + ", mTs=" + this.timestamp + ", mSizeInBytes=" + this.sizeInBytes + ", mProfileId='" + this.profileId + '\'' + '}';
    }

    /**
     * An explicit name wins. Otherwise the key is split at half its length and the two halves'
     * hash codes are joined. Example: "abcd" gives "ab" 3105 and "cd" 3169, so the name is
     * "31053169".
     */
    static String fileNameFor(String str, String str2) {
        if (Priority.isNotEmptyOrNull(str2)) {
            return str2;
        }
        int length = str.length() / 2;
        return String.valueOf(str.substring(0, length).hashCode()) + String.valueOf(str.substring(length).hashCode());
    }

    /**
     * Returns null when the parent's name equals the root's name, as for files directly in the
     * root. Otherwise the parent's name goes through HkdfGenerator.hexStringToBytes and the result
     * becomes a String.
     */
    static String profileIdOf(File file, File file2) {
        File parentFile = file2.getParentFile();
        if (parentFile != null) {
            if (file.getName().equals(parentFile.getName())) {
                return null;
            }
            String name = parentFile.getName();
            if (Priority.isNotEmptyOrNull(name)) {
                return new String(com.netflix.mediaclient.util.HkdfGenerator.hexStringToBytes(name));
            }
        }
        return null;
    }
}
