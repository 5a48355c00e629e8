/*
 * Builds the AES lookup tables once in a static initializer: the S-box, its inverse, four rotated
 * InvMixColumns tables and the round constants. It uses them to turn a 16-byte key into a
 * decryption round-key schedule. expandKey runs the forward key expansion and passes the result to
 * invertKeySchedule, which reorders it and runs the inner round keys through InvMixColumns, so
 * callers only ever receive the inverted schedule. toBitPairs is a separate helper that splits an
 * int into 2-bit fields.
 */
package com.d.e;

public final class AesTables {
    private static byte[] sbox = new byte[256];
    final static byte[] invSbox = new byte[256];
    /**
     * te0 maps an S-box output s to the InvMixColumns column (coefficients 0e, 09, 0d, 0b from the
     * high byte down) of the byte whose S-box value is s. te1, te2 and te3 hold the same word
     * rotated right by 8, 16 and 24 bits.
     */
    final static int[] te0 = new int[256];
    final static int[] te1 = new int[256];
    final static int[] te2 = new int[256];
    final static int[] te3 = new int[256];
    /**
     * Round constants sit in the top byte as powers of 2 in GF(2^8). For example, rcon[7] is 0x80
     * << 24, and rcon[8] is 0x1b << 24 after reduction by 0x11b.
     */
    private static int[] rcon = new int[10];

    static {
        // Walk GF(2^8): x steps by multiplication with 3, y by its inverse,
        // so each S-box entry is the affine transform of the multiplicative inverse.
        byte x = 1;
        byte y = 1;
        while (true) {
            // Multiplies x by 3 as x ^ 2x, reducing with 0x1b when the top bit overflows. The walk
            // reaches every nonzero byte once and stops when x returns to 1.
            x = (byte) (x ^ (x << 1) ^ ((x & 0x80) != 0 ? 0x1b : 0x00));
            y ^= y << 1;
            y ^= y << 2;
            y ^= y << 4;
            if ((y & 0x80) != 0)
                y ^= 0x09;
            int xi = x & 0xff;
            int yi = y & 0xff;
            // The rotations are built in int and cut to eight bits by the byte cast. With y = 1
            // for x = 1 this gives sbox[1] = 1 ^ 0x63 ^ 0x1e = 0x7c.
            sbox[xi] = (byte) (yi ^ 0x63 ^ (yi << 1 | yi >> 7) ^ (yi << 2 | yi >> 6) ^ (yi << 3 | yi >> 5) ^ (yi << 4 | yi >> 4));
            if (xi == 1)
                break;
        }
        // Zero has no multiplicative inverse and is never reached by the walk, so its entry is set
        // directly.
        sbox[0] = 0x63;

        // Inverse S-box and InvMixColumns tables indexed by S-box output
        for (int i = 0; i < 256; i++) {
            int s = sbox[i] & 0xff;
            invSbox[s] = (byte) i;
            // x2, x4 and x8 are i times 2, 4 and 8, each reduced by 0x11b. x9 = 9i, and 13i, 11i
            // and 14i follow as x9^x4, x9^x2 and x2^x4^x8.
            int x2 = i << 1;
            if (x2 >= 0x100)
                x2 ^= 0x11b;
            int x4 = x2 << 1;
            if (x4 >= 0x100)
                x4 ^= 0x11b;
            int x8 = x4 << 1;
            if (x8 >= 0x100)
                x8 ^= 0x11b;
            int x9 = x8 ^ i;
            int mx = (x2 ^ x4 ^ x8) << 24 | x9 << 16 | (x9 ^ x4) << 8 | x9 ^ x2;
            // Indexing by s rather than i lets a raw key byte b get its InvMixColumns column
            // through te0[sbox[b]].
            te0[s] = mx;
            te1[s] = (mx >>> 8) | (mx << 24);
            te2[s] = mx << 16 | (mx >>> 16);
            te3[s] = mx << 8 | (mx >>> 24);
        }
        int tmp = 1;
        for (int i = 1; i < 10; i++) {
            tmp <<= 1;
            if (tmp >= 0x100)
                tmp ^= 0x11b;
            rcon[i] = (tmp << 24);
        }
        rcon[0] = 1 << 24;
    }

    /**
     * Only 16-byte keys are accepted. It produces rounds + 1 round keys of four words each, which
     * is 44 words for rounds = 10.
     */
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        int[] subkeys;
        int k, i, numkeys, keyWords = 4, temp, nextRcon, k2;
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        subkeys = new int[4 * (rounds + 1)];
        numkeys = subkeys.length;
        k = 0;
        for (i = 0; i < keyWords; i++) {
            // Key bytes are packed big-endian. The first byte needs no mask because its sign bits
            // are shifted past bit 31.
            subkeys[i] = key[k++] << 24 | (key[k++] & 0xff) << 16 | (key[k++] & 0xff) << 8
                    | (key[k++] & 0xff);
        }
        nextRcon = 0;
        k2 = 0;
        for (i = keyWords; i < numkeys; i++) {
            temp = subkeys[i - 1];
            // When k2 reaches zero at the start of each four-word group, the previous word is
            // rotated left one byte, substituted and xored with the next round constant. For
            // example, 0x00010203 becomes the bytes sbox[01], sbox[02], sbox[03], sbox[00], and
            // one rcon entry is used per group.
            if (k2 == 0) {
                temp = (sbox[(temp >>> 16) & 0xff] << 24) |
                        ((sbox[(temp >>> 8) & 0xff] & 0xff) << 16) |
                        ((sbox[temp & 0xff] & 0xff) << 8) |
                        (sbox[temp >>> 24] & 0xff);
                temp ^= rcon[nextRcon];
                nextRcon += 1;
                k2 = keyWords;
            }
            subkeys[i] = temp ^ subkeys[i - keyWords];
            k2 -= 1;
        }
        return invertKeySchedule(key, subkeys, rounds);
    }

    // Builds the decryption schedule: round keys in reverse order, inner ones run through InvMixColumns
    private static int[] invertKeySchedule(byte[] key, int[] k, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int[] kr = new int[4 * (rounds + 1)];
        // kr starts with the last round key, the words from rounds*4 up to rounds*4+3.
        int kIndex = rounds * 4;
        kr[0] = k[kIndex++];
        kr[1] = k[kIndex++];
        kr[2] = k[kIndex++];
        kr[3] = k[kIndex++];

        int kkr = 4;
        // kIndex is now rounds*4+4, so stepping back eight points at round rounds-1. Each pass
        // reads four words forward and steps back eight, which leaves kIndex at 0 for the round-0
        // key copied unchanged at the end.
        kIndex -= 4 + 4;
        for (int i = 1; i < rounds; i++) {
            int temp = k[kIndex++];
            // Passing each byte through sbox first gives the te tables the index they expect, so
            // the xor of the four lookups is InvMixColumns of the original word.
            kr[kkr] = te0[(sbox[temp >>> 24]) & 0xff] ^ te1[(sbox[(temp >>> 16) & 0xff]) & 0xff] ^ te2[(sbox[(temp >>> 8) & 0xff])
                    & 0xff] ^ te3[sbox[(temp) & 0xff] & 0xff];
            kkr += 1;
            temp = k[kIndex++];
            kr[kkr] = te0[(sbox[temp >>> 24]) & 0xff] ^ te1[(sbox[(temp >>> 16) & 0xff]) & 0xff] ^ te2[(sbox[(temp >>> 8) & 0xff])
                    & 0xff] ^ te3[sbox[(temp) & 0xff] & 0xff];
            kkr += 1;
            temp = k[kIndex++];
            kr[kkr] = te0[(sbox[temp >>> 24]) & 0xff] ^ te1[(sbox[(temp >>> 16) & 0xff]) & 0xff] ^ te2[(sbox[(temp >>> 8) & 0xff])
                    & 0xff] ^ te3[sbox[(temp) & 0xff] & 0xff];
            kkr += 1;
            temp = k[kIndex++];
            kr[kkr] = te0[(sbox[temp >>> 24]) & 0xff] ^ te1[(sbox[(temp >>> 16) & 0xff]) & 0xff] ^ te2[(sbox[(temp >>> 8) & 0xff])
                    & 0xff] ^ te3[sbox[(temp) & 0xff] & 0xff];
            kkr += 1;
            kIndex -= 8;
        }

        kr[kkr++] = k[kIndex++];
        kr[kkr++] = k[kIndex++];
        kr[kkr++] = k[kIndex++];
        kr[kkr++] = k[kIndex++];
        return kr;
    }

    /**
     * Byte i of x, counting from the low byte, becomes result[i] as four 2-bit fields ordered low
     * to high. For example, a low byte of 0xE4 gives {0, 1, 2, 3}.
     */
    public static byte[][] toBitPairs(int x) {
        byte[][] result = new byte[4][];
        for (int i = 0; i < 4; i++) {
            int word = x >>> (i << 3);
            result[i] = new byte[]{(byte) (word & 0x03), (byte) ((word >> 2) & 0x03), (byte) ((word >> 4) & 0x03), (byte) ((word >> 6) & 0x03)};
        }
        return result;
    }
}
