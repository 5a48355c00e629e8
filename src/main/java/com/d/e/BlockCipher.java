/*
 * Runs a Feistel-style transform on two 32-bit halves. It uses one key word per round, four
 * 256-entry tables inside the round function, and the last two key words for a final whitening
 * step.
 */
package com.d.e;

public final class BlockCipher {
    public static void processBlock(int left, int right, boolean forward, int rounds, int[] expandedKey, int[][] sbox, int[] output) {
        if (!forward) {
            // The caller's key array is reversed in place for decryption and restored after the
            // rounds, so it is altered while the call runs.
            reverse(expandedKey);
        }
        for (int i = 0; i < rounds; i++) {
            int temp = expandedKey[i] ^ left;
            // The round function is ((S0[a] + S1[b]) ^ S2[c]) + S3[d] over the four bytes of the
            // keyed word. It is xored into right to form the new left, and the keyed word becomes
            // the new right.
            left = (sbox[2][(temp >>> 8) & 0xff] ^ (sbox[0][temp >>> 24] + sbox[1][(temp >>> 16) & 0xff])) + sbox[3][temp & 0xff];
            left ^= right;
            right = temp;
        }
        // Undo last swap and finish whitening
        final int tmp = left ^ expandedKey[expandedKey.length - 2];
        right ^= expandedKey[expandedKey.length - 1];
        left = tmp;
        // Undo prior reversal of key schedule
        if (!forward) {
            reverse(expandedKey);
        }
        // The halves are written back swapped.
        output[0] = right;
        output[1] = left;
    }

    private static void reverse(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }
}
