/*
 * Accumulates how long a state has been active across repeated start and stop intervals, using the
 * uptime clock, so time the device spends in deep sleep is not counted.
 */
package me.ele.supply.battery.metrics.device;

import android.os.SystemClock;

/**
 * 类描述：记录某一状态持续期间的累计时间
 */
public class DeviceInfo {

    private boolean running;
    private long startTimeMs;
    private long accumulatedMs;

    /**
     * 开始计算计时
     */
    public void start() {
        if (running) {
            return;
        }
        startTimeMs = SystemClock.uptimeMillis();
        running = true;
    }

    /**
     * 停止计算计时
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        accumulatedMs += SystemClock.uptimeMillis() - startTimeMs;
    }

    /**
     * 返回这段时间过去的时间
     *
     * @return 时间
     */
    public long getDurationMs() {
        if (running) {
            // While running, the open interval is added without being stored, e.g. 500 ms already
            // accumulated plus 200 ms since start gives 700.
            return accumulatedMs + SystemClock.uptimeMillis() - startTimeMs;
        } else {
            return accumulatedMs;
        }
    }
}
