/*
 * Samples CPU and memory usage on a shared background looper thread and keeps the latest values
 * for callers on any thread. init must run before any start, stop or track call, because it
 * creates the handler those methods post to. Each handled message reads one value, stores it,
 * forwards it to MonitorStatistics and, unless marked one-shot, queues the next sample after its
 * interval.
 */
package me.ele.napos.sdk.apm.batterycanary.monitor;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import me.ele.napos.sdk.apm.cpu.CpuMoniter;
import me.ele.napos.sdk.apm.memory.MemoryMoniter;
import me.ele.napos.sdk.apm.util.LogUtil;
import me.ele.napos.sdk.apm.util.MatrixHandlerThread;

public class CpuMemoryMonitorCore implements Handler.Callback {
    private static final String TAG = "PerfMonitor";

    private static final int DEFAULT_INTERVAL = 1000;
    private static final int MSG_CPU = 0x01;
    private static final int MSG_MEMORY = 0x02;
    // marks a one-shot sample that is not rescheduled
    private static final int NO_REPEAT_ARG = 998;

    private int cpuIntervalMs = DEFAULT_INTERVAL;
    private int memoryIntervalMs = DEFAULT_INTERVAL;
    /**
     * Volatile because the handler thread writes these values while the getters may read them from
     * other threads.
     */
    private volatile float cpuUsage;
    private volatile float memoryUsage;

    private Handler handler;
    private boolean initialized = false;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CPU: {
                float usage = CpuMoniter.getInstance().getCPUInfo();
                cpuUsage = usage;
                MonitorStatistics.getInstance().putCpuUsage(usage);
                // Messages from sendEmptyMessageDelayed carry arg1 0, so they reschedule. With the
                // default interval of 1000 ms, start sends the first sample after 1000 ms and each
                // handled sample queues the next one 1000 ms later.
                if (msg.arg1 != NO_REPEAT_ARG) {
                    handler.sendEmptyMessageDelayed(MSG_CPU, cpuIntervalMs);
                }

                if (LogUtil.enableLocalLog) {
                    Log.d(TAG, "cpu usage track,current value: " + usage);
                }
                break;
            }
            case MSG_MEMORY: {
                float usage = MemoryMoniter.getInstance().getMemoryData();
                memoryUsage = usage;
                MonitorStatistics.getInstance().putMemoryUsage(usage);
                if (msg.arg1 != NO_REPEAT_ARG) {
                    handler.sendEmptyMessageDelayed(MSG_MEMORY, memoryIntervalMs);
                }

                if (LogUtil.enableLocalLog) {
                    Log.d(TAG, "memory usage track,current value: " + usage);
                }
                break;
            }
        }

        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }

    public float getCurrentCpuUsage() {
        return cpuUsage;
    }

    public float getCurrentMemoryUsage() {
        return memoryUsage;
    }

    /**
     * The holder class creates the instance only on the first getInstance call, and class
     * initialization runs only once.
     */
    private static class INSTANCEHandler {
        private static CpuMemoryMonitorCore instance = new CpuMemoryMonitorCore();
    }

    public static CpuMemoryMonitorCore getInstance() {
        return INSTANCEHandler.instance;
    }

    public void init(Application app) {
        // Later calls return early, so the handler is created only once.
        if (initialized) {
            return;
        }
        initialized = true;
        handler = new Handler(MatrixHandlerThread.getDefaultHandlerThread().getLooper(), this);
        MonitorStatistics.getInstance().init(app);
    }

    public void startCPUMonitor() {
        // Clearing pending samples first means a repeated start leaves a single rescheduling
        // chain, not two.
        handler.removeMessages(MSG_CPU);
        handler.sendEmptyMessageDelayed(MSG_CPU, cpuIntervalMs);
        MonitorStatistics.getInstance().startTimingReport();
    }

    public void stopCPUMonitor() {
        handler.removeMessages(MSG_CPU);
        MonitorStatistics.getInstance().stopTimingReport();
    }

    public void startMemoryMonitor() {
        handler.removeMessages(MSG_MEMORY);
        handler.sendEmptyMessageDelayed(MSG_MEMORY, memoryIntervalMs);
        MonitorStatistics.getInstance().startTimingReport();
    }

    public void stopMemoryMonitor() {
        handler.removeMessages(MSG_MEMORY);
        MonitorStatistics.getInstance().stopTimingReport();
    }

    public void trackMemoryOnce() {
        // Sent without delay and without removing queued samples, so a running periodic chain
        // keeps going and this adds one extra sample.
        Message message = Message.obtain();
        message.what = MSG_MEMORY;
        message.arg1 = NO_REPEAT_ARG;
        handler.sendMessage(message);
    }

    public void trackCpuOnce() {
        Message message = Message.obtain();
        message.what = MSG_CPU;
        message.arg1 = NO_REPEAT_ARG;
        handler.sendMessage(message);
    }
}
