/*
 * Schedules a task on the API context's timer handler, either as a one-shot timeout or as a
 * repeating interval. The constructor links the task back to its timer. The run method fires the
 * task and then either reposts itself or asks the context to clear it. The clear method marks the
 * timer dead and removes pending callbacks. The alive flag is volatile, so a clear made on another
 * thread is seen by the next run.
 */
package com.lorrezo.android.mist.core.timer;

import android.text.TextUtils;

import com.lorrezo.android.mist.core.expression.vistible.MistApiContext;
import com.lorrezo.android.mist.util.KbdLog;

public class MistTimer implements Runnable {

    /**
     * Ids start at 1 and grow by one with each timer created.
     */
    private static int lastId = 0;

    public interface TimerTask {
        /**
         * Return true to stop the timer; false lets an interval timer run again.
         */
        boolean trigger();

        void setTimer(MistTimer timer);
    }

    int id;
    long delay;
    boolean interval;
    TimerTask task;
    String name;
    MistApiContext mistApiContext;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        } else {
            // A timer with id 3 and an empty name becomes "unnamed_timer_3".
            this.name = "unnamed_timer_" + id;
        }
    }

    volatile boolean alive = true;

    public MistTimer(MistApiContext mistApiContext, long delay, boolean interval, TimerTask task) {
        this.mistApiContext = mistApiContext;
        this.id = ++lastId;
        this.delay = delay;
        this.interval = interval;
        this.task = task;
        task.setTimer(this);
    }

    public void run() {
        KbdLog.d("MistTimer running...");
        // A cleared timer, or one without a task, drops any queued repeat and does nothing.
        if (!alive || task == null) {
            mistApiContext.getTimerHandler().removeCallbacks(this);
            return;
        }

        if (!task.trigger()) {
            if (interval) {
                // The repeat delay is at least 10 ms, so a delay of 0 reposts after 10 ms.
                mistApiContext.getTimerHandler().postDelayed(this, Math.max(10, delay));
            } else {
                mistApiContext.clearTimeout(this);
            }
        } else {
            mistApiContext.clearTimeout(this);
        }

    }

    public void clear() {
        alive = false;
        mistApiContext.getTimerHandler().removeCallbacks(this);
        KbdLog.d("MistTimer[" + name + "] has been clean.");
    }
}
