/*
 * Counts calls in one static counter shared by all callers, and returns true and restarts the
 * count on each multiple of time.
 */
package com.lorrilio.gamedev.mobile.utils;

public class Timer {

    public static int t = 00;

    public static boolean elapsed(int time) {
        t++;
        if ((t % time) == 0) {
            t = 00;
            return true;
        }
        return false;
    }

}
