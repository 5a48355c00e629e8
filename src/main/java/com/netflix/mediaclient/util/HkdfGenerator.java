/*
 * Runs HKDF extract-and-expand over a Bouncy Castle HMac. init keys the HMAC with the salt, or
 * with zeros, hashes the IKM into a PRK and rekeys the same HMAC with that PRK. Each generateBytes
 * call then hands out the next 16 bytes of the expand stream, building T blocks through
 * generateNextBlock and keeping its position in a counter across calls. init must run before
 * generateBytes. The class also carries static helpers for package info lookups, hex conversion,
 * reading streams, hex HMAC-SHA256 and 16-byte padding.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.DataLengthException;

public final class HkdfGenerator {
    /**
     * Latest T(n) block; generateNextBlock overwrites it in place, and generateBytes copies output
     * from it.
     */
    private byte[] currentT;
    private byte[] info;
    /**
     * Bytes handed out since init; the block index and the offset inside currentT are both derived
     * from it.
     */
    private int bytesGenerated;
    private org.bouncycastle.crypto.macs.HMac hmac;
    /**
     * Fixed at 20 by the constructor rather than read from the digest, so the PRK and every T
     * block are 20 bytes.
     */
    private int hashLen;

    public HkdfGenerator(org.bouncycastle.crypto.Digest digest) {
        this.hmac = new org.bouncycastle.crypto.macs.HMac(digest);
        this.hashLen = 20;
    }

    public final void init(org.bouncycastle.crypto.DerivationParameters params) {
        HkdfParameters parameters = (HkdfParameters) params;
        // mac aliases this.hmac, so the rekey with the PRK below replaces the salt key on the same
        // object.
        org.bouncycastle.crypto.macs.HMac mac = this.hmac;
        byte[] salt = parameters.getSalt();
        byte[] ikm = parameters.getIkm();
        // A missing salt is replaced by hashLen zero bytes
        if (salt == null) {
            this.hmac.init(new org.bouncycastle.crypto.params.KeyParameter(new byte[this.hashLen]));
        } else {
            this.hmac.init(new org.bouncycastle.crypto.params.KeyParameter(salt));
        }
        // Extract step: PRK = HMAC(salt, IKM), written into prk.
        this.hmac.update(ikm, 0, ikm.length);
        byte[] prk = new byte[this.hashLen];
        this.hmac.doFinal(prk, 0);
        mac.init(new org.bouncycastle.crypto.params.KeyParameter(prk));
        this.info = parameters.getInfo();
        this.bytesGenerated = 0;
        // Resetting the counter restarts the expand sequence at block 1 for the new key.
        this.currentT = new byte[this.hashLen];
    }

    private void generateNextBlock() throws DataLengthException {
        // The index is 1-based and fits in the single counter byte. For example, after 36 bytes
        // with hashLen 20 it is 36 / 20 + 1 = 2.
        int blockIndex = this.bytesGenerated / this.hashLen + 1;
        if (blockIndex >= 256) {
            throw new DataLengthException("HKDF cannot generate more than 255 blocks of HashLen size");
        }
        // T(0) is empty, so the previous block is fed in only from block 2 onward.
        if (this.bytesGenerated != 0) {
            this.hmac.update(this.currentT, 0, this.hashLen);
        }
        this.hmac.update(this.info, 0, this.info.length);
        this.hmac.update((byte) blockIndex);
        this.hmac.doFinal(this.currentT, 0);
    }

    // Always writes 16 bytes to the start of out; the second argument is not used.
    public final int generateBytes(byte[] out, int unused) throws DataLengthException, IllegalArgumentException {
        // The total is capped at 20 * 255 = 5100 bytes; a call throws when its 16 bytes would go
        // past that cap.
        if (this.bytesGenerated + 16 > this.hashLen * 255) {
            throw new DataLengthException("HKDF may only be used for 255 * HashLen bytes of output");
        }
        // A new block is needed only on a block boundary; otherwise currentT still holds unused
        // bytes.
        if (this.bytesGenerated % this.hashLen == 0) {
            this.generateNextBlock();
        }
        int posInT = this.bytesGenerated % this.hashLen;
        // Worked case: the first call makes block 1 and copies 16 bytes. The second call starts at
        // offset 16 and copies 4 bytes, then the loop makes block 2 for the other 12, leaving
        // bytesGenerated at 32.
        int copied = Math.min(this.hashLen - this.bytesGenerated % this.hashLen, 16);
        System.arraycopy(this.currentT, posInT, out, 0, copied);
        this.bytesGenerated += copied;
        int remaining = 16 - copied;
        while (remaining > 0) {
            this.generateNextBlock();
            int chunk = Math.min(this.hashLen, remaining);
            System.arraycopy(this.currentT, 0, out, copied, chunk);
            this.bytesGenerated += chunk;
            remaining -= chunk;
            copied += chunk;
        }
        return 16;
    }

    public HkdfGenerator() {
    }

    /**
     * A null context throws, but any failure during the lookup yields null.
     */
    public static String getVersionName(Context context) {
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo == null) {
                    return null;
                }
                return packageInfo.versionName;
            }
            catch (Throwable e) {
                return null;
            }
        }
        throw new IllegalArgumentException("Context cannot be null!");
    }

    /**
     * Returns -1 when the package is not found; there is no null check, so a null context throws.
     */
    public static long getFirstInstallTime(Context context) {
        try {
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return time;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return -1L;
        }
    }

    public static long getLastUpdateTime(Context context) {
        try {
            long time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            return time;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return -1L;
        }
    }

    public static Intent getLaunchIntent(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
        }
        catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Each pair of characters becomes one byte, so "ff" gives (byte) -1. An odd trailing character
     * is ignored, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexStringToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        int index = 0;
        while (index < length) {
            int start = index * 2;
            bytes[index] = (byte) Integer.valueOf(hex.substring(start, start + 2), 16).intValue();
            ++index;
        }
        return bytes;
    }

    /**
     * Reads in 16 KiB chunks until end of stream; the stream is left open.
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        do {
            int read;
            if ((read = inputStream.read(buffer)) == -1) break;
            byteArrayOutputStream.write(buffer, 0, read);
        } while (true);
        return byteArrayOutputStream.toByteArray();
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            // The mask drops sign extension: for byte 0xA5 (-91), the shift gives -6 and & 15
            // gives 10, which is 'A'.
            int nibble = bytes[i] >> 4 & 15;
            stringBuilder.append("0123456789ABCDEF".charAt(nibble));
            nibble = bytes[i] & 15;
            stringBuilder.append("0123456789ABCDEF".charAt(nibble));
        }
        return stringBuilder.toString();
    }

    /**
     * The key text is UTF-8 encoded; the 32-byte tag comes back as 64 uppercase hex characters.
     */
    public static String hmacSha256(byte[] data, String key) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
        return HkdfGenerator.bytesToHex(mac.doFinal(data));
    }

    // PKCS#7-style padding to a multiple of 16 bytes
    public static byte[] padData(byte[] data) {
        if (data != null) {
            int i;
            // Always adds 1 to 16 bytes. A 5-byte input gains 11 bytes of value 11, and a 16-byte
            // input gains a whole block of value 16.
            int padding = 16 - data.length % 16;
            byte[] padded = new byte[data.length + padding];
            for (i = 0; i < data.length; ++i) {
                padded[i] = data[i];
            }
            for (i = 0; i < padding; ++i) {
                padded[data.length + i] = (byte) padding;
            }
            return padded;
        }
        throw new IllegalArgumentException("Input array is null!");
    }
}
