/*
 * Holds the IKM, salt and info that HkdfGenerator.init reads, copying arrays in the constructor
 * and in every getter. A null or empty salt is stored as null, which the generator turns into
 * zeros, and a null info becomes an empty array. The static device helpers share the fields
 * totalMemory and memoryClass, which determineMemoryClass sets and the other memory checks read,
 * so it must run first. The class also holds helpers for the SDK level, system properties,
 * resolving activities, constant-time comparison, random longs and display metrics.
 */
package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Random;

public final class HkdfParameters
implements org.bouncycastle.crypto.DerivationParameters {
    private byte[] ikm;
    private boolean disabled;
    private static long totalMemory;
    private static String memoryClass;
    private static String sdkVersion;
    private byte[] salt;
    private byte[] info;

    /**
     * The unused byte argument only sets this signature apart from the public constructor.
     */
    private HkdfParameters(byte[] ikm, byte[] salt, byte[] info, byte unused) {
        if (ikm == null) {
            throw new IllegalArgumentException("IKM (input keying material) should not be null");
        }
        this.ikm = ikm == null ? null : new byte[ikm.length];
        if (this.ikm != null) {
            System.arraycopy(ikm, 0, this.ikm, 0, ikm.length);
        }
        this.disabled = false;
        // An empty salt is treated like null, so the generator falls back to a zero key.
        this.salt = salt == null || salt.length == 0 || salt == null ? null : new byte[salt.length];
        if (this.salt != null) {
            System.arraycopy(salt, 0, this.salt, 0, salt.length);
        }
        // Null info becomes zero-length, so the generator can always read info.length.
        this.info = info == null ? new byte[]{} : new byte[info.length];
        if (info != null) {
            System.arraycopy(info, 0, this.info, 0, info.length);
        }
    }

    public HkdfParameters(byte[] ikm, byte[] salt, byte[] info) {
        this(ikm, salt, info, (byte) 0);
    }

    public final byte[] getIkm() {
        if (this.ikm == null) {
            return null;
        }
        byte[] copy = new byte[this.ikm.length];
        System.arraycopy(this.ikm, 0, copy, 0, this.ikm.length);
        return copy;
    }

    public final byte[] getSalt() {
        if (this.salt == null) {
            return null;
        }
        byte[] copy = new byte[this.salt.length];
        System.arraycopy(this.salt, 0, copy, 0, this.salt.length);
        return copy;
    }

    public final byte[] getInfo() {
        if (this.info == null) {
            return null;
        }
        byte[] copy = new byte[this.info.length];
        System.arraycopy(this.info, 0, copy, 0, this.info.length);
        return copy;
    }

    /**
     * Leaves every array null, so each getter returns null.
     */
    public HkdfParameters() {
    }

    public static String determineMemoryClass(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        totalMemory = memoryInfo.totalMem;
        // Yields "low" when total RAM is at most 0x3E800000 bytes (1000 MiB) or the system reports
        // a low-RAM device, and "high" otherwise.
        HkdfParameters.memoryClass = totalMemory <= 0x3E800000L || context != null && ((ActivityManager)context.getSystemService("activity")).isLowRamDevice() ? "low" : "high";
        return memoryClass;
    }

    public static boolean isLowMemoryClass() {
        return "low".equals(memoryClass);
    }

    public static synchronized String getMemoryClass() {
        return memoryClass;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSdkVersion() {
        // Cached lazily; computing it twice gives the same string.
        if (sdkVersion == null) {
            sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        }
        return sdkVersion;
    }

    // Reads a system property through reflection, falling back to the default on any failure
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            return (String)Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        }
        catch (Exception exception) {
            return defaultValue;
        }
    }

    /**
     * Reads values cached by determineMemoryClass; before that runs, totalMemory is 0, so this
     * returns false. The threshold is 1500 MiB.
     */
    public static boolean hasEnoughMemory() {
        if ("low".equals(memoryClass)) {
            return false;
        }
        return totalMemory >= 1572864000L;
    }

    /**
     * Null arguments throw, while a failure inside the lookup yields null.
     */
    public static ResolveInfo resolveActivity(Context context, Intent intent) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        if (intent == null) {
            throw new IllegalArgumentException("Intent cannot be null!");
        }
        try {
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            return resolveInfo;
        }
        catch (Throwable e) {
            return null;
        }
    }

    /**
     * Arrays of different lengths return at once. Otherwise the XOR is built over every byte with
     * no early exit, so the running time does not depend on where the bytes differ.
     */
    public static boolean constantTimeAreEqual(byte[] first, byte[] second) {
        if (first.length != second.length) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i != first.length; ++i) {
            diff |= first[i] ^ second[i];
        }
        if (diff != 0) {
            return false;
        }
        return true;
    }

    // Draws a random value in the range 0..2^53 from the given source
    public static long nextRandomLong(com.netflix.msl.j.CacheDispatcher cacheDispatcher) {
        // The Random source comes from the dispatcher's ExecutorDelivery.
        Random random = cacheDispatcher.ExecutorDelivery();
        long value;
        do {
            // The mask keeps the low 53 bits, giving 0 through 2^53 − 1, which already meets the
            // loop bound.
            value = random.nextLong() & 0x1fffffffffffffL;
        } while (value < 0L || value > 9007199254740992L);
        return value;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService("window");
        if (windowManager == null) {
            return null;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return null;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display size, not only the area available to
        // the app.
        display.getRealMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        return displayMetrics;
    }
}
