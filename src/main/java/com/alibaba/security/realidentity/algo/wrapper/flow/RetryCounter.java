/*
 * Counts down from maxCount once per second on a java.util.Timer thread after start, with the
 * first tick one second in. When the count reaches zero, the timer cancels itself and the
 * listener's onExhausted runs on that timer thread after the counter's lock is released. start,
 * stop and reset each restore the full count; only start and stop touch the timer, and a new start
 * replaces any running one. Example with maxCount 3: ticks at about 1 s, 2 s and 3 s leave 2, 1
 * and 0, and the listener fires on the third.
 */
package com.alibaba.security.realidentity.algo.wrapper.flow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Timer;
import java.util.TimerTask;

public final class RetryCounter {
    /**
     * If AndroidInstantRuntime.support accepts a method's id, that method forwards the call to
     * ipChange.ipc$dispatch instead of running its own body.
     */
    private static transient IpChange $ipChange;
    private int maxCount;
    /**
     * Ticks left, changed only under the counter's monitor. It is zero only after exhaustion,
     * until the next start, stop or reset.
     */
    int remaining;
    public Listener listener;
    /**
     * The live timer, or null when stopped or exhausted; each tick compares against it to know
     * whether it still belongs to the current run.
     */
    Timer timer;
    private int initialDelay = 1000;
    private int period = 1000;

    public RetryCounter(int maxCount) {
        this.maxCount = maxCount;
        this.remaining = maxCount;
    }

    private void clearListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1121565689")) {
            ipChange.ipc$dispatch("-1121565689", new Object[]{this});
        } else {
            this.listener = null;
        }

    }

    /**
     * True only between exhaustion and the next start, stop or reset, since each of those restores
     * maxCount.
     */
    public final synchronized boolean isExhausted() {
        IpChange ipChange = $ipChange;
        return (Boolean)(AndroidInstantRuntime.support(ipChange, "-1121684849")
            ? ipChange.ipc$dispatch("-1121684849", new Object[]{this})
            : this.remaining == 0);
    }

    /**
     * Restores the count without touching the timer, so a running countdown continues from
     * maxCount.
     */
    public final synchronized void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1121655062")) {
            ipChange.ipc$dispatch("-1121655062", new Object[]{this});
        } else {
            this.remaining = this.maxCount;
        }

    }

    public final synchronized void start() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1121625271")) {
            ipChange.ipc$dispatch("-1121625271", new Object[]{this});
        } else {
            this.remaining = this.maxCount;
            // Cancels any earlier timer before a new one is made, so at most one timer counts for
            // this object at a time.
            this.stop();
            final Timer current = new Timer();
            this.timer = current;
            this.timer.schedule(new TimerTask() {
                private static transient IpChange $ipChange;

                @Override
                public final void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1413952402")) {
                        ipChange.ipc$dispatch("-1413952402", new Object[]{this});
                    } else {
                        Listener exhausted = null;
                        synchronized (RetryCounter.this) {
                            // A tick from a timer that stop or a later start has replaced does
                            // nothing, even if that tick was already running when the cancel
                            // happened.
                            if (RetryCounter.this.timer != current) {
                                return;
                            }
                            // Clamped at zero, and the timer cancels itself, so extra ticks cannot
                            // push the count below zero. With maxCount 0 the counter is exhausted at
                            // once, and the first tick stops the timer and notifies the listener.
                            RetryCounter.this.remaining--;
                            // 尝试次数用完了
                            if (RetryCounter.this.remaining <= 0) {
                                RetryCounter.this.remaining = 0;
                                if (RetryCounter.this.timer != null) {
                                    RetryCounter.this.timer.cancel();
                                    RetryCounter.this.timer = null;
                                }
                                // The listener is read inside the lock but called after it, so the
                                // counter's monitor is not held while onExhausted runs.
                                exhausted = RetryCounter.this.listener;
                            }
                        }
                        if (exhausted != null) {
                            exhausted.onExhausted();
                        }
                    }
                }
            }, initialDelay, period);
        }
    }

    public final synchronized void stop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1121595480")) {
            ipChange.ipc$dispatch("-1121595480", new Object[]{this});
        } else {
            // Stopping also refills the count, so isExhausted returns false after stop.
            this.remaining = this.maxCount;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }

        }
    }

    public interface Listener {
        void onExhausted();
    }
}
