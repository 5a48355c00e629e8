/*
 * Answers connectivity questions through Android's ConnectivityManager, keeps an estimate of
 * server time, and, on instances, runs an HKDF extract-then-expand generator on a Bouncy Castle
 * HMac. The static time pair serverTimeMs/deviceTimeMs is shared by every caller and persisted
 * through PreferenceUtils, so it can be reloaded after a restart. An instance must be built with a
 * Digest and then given init before generateBytes is called. Each generateBytes call draws from
 * the instance's running output position.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.bouncycastle.crypto.DataLengthException;

public final class ConnectivityUtils {
    /**
     * Device wall-clock time at the moment serverTimeMs was recorded; the two only make sense as a
     * pair.
     */
    private static long deviceTimeMs;
    /**
     * Zero means "not loaded", which makes getServerTime reload both values from preferences.
     */
    private static long serverTimeMs;
    /**
     * Current expand block (hashLen bytes); pos counts output bytes already handed out across all
     * generateBytes calls.
     */
    private byte[] buffer;
    private org.bouncycastle.crypto.macs.HMac hmac;
    private int hashLen;
    private byte[] info;
    private int pos;

    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo;
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // Null is returned both when there is no active network and when reading it raised a
        // SecurityException, so both give false.
        if (connectivityManager == null || (networkInfo = activeNetworkInfo(connectivityManager)) == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    /**
     * Looser than isConnected(Context): a network that is still connecting also counts.
     */
    public static boolean isConnectedOrConnecting(Context context) {
        NetworkInfo networkInfo;
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null || (networkInfo = activeNetworkInfo(connectivityManager)) == null) {
            return false;
        }
        return networkInfo.isConnectedOrConnecting();
    }

    /**
     * Turns a SecurityException into null, so callers treat a missing permission the same as
     * having no network.
     */
    private static NetworkInfo activeNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException unused) {
            return null;
        }
    }

    /**
     * Null on null context, missing service, no active network or SecurityException.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return null;
        }
        return activeNetworkInfo(connectivityManager);
    }

    public ConnectivityUtils() {
    }

    /**
     * Both values go to preferences so that getServerTime can restore the pair when the static
     * fields are still zero.
     */
    public static void setServerTime(Context context, long serverTime) {
        serverTimeMs = serverTime;
        deviceTimeMs = System.currentTimeMillis();
        PreferenceUtils.putLongPref(context, "netflix_server_time_ms", serverTimeMs);
        PreferenceUtils.putLongPref(context, "netflix_device_time_ms", deviceTimeMs);
    }

    /**
     * Estimate is serverTimeMs plus the wall time elapsed since deviceTimeMs; e.g. server
     * 1_000_000, device 900_000, now 905_000 gives 1_005_000.
     */
    public static long getServerTime() {
        long base;
        long elapsed;
        if (serverTimeMs == 0) {
            Context context = com.netflix.mediaclient.service.ServiceContextHolder.getContext().getContext();
            long currentTimeMillis = System.currentTimeMillis();
            if (context != null) {
                // With no stored values both default to now, so the estimate falls back to roughly
                // the device clock.
                serverTimeMs = PreferenceUtils.getLongPref(context, "netflix_server_time_ms", currentTimeMillis);
                deviceTimeMs = PreferenceUtils.getLongPref(context, "netflix_device_time_ms", currentTimeMillis);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - deviceTimeMs;
        // A negative difference means the device clock went back after recording; elapsed is then
        // measured from the service start time instead.
        if (currentTimeMillis2 >= 0) {
            base = serverTimeMs;
            elapsed = currentTimeMillis2;
        } else {
            elapsed = System.currentTimeMillis() - com.netflix.mediaclient.service.ServiceContextHolder.getContext().getStartTimeMillis();
            base = serverTimeMs;
        }
        return base + elapsed;
    }

    public ConnectivityUtils(org.bouncycastle.crypto.Digest digest) {
        this.hmac = new org.bouncycastle.crypto.macs.HMac(digest);
        // hashLen is fixed at 20 bytes whatever digest is passed; every block size and limit below
        // uses it.
        this.hashLen = 20;
    }

    /**
     * Parameters must be a Request (otherwise the cast throws) and ikm must be non-null; calling
     * init again restarts output at position zero.
     */
    public final void init(org.bouncycastle.crypto.DerivationParameters parameters) {
        Request request = (Request) parameters;
        org.bouncycastle.crypto.macs.HMac mac = this.hmac;
        byte[] salt = request.getSalt();
        byte[] ikm = request.getIkm();
        // HKDF extract: a missing salt is replaced by HashLen zero bytes
        if (salt == null) {
            this.hmac.init(new org.bouncycastle.crypto.params.KeyParameter(new byte[this.hashLen]));
        } else {
            this.hmac.init(new org.bouncycastle.crypto.params.KeyParameter(salt));
        }
        // Extract step: PRK = HMAC(salt, ikm), written into prk.
        this.hmac.update(ikm, 0, ikm.length);
        byte[] prk = new byte[this.hashLen];
        this.hmac.doFinal(prk, 0);
        // mac is the same HMac object, so this rekeys it with the PRK for every later expand
        // block.
        mac.init(new org.bouncycastle.crypto.params.KeyParameter(prk));
        this.info = request.getInfo();
        this.pos = 0;
        this.buffer = new byte[this.hashLen];
    }

    // Computes the next HKDF output block into buffer
    private void expandBlock() throws DataLengthException {
        int i = (this.pos / this.hashLen) + 1;
        if (i < 256) {
            // T(0) is empty, so the previous block is only fed after the first; this relies on
            // buffer still holding T(i-1).
            if (this.pos != 0) {
                this.hmac.update(this.buffer, 0, this.hashLen);
            }
            org.bouncycastle.crypto.macs.HMac mac = this.hmac;
            byte[] infoBytes = this.info;
            mac.update(infoBytes, 0, infoBytes.length);
            this.hmac.update((byte) i);
            this.hmac.doFinal(this.buffer, 0);
            return;
        }
        throw new DataLengthException("HKDF cannot generate more than 255 blocks of HashLen size");
    }

    /**
     * Always writes exactly 16 bytes into out starting at index 0 and returns 16. Example: pos 0
     * expands block 1 and copies 16 bytes; the next call copies the 4 leftover bytes, expands
     * block 2 and copies 12, ending at pos 32.
     */
    public final int generateBytes(byte[] out, int offset) throws DataLengthException, IllegalArgumentException {
        // Total output is capped at 255 * 20 = 5100 bytes; a request that would pass that throws
        // instead of writing partially.
        if (this.pos + 16 <= this.hashLen * 255) {
            int i2 = this.pos;
            int i3 = this.hashLen;
            // A new block is needed only at a block boundary; otherwise copying resumes from
            // leftover bytes of the current block.
            if (i2 % i3 == 0) {
                expandBlock();
            }
            int i4 = this.pos;
            int i5 = this.hashLen;
            int i6 = i4 % i5;
            int min = Math.min(i5 - (i4 % i5), 16 - 0);
            System.arraycopy(this.buffer, i6, out, 0, min);
            this.pos += min;
            int i7 = min + 0;
            // Fills whatever the first copy left of the 16 bytes, one fresh block at a time.
            while (i7 < 16) {
                expandBlock();
                int min2 = Math.min(this.hashLen, 16 - i7);
                System.arraycopy(this.buffer, 0, out, i7, min2);
                this.pos += min2;
                i7 += min2;
            }
            return 16;
        }
        throw new DataLengthException("HKDF may only be used for 255 * HashLen bytes of output");
    }

    public enum NetworkType {
        wifi,
        mobile,
        wired
    }
}
