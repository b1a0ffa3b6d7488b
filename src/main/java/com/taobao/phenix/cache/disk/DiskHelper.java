/*
 * Counts how often the Alivfs disk cache is skipped and, once the count reaches a threshold,
 * switches to a forced-skip mode that becomes due for a check after a fixed interval. The tuning
 * values are static fields set through the one shared instance. skipAlivfs() counts skips and
 * turns the mode on. shouldDetectAlivfs() tells callers when thirty seconds have passed in that
 * mode and no detection is flagged.
 */
package com.taobao.phenix.cache.disk;

public class DiskHelper {
    //默认检测次数
    private static final int DEFAULT_NUM_OF_DETECT_ALIVFS = 5;
    //默认检测时间
    private static final int DEFAULT_DURATION_OF_DETECT_ALIVFS = 1000;
    //短时间跳过Alivfs的默认阈值
    private static final int DEFAULT_THRESHOLD_OF_SKIP_ALIVFS = 5;
    //长时间跳过Alivfs的检测间隔
    private static final long DETECT_INTERVAL_MS = 30 * 1000L;

    /**
     * 是否检测Alivfs缓存盘卡顿
     */
    private static boolean checkAlivfsBlock = false;
    /**
     * While this is true, shouldDetectAlivfs() returns false.
     */
    public static boolean sDetectingAlivfs = false;
    public static long sDurationOfDetectAlivfs = DEFAULT_DURATION_OF_DETECT_ALIVFS;
    public static int sNumOfDetectAlivfs = DEFAULT_NUM_OF_DETECT_ALIVFS;
    public static int sThresholdOfSkipAlivfs = DEFAULT_THRESHOLD_OF_SKIP_ALIVFS;
    /**
     * Skips counted since forced mode was last entered; it is reset to zero when the threshold is
     * reached.
     */
    public int historyOfSkipAlivfs;
    public boolean forcedSkipAlivfs;
    /**
     * Wall-clock milliseconds at which forced mode began; the 30-second detect interval is
     * measured from it.
     */
    public long lastForceSkipAlivfsTime;

    private DiskHelper() {
    }

    public static DiskHelper getInstance() {
        return Singleton.instance;
    }

    /**
     * Holder idiom: the instance is created when getInstance() first loads this class, and JVM
     * class initialization makes that creation thread-safe.
     */
    private static class Singleton {
        private static final DiskHelper instance = new DiskHelper();
    }

    /**
     * 设置[是否检测Alivfs缓存盘卡顿]
     */
    public void setCheckAlivfsBlock(boolean checkAlivfsBlock) {
        DiskHelper.checkAlivfsBlock = checkAlivfsBlock;
    }

    public boolean checkAlivfsBlock() {
        return checkAlivfsBlock;
    }

    /**
     * 设置[跳过Alivfs缓存的次数达到阈值后，强制跳过，之后每隔固定时间检测一次]
     */
    public void setThresholdOfSkipAlivfs(int thresholdOfSkipAlivfs) {
        sThresholdOfSkipAlivfs = thresholdOfSkipAlivfs;
    }

    /**
     * 设置[检测盘耗时]
     */
    public void setDurationOfDetectAlivfs(int durationOfDetectAlivfs) {
        sDurationOfDetectAlivfs = durationOfDetectAlivfs;
    }

    /**
     * 设置[每次检测Alivfs缓存盘时，检测的次数]
     */
    public void setNumOfDetectAlivfs(int numOfDetectAlivfs) {
        sNumOfDetectAlivfs = numOfDetectAlivfs;
    }


    /**
     * Does nothing while forced mode is on. With threshold 5, five calls with true raise the count
     * to 5, turn forced mode on, stamp the time and reset the count. Calls with false leave the
     * count as it is.
     */
    public void skipAlivfs(boolean skip) {
        if (!forcedSkipAlivfs) {
            historyOfSkipAlivfs = addSkipHistory(historyOfSkipAlivfs, skip);
            if (historyOfSkipAlivfs >= sThresholdOfSkipAlivfs) {
                forcedSkipAlivfs = true;
                lastForceSkipAlivfsTime = System.currentTimeMillis();
                historyOfSkipAlivfs = 0;
            }
        }
    }

    /**
     * As an example, forced mode entered at t=10,000 ms gives true from t=40,000 ms onward, unless
     * a detection is flagged.
     */
    public boolean shouldDetectAlivfs() {
        return forcedSkipAlivfs && !sDetectingAlivfs
                && System.currentTimeMillis() - lastForceSkipAlivfsTime >= DETECT_INTERVAL_MS;
    }

    private int addSkipHistory(int indicator, boolean skip) {
        return skip ? ++indicator : indicator;
    }

}
