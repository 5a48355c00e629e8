/*
 * Runs sixteen TEA-style subtraction rounds over state[0] and state[1] with four 16-bit salts;
 * each char assignment cuts the result to 16 bits.
 */
package com.d.e;

public final class CharMixer {
    public static void mix(char[] state, char salt1, char salt2, char salt3, char salt4) {
        // delta steps through 16d, 15d and so on down to d, where d is 0x9E37, because 0xE370 is
        // the low 16 bits of 16 × 0x9E37.
        char delta = (char) 0xE370;
        for (int i = 0; i < 16; i++) {
            state[1] -= (((state[0] << 4) + salt3) ^ (state[0] + delta)) ^ ((state[0] >>> 5) + salt4);
            state[0] -= (((state[1] << 4) + salt1) ^ (state[1] + delta)) ^ ((state[1] >>> 5) + salt2);
            delta -= 0x9E37;
        }
    }
}
