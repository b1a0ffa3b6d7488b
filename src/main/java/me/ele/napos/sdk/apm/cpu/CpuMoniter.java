package me.ele.napos.sdk.apm.cpu;

import android.os.SystemClock;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * This process's CPU usage in percent of all processors, from the utime and stime in
 * /proc/self/stat between two calls.
 */
public class CpuMoniter {
    private static final CpuMoniter INSTANCE = new CpuMoniter();
    /**
     * USER_HZ on Linux when sysconf can't be asked.
     */
    private static final long DEFAULT_CLOCK_TICK_HZ = 100;

    private long clockTickHz;
    private long lastCpuTicks = -1;
    private long lastWallMillis;
    private float lastUsage;

    public static CpuMoniter getInstance() {
        return INSTANCE;
    }

    /**
     * The usage since the previous call, e.g. 12.5 for 12.5%. When no value can be measured (the
     * first call, a call in the same millisecond, /proc unreadable) the last value is given again.
     */
    public synchronized float getCPUInfo() {
        long ticks = readCpuTicks();
        long now = SystemClock.elapsedRealtime();
        if (ticks < 0) {
            return lastUsage;
        }
        if (lastCpuTicks >= 0 && now > lastWallMillis) {
            float cpuSeconds = (ticks - lastCpuTicks) / (float) clockTickHz();
            float wallSeconds = (now - lastWallMillis) / 1000f;
            lastUsage = cpuSeconds / wallSeconds / Runtime.getRuntime().availableProcessors() * 100;
        }
        lastCpuTicks = ticks;
        lastWallMillis = now;
        return lastUsage;
    }

    private long clockTickHz() {
        if (clockTickHz <= 0) {
            try {
                clockTickHz = Os.sysconf(OsConstants._SC_CLK_TCK);
            } catch (Throwable e) {
                clockTickHz = 0;
            }
            if (clockTickHz <= 0) {
                clockTickHz = DEFAULT_CLOCK_TICK_HZ;
            }
        }
        return clockTickHz;
    }

    /**
     * utime + stime (fields 14 and 15), or -1 when the file can't be read.
     */
    private static long readCpuTicks() {
        try {
            String line = new String(Files.readAllBytes(new File("/proc/self/stat").toPath()), StandardCharsets.UTF_8);
            String[] fields = line.substring(line.lastIndexOf(')') + 1).trim().split("\\s+");
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Throwable e) {
            return -1;
        }
    }
}
