package com.lorrilio.gamedev.mobile.utils;

public class FPUtil {

    /**
     * Whole part of a / b; getScaledImage uses it as a block size in pixels, so 20 by 10 gives
     * 2x2 blocks.
     */
    public static int div(int a, int b) {
        // Integer division truncates toward zero, so 7 / 2 gives 3. A b of 0 throws
        // ArithmeticException.
        return a / b;
    }
}
