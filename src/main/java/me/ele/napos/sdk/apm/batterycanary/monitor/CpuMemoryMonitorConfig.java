/*
 * Mutable settings for CPU and memory tracking: a sampling interval for each, both starting at
 * 1000, and a per-activity flag for each, both starting true.
 */
package me.ele.napos.sdk.apm.batterycanary.monitor;

public class CpuMemoryMonitorConfig {

    /**
     * One default shared by both intervals, so a new instance samples CPU and memory at the same
     * rate until a setter changes one.
     */
    private static final int DEFAULT_INTERVAL = 1000;

    private int trackCpuInterval = DEFAULT_INTERVAL;
    private int trackMemoryInterval = DEFAULT_INTERVAL;

    private boolean trackCpuWithActivity = true;
    private boolean trackMemoryWithActivity = true;

    public int getTrackCpuInterval() {
        return trackCpuInterval;
    }

    /**
     * Stores the value as given with no check, so zero or negative intervals pass through and any
     * range rule rests with the reader.
     */
    public void setTrackCpuInterval(int trackCpuInterval) {
        this.trackCpuInterval = trackCpuInterval;
    }

    public int getTrackMemoryInterval() {
        return trackMemoryInterval;
    }

    /**
     * Independent of the CPU interval: changing one never touches the other.
     */
    public void setTrackMemoryInterval(int trackMemoryInterval) {
        this.trackMemoryInterval = trackMemoryInterval;
    }

    public boolean isTrackCpuWithActivity() {
        return trackCpuWithActivity;
    }

    public void setTrackCpuWithActivity(boolean trackCpuWithActivity) {
        this.trackCpuWithActivity = trackCpuWithActivity;
    }

    public boolean isTrackMemoryWithActivity() {
        return trackMemoryWithActivity;
    }

    public void setTrackMemoryWithActivity(boolean trackMemoryWithActivity) {
        this.trackMemoryWithActivity = trackMemoryWithActivity;
    }
}
