/*
 * Xors key into each byte of buf whose index bit is set in mask; indices past 63 reuse mask bits
 * because long shifts take the count modulo 64.
 */
package com.d.e;

public class MaskedXor {
    public static void xorMasked(byte[] buf, byte key, long mask) {
        for (int i = 0; i < buf.length; i++) {
            if ((mask & (0x01L << i)) != 0) {
                buf[i] = (byte) (buf[i] ^ key);
            }
        }
    }
}
