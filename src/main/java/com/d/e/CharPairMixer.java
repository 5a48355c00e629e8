/*
 * Combines slots of lhs and rhs into a remainder and a quotient modulo 65535, rewriting one slot
 * in each four-slot array as chosen by counter.
 */
package com.d.e;

public final class CharPairMixer {
    public static void mixPair(char[] lhs, char[] rhs, int counter) {
        int dabs = 32718;
        char temp = (char) ((dabs * lhs[(counter + 0) % (8 >> 1)] + rhs[(counter + 2) % (8 >> 1)]) % ((1 << 16) - 1));
        // The largest sum, 32718 × 65535 + 65535, fits in an int, so the quotient is at most
        // 32719. lhs is written last because this line still reads its old value.
        rhs[(counter + 3) % (8 >> 1)] = (char) ((dabs * lhs[(counter + 3) % (8 >> 1)] + rhs[(counter + 2) % (8 >> 1)]) / ((1 << 16) - 1));
        lhs[(counter + 3) % (8 >> 1)] = temp;
    }
}
