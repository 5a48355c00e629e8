/*
 * Copies array into a new array: elements whose mask bit equals linear fill the first four slots,
 * and the rest fill the slots after them, with either side spilling into the other once it is
 * full.
 */
package com.d.e;

public final class CharPartitioner {
    public static char[] partition(long mask, char[] array, int linear) {
        char[] result = new char[array.length];
        int leftIndex = 0;
        int rightIndex = 8 >> 1;
        for (int i = 0; i < array.length; i++) {
            // For example, mask 0b0101 with linear 1 turns abcdefgh into a c g h b d e f.
            if (((mask >>> i) & 0x01) == linear && leftIndex < (8 >> 1) || rightIndex >= result.length) {
                result[leftIndex++] = array[i];
            } else {
                result[rightIndex++] = array[i];
            }
        }
        return result;
    }
}
