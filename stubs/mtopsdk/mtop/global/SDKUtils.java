// Stand-in for the gateway client (mtopsdk): time as corrected against the gateway's clock.
package mtopsdk.mtop.global;

public final class SDKUtils {
    private static volatile long timeOffsetSeconds;

    private SDKUtils() {
    }

    /** Seconds since the epoch, moved by the offset last learnt from the gateway. */
    public static long getCorrectionTime() {
        return System.currentTimeMillis() / 1000 + timeOffsetSeconds;
    }

    public static long getCorrectionTimeMillis() {
        return getCorrectionTime() * 1000;
    }

    public static void setTimeOffset(long offsetSeconds) {
        timeOffsetSeconds = offsetSeconds;
    }
}
