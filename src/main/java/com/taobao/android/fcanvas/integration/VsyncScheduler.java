/*
 * Drives a native canvas bridge from Choreographer vsync signals. createInstance returns the
 * continuous-mode waiter. begin dispatches one vsync at once, then re-posts a frame callback on
 * each frame until end is called. In fixed-frame-rate mode, frames closer than a 30 fps interval
 * to the last dispatched one are skipped. The running flag, read by the callback, ties begin,
 * doFrame and end together.
 */
package com.taobao.android.fcanvas.integration;

import android.view.Choreographer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.fcanvas.integration.bridge.FCanvasJNIBridge;

/**
 * vsync 调度器
 */
public abstract class VsyncScheduler {
    private static transient IpChange $ipChange;

    public static VsyncScheduler createInstance(FCanvasJNIBridge bridge, boolean fixedFrameRate) {
        IpChange ipChange = $ipChange;
        // When the runtime reports a handler for this key, the call is forwarded through $ipChange
        // and the body below is skipped; the same guard opens every method here.
        if (AndroidInstantRuntime.support(ipChange, "1409460407")) {
            return (VsyncScheduler) ipChange.ipc$dispatch("1409460407", new Object[]{bridge, Boolean.valueOf(fixedFrameRate)});
        }
        return new ContinuouslyModeVSyncWaiterImpl(bridge, fixedFrameRate);
    }

    public abstract void setFixedFrameRate(boolean fixedFrameRate);

    public abstract void begin();

    public abstract void end();

    /**
     * vsyncWaiter 的实现，固定帧率模式下为 30帧
     */
    public static class ContinuouslyModeVSyncWaiterImpl extends VsyncScheduler {
        private static transient IpChange $ipChange;
        private static final int FRAME_RATE = 30; // 目标帧率
        /**
         * Integer division gives 33,333,333 ns, the minimum gap between dispatched frames in fixed
         * mode.
         */
        private static final long FRAME_INTERVAL_NANOS = 1000000000L / FRAME_RATE;
        private final FCanvasJNIBridge bridge;
        /**
         * Volatile because end may clear it while a posted callback reads it.
         */
        private volatile boolean running = false;
        private Choreographer.FrameCallback frameCallback;
        /**
         * Time of the last dispatch in fixed mode; zero means none yet, so the first callback
         * dispatches.
         */
        private long lastVsyncTime;
        private boolean fixedFrameRate;

        private ContinuouslyModeVSyncWaiterImpl(FCanvasJNIBridge bridge, boolean fixedFrameRate) {
            this.bridge = bridge;
            this.fixedFrameRate = fixedFrameRate;
        }

        @Override
        public void setFixedFrameRate(boolean fixedFrameRate) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2018035059")) {
                ipChange.ipc$dispatch("2018035059", new Object[]{this, Boolean.valueOf(fixedFrameRate)});
            } else {
                this.fixedFrameRate = fixedFrameRate;
            }
        }

        @Override
        public void begin() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-450299789")) {
                ipChange.ipc$dispatch("-450299789", new Object[]{this});
                return;
            }
            // Guarded so repeated begin calls do not start a second callback chain; a null bridge
            // makes begin do nothing.
            if (!this.running && this.bridge != null) {
                this.frameCallback = new Choreographer.FrameCallback() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void doFrame(long frameTimeNanos) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1920204541")) {
                            ipChange.ipc$dispatch("1920204541", new Object[]{this, Long.valueOf(frameTimeNanos)});
                            return;
                        }
                        // A callback that still fires after end sees running false and stops
                        // re-posting.
                        if (ContinuouslyModeVSyncWaiterImpl.this.running) {
                            if (ContinuouslyModeVSyncWaiterImpl.this.fixedFrameRate) {
                                // Example: the last dispatch was at 100,000,000 ns. A frame at
                                // 120,000,000 gives a gap of 20,000,000 and is skipped. A frame at
                                // 140,000,000 gives 40,000,000, so it is dispatched and recorded.
                                if (ContinuouslyModeVSyncWaiterImpl.this.lastVsyncTime == 0L || frameTimeNanos - ContinuouslyModeVSyncWaiterImpl.this.lastVsyncTime >= ContinuouslyModeVSyncWaiterImpl.FRAME_INTERVAL_NANOS) {
                                    ContinuouslyModeVSyncWaiterImpl.this.bridge.dispatchVsync(frameTimeNanos);
                                    ContinuouslyModeVSyncWaiterImpl.this.lastVsyncTime = frameTimeNanos;
                                }
                            } else {
                                ContinuouslyModeVSyncWaiterImpl.this.bridge.dispatchVsync(frameTimeNanos);
                            }
                            // Choreographer callbacks fire once, so each frame must post the next.
                            ContinuouslyModeVSyncWaiterImpl.this.scheduleNextFrame();
                        }
                    }
                };
                // Sends one vsync immediately rather than waiting for the first frame;
                // lastVsyncTime is not updated here.
                this.bridge.dispatchVsync(System.nanoTime());
                // Set before scheduling so the first doFrame sees running true.
                this.running = true;
                this.scheduleNextFrame();
            }
        }

        @Override
        public void end() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1251117249")) {
                ipChange.ipc$dispatch("1251117249", new Object[]{this});
                return;
            }
            if (this.running && this.frameCallback != null) {
                // Choreographer.getInstance is per thread, so this removal only reaches a callback
                // posted from the calling thread.
                Choreographer.getInstance().removeFrameCallback(this.frameCallback);
                this.running = false;
            }
        }

        private void scheduleNextFrame() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2084747001")) {
                ipChange.ipc$dispatch("2084747001", new Object[]{this});
                return;
            }
            // Null only before the first begin.
            if (this.frameCallback != null) {
                Choreographer.getInstance().postFrameCallback(this.frameCallback);
            }
        }
    }
}
