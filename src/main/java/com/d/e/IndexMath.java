/*
 * Integer helpers for index arithmetic; divide and remainder throw ArithmeticException when b is
 * zero.
 */
package com.d.e;

public final class IndexMath {
    public static int divide(int a, int b) {
        return a / b;
    }

    public static int remainder(int a, int b) {
        return a % b;
    }

    public static int wrapPrevious(int i, int a) {
        // Steps one position back in a ring of size a; for example, i = 0 and a = 5 gives 4.
        return (i + a - 1) % a;
    }

    public static int linearIndex(int x, int y, int sizeY) {
        return x * sizeY + y;
    }
}
