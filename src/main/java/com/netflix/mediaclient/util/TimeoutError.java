/*
 * Helpers for two unrelated jobs: handling an OutOfMemoryError and deciding whether a DiskCache
 * entry has expired. The memory handler requests a garbage collection and then tries to log an
 * ExceptionOccurred event, dropping any failure so it never throws. The expiry check compares the
 * entry's timestamp plus a duration with the current time.
 */
package com.netflix.mediaclient.util;

import com.netflix.cl.Logger;
import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;

public final class TimeoutError {
    static {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            if (stackTrace[i].getClassName().equals(TimeoutError.class.getName())) {
                break;
            }
            i++;
        }
    }

    private TimeoutError() {
    }

    public static void handleOutOfMemory(OutOfMemoryError outOfMemoryError) {
        // Collection is requested first because building the error data and JSON needs fresh
        // allocations.
        System.gc();
        try {
            Data error = ExtCLUtils.toError("handledException", null, outOfMemoryError);
            // No event is logged when toError returns null.
            if (error != null) {
                Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, error.toJSONObject().toString()));
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * A null entry counts as expired. Example: timestamp 10_000 and duration 5_000 are expired
     * from 15_000 inclusive; a duration of 0 expires at once.
     */
    public static boolean isExpired(com.netflix.mediaclient.util.b.DiskCache.Entry entry, long durationMs) {
        if (entry == null) {
            return true;
        }
        long timestamp = entry.getTimestamp();
        return System.currentTimeMillis() >= timestamp + durationMs;
    }
}
