/*
 * Builds the task-posting API on four operations that subclasses implement: immediate post,
 * delayed post, exit and shutdown. post sends a Task once, after its delay when that is positive.
 * postAndExit runs one task and may then exit the executor. loop reposts a wrapper after each run
 * until the task is stopped. Task carries its name, repeat delay, first delay and a stop flag,
 * which both the loop wrapper and runTask check.
 */
package com.alibaba.dingtalk.accs.connection;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行器抽象，支持普通、延迟与循环任务
 *
 */
public abstract class IOExecutor {

    private static final String TAG = "IOExecutor";
    private volatile boolean stopped;
    private List<Handler> loopers = new ArrayList<Handler>();

    protected abstract void doPost(Runnable runnable);

    protected abstract void doPostDelay(Runnable runnable, long delayMillis);

    protected abstract void doExit();

    protected abstract void doShutdown();

    public abstract void remove(Runnable action);


    public void post(final Task task) {
        if (task == null) {
            return;
        }

        if (task.delay > 0) {
            doPostDelay(task, task.delay);
        } else {
            doPost(task);
        }

    }

    public void postAndExit(final Task task) {
        if (task == null) {
            return;
        }

        if (task.delay > 0) {
            doPostDelay(new Runnable() {
                @Override
                public void run() {
                    // A throw from the task is logged, and doExit still runs afterwards.
                    try {
                        task.run();
                    } catch (Throwable t) {
                        // Catching Throwable here means even an Error from the task is logged
                        // before the finally block exits.
                        Log.e(TAG, "[IO] " + task.name + " error", t);
                    } finally {
                        doExit();
                    }
                }
            }, task.delay);
        } else {
            doPost(task);
        }
    }


    /**
     * The delay is read from the Task at each reschedule, so setDelay changes the interval from
     * the next run on. For example, Task("x", 1000) runs first after 1000 ms and then every 1000
     * ms, while Task("x") is reposted immediately after each run.
     */
    public void loop(final Task task) {
        if (task == null) {
            return;
        }

        if (task.firstDelay > 0) {

            doPostDelay(new Runnable() {
                @Override
                public void run() {
                    runTask(task);

                    if (!task.isStop()) {
                        doPostDelay(this, task.delay);
                    }
                }
            }, task.firstDelay);
        } else {
            doPost(new Runnable() {
                @Override
                public void run() {
                    runTask(task);

                    if (!task.isStop()) {
                        if (task.delay > 0) {
                            doPostDelay(this, task.delay);
                        } else {
                            doPost(this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Stopped tasks are skipped, and Exceptions are logged and swallowed so one failing run does
     * not end a loop; Errors still propagate.
     */
    private void runTask(Task task) {
        if (task.stop) {
            return;
        }

        try {
            task.run();
        } catch (Exception e) {
            Log.e(TAG, "[IO] " + task.name + " error", e);
        }
    }

    //退出loop
    public void shutdown() {

        // Only isShutdown reads stopped; the posting methods do not check it.
        stopped = true;
        for (Handler handler : loopers) {
            handler.getLooper().quit();
        }

        doShutdown();
    }

    public boolean isShutdown() {
        return stopped;
    }

    /**
     * The one-argument constructor leaves delay and firstDelay at 0, and the two-argument
     * constructor uses the same value for both.
     */
    public static abstract class Task implements Runnable {
        public String name;
        public long delay;
        public long firstDelay;
        public boolean stop = false;

        public Task(String name) {
            this.name = name;
        }

        public Task(String name, long delay) {
            this(name, delay, delay);
        }

        protected Task(String name, long delay, long firstDelay) {
            this.name = name;
            this.delay = delay;
            this.firstDelay = firstDelay;
        }

        /**
         * Takes effect at the next check: a run already in progress finishes, and the loop wrapper
         * then stops rescheduling.
         */
        public void stop() {

            this.stop = true;
        }

        public boolean isStop() {
            return stop;
        }

        @Override
        public String toString() {
            return "Task{" +
                    "name='" + name + '\'' +
                    ", delay=" + delay +
                    ", stop=" + stop +
                    '}';
        }

        public void setDelay(long interval) {
            delay = interval;
        }

        public long getDelay() {
            return delay;
        }
    }
}
