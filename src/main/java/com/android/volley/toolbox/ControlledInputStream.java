/*
 * Wraps another stream and passes every operation through to it; only read(byte[]) can pause, and
 * only when a limit is set. The limit, counters and timestamps are static, so all instances in the
 * process share one chunk and one one-second window under a single lock. Each throttled read adds
 * its byte count, may sleep, and may then start a new window.
 */
package com.android.volley.toolbox;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Throttles reads from the wrapped input stream to a maximum number of bytes per second.
 */
public class ControlledInputStream extends InputStream {

    private static final long INFINITE = -1L;

    /**
     * This stays INFINITE unless it is changed, and while it does, read(byte[]) returns right
     * after the underlying read.
     */
    private static long maxBytesPerSecond = INFINITE;
    private static long chunkThreshold = -25L / TimeUnit.SECONDS.toMillis(1);
    private static long bytesInChunk = 0;
    private static long chunkStartMillis = 0;

    /**
     * Every instance shares this lock, and the sleep happens while it is held, so throttled reads
     * on other threads wait until the pause ends.
     */
    private static final Object lock = new Object();
    /**
     * This starts at 0, so the first throttled read finds at least a second elapsed and opens a
     * fresh window.
     */
    private static long windowStartMillis = 0;
    private static long bytesInWindow = 0;

    private InputStream stream;

    public ControlledInputStream(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int len = stream.read(buffer);
        // End of stream (-1) is returned before any counting, so it never adds to the totals.
        if( len < 0 ) {
            return len;
        }

        if (maxBytesPerSecond == INFINITE) {
            return len;
        }

        synchronized (lock) {

            long now = System.currentTimeMillis();
            bytesInWindow += len;
            bytesInChunk += len;

            if( chunkStartMillis == 0 ) {
                chunkStartMillis = now;
            }
            if (bytesInChunk > chunkThreshold) {
                long endChunkMillis = System.currentTimeMillis();
                long expectedChunkTime = (bytesInChunk * 25L) / chunkThreshold;
                long differenceMillis = endChunkMillis - chunkStartMillis;
                // This is positive only when the chunk arrived faster than its expected time, and
                // the difference is how long to sleep.
                long desiredMillis = expectedChunkTime - differenceMillis;

                // check transfer rate in window
                long millisInWindow = endChunkMillis - windowStartMillis;
                // The rate over the window so far decides the pause. For example, 600 bytes in 300
                // ms gives 2000 bytes per second, which keeps the pause under a limit of 1000; at
                // or below the limit, the pause is dropped.
                if( millisInWindow > 0 && bytesInWindow > 0) {
                    long windowBytesPerSecond = (bytesInWindow * TimeUnit.SECONDS.toMillis(1)) / millisInWindow;
                    if (windowBytesPerSecond <= maxBytesPerSecond) {
                        desiredMillis = 0;
                    }
                }

                try {
                    if( desiredMillis > 0 ) {
                        Thread.sleep(desiredMillis);
                    }

                } catch (InterruptedException e) {
                    // An interrupted sleep ends the pause early, and the read still returns its
                    // count; the interrupt is kept for the caller.
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }

                // Clearing the chunk after each check makes the next read start timing a new
                // chunk.
                bytesInChunk = 0;
                chunkStartMillis = 0;

            }

            // The window is checked after counting, so the bytes of the read that closes a window
            // are dropped along with it.
            long nowMillis = System.currentTimeMillis();
            if( nowMillis - windowStartMillis >= TimeUnit.SECONDS.toMillis(1) ) {
                // start a new one-second window
                windowStartMillis = nowMillis;
                bytesInWindow = 0;
            }
        }
        return len;
    }

    /**
     * Only read(byte[]) is throttled; this overload and the others go straight to the wrapped
     * stream.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return stream.read(buffer, offset, length);
    }

    @Override
    public long skip(long n) throws IOException {
        return stream.skip(n);
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public String toString() {
        return stream.toString();
    }
}
