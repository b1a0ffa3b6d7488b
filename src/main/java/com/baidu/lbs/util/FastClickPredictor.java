package com.baidu.lbs.util;

/**
 * Drops taps that come too soon after the last accepted one, so a quick double tap opens one page
 * or sends one request.
 */
public class FastClickPredictor {
    private static final long MIN_INTERVAL_MS = 500;
    private static long sLastForward;

    /** True, and counted as the last accepted tap, when half a second has passed since the last. */
    public static synchronized boolean canForwardPage() {
        long now = System.currentTimeMillis();
        if (now - sLastForward >= 0 && now - sLastForward < MIN_INTERVAL_MS) {
            return false;
        }
        sLastForward = now;
        return true;
    }
}
