/*
 * Orders cache entries by timestamp, oldest first, so DiskCache's eviction loop deletes the least
 * recently modified files before newer ones.
 */
package com.netflix.mediaclient.util.a;

import java.util.Comparator;

class LastModifiedComparator implements Comparator {
    final DiskCache outer;

    LastModifiedComparator(DiskCache diskCache) {
        this.outer = diskCache;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareEntries((Cache.FileEntry) obj, (Cache.FileEntry) obj2);
    }

    /**
     * Equal timestamps compare as 0, so Collections.sort, being stable, keeps such entries in
     * their map order.
     */
    public int compareEntries(Cache.FileEntry fileEntry, Cache.FileEntry fileEntry2) {
        if (fileEntry.getTimestamp() == fileEntry2.getTimestamp()) {
            return 0;
        }
        if (fileEntry.getTimestamp() < fileEntry2.getTimestamp()) {
            return -1;
        }
        return 1;
    }
}
