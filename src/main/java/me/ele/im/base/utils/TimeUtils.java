package me.ele.im.base.utils;

/**
 * Time arithmetic for cookie and cache expiry.
 */
public class TimeUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The time in milliseconds that lies the given number of days from now. */
    public static long expireDaysFromNow(int days) {
        return System.currentTimeMillis() + days * DAY_MILLIS;
    }
}
