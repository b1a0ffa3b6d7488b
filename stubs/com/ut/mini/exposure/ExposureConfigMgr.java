// Stand-in for the analytics kit's exposure rules: how much of a view and for how long it must
// show to count as seen. The kit's remote rule source can't be had; the defaults stay.
package com.ut.mini.exposure;

public class ExposureConfigMgr {
    public static boolean trackerExposureOpen = true;
    /** Share of the view's area that must be on screen. */
    public static double dimThreshold = 0.5;
    /** Milliseconds on screen before an exposure counts. */
    public static long timeThreshold = 500;
    /** An exposure longer than this (ms) is dropped as stale. */
    public static long maxTimeThreshold = 3600000;

    public static void updateExposureConfig() {
    }
}
