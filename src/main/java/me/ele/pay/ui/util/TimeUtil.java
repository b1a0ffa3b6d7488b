/*
 * Formats millisecond durations as clock-style text and computes the wait to the next whole
 * second, as used by the countdown display and ticking.
 */
package me.ele.pay.ui.util;

public class TimeUtil {
    private static final long MILLIS_PER_SECOND = 1000L;

    private TimeUtil() {
    }

    /**
     * 从毫秒数获取一个时长的表示
     *
     * @param duration 毫秒数
     * @return 6:11:32 样式的时长表示
     */
    public static String getDigitTimeDuration(long duration) {
        // Adding 999 rounds up to whole seconds, so 3,661,500 ms gives 3,662 s and 61 minutes,
        // printed as "1:01:02".
        long seconds = (duration + 999) / MILLIS_PER_SECOND;
        long minutes = seconds / 60;

        if (minutes >= 60) {//大于1小时
            return String.format("%d:%02d:%02d", minutes / 60, minutes % 60, seconds % 60);
        } else {
            return String.format("%d:%02d", minutes, seconds % 60);
        }
    }

    /**
     * 从毫秒数获取一个时长的表示
     *
     * @param duration 毫秒数
     * @return 06:11:32 样式的时长表示
     */
    public static String getFormatDigitTimeDuration(long duration) {
        long seconds = (duration + 999) / MILLIS_PER_SECOND;
        long minutes = seconds / 60;

        if (minutes >= 60) {//大于1小时
            return String.format("%d:%02d:%02d", minutes / 60, minutes % 60, seconds % 60);
        } else {
            // Differs from getDigitTimeDuration only under an hour, where minutes are padded:
            // 65,000 ms prints "01:05" instead of "1:05".
            return String.format("%02d:%02d", minutes, seconds % 60);
        }
    }

    /**
     * 计算当前时间到下一秒整点剩余的时间
     *
     * @param currentTime 当前时间
     * @return 到下一秒整点剩余的时间
     */
    public static long timeRemainingToNextSecond(long currentTime) {
        // At an exact boundary such as 12,000 the result is a full 1000, never zero.
        return MILLIS_PER_SECOND - currentTime % MILLIS_PER_SECOND;
    }
}
