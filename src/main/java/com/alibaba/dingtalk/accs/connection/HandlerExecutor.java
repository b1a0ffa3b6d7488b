/*
 * Runs tasks on a dedicated HandlerThread and holds them in pendingTasks until that thread's
 * looper is ready and the Handler exists. Delayed tasks are wrapped in DelayTask, which records a
 * wall-clock due time and is also kept in delayQueue so remove can find and cancel them.
 * ensureThread, called from the constructor and from every post, starts a new thread whenever the
 * current one is missing or dead. Its onLooperPrepared creates the Handler and flushes pending
 * work while holding the executor's lock. An exit quits the looper, or sets a flag if the Handler
 * does not exist yet, so the looper quits as soon as it is prepared.
 */
package com.alibaba.dingtalk.accs.connection;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 执行器，基于Handler实现的，其中可选传入线程名
 *
 */
public class HandlerExecutor extends IOExecutor {

    /**
     * Read in onLooperPrepared to quit a looper whose exit was requested before the Handler
     * existed.
     */
    private boolean exitRequested = false;
    private HandlerThread workerThread;
    private PriorityBlockingQueue<DelayTask> delayQueue;
    /**
     * Holds tasks posted while handler is null; DelayTask entries keep their wall-clock due time,
     * so they are rescheduled with the remaining delay when the list is flushed.
     */
    private List<Runnable> pendingTasks;
    private Handler handler ;
    private String threadName;

    public HandlerExecutor() {
        this("dt-accs-worker");
    }

    public HandlerExecutor(String name) {
        threadName = name;
        ensureThread(name);
    }

    @Override
    protected void doPost(Runnable runnable) {
        ensureThread(threadName);

        // The unlocked check is a fast path; the recheck under the lock matters because
        // onLooperPrepared sets handler and flushes pendingTasks under the same lock, so a task is
        // either queued before the flush or posted directly.
        if (handler  != null) {
            handler.post(runnable);
        } else {
            synchronized (this) {
                if (handler  != null) {
                    handler.post(runnable);
                } else {
                    if (pendingTasks == null) {
                        pendingTasks = new ArrayList<Runnable>();
                    }
                    pendingTasks.add(runnable);
                }
            }
        }
    }

    @Override
    protected void doPostDelay(Runnable runnable, long delayMillis) {
        ensureThread(threadName);

        //delay 任务同时加入本地的优先队列中，以便 remove 时可以取消
        if (delayQueue == null) {
            synchronized (this) {
                if (delayQueue == null) {
                    delayQueue = new PriorityBlockingQueue<DelayTask>(10, new Comparator<DelayTask>() {
                        @Override
                        public int compare(DelayTask t1, DelayTask t2) {
                            // Orders tasks by due time, earliest first.
                            return (int) (t1.runAtMillis - t2.runAtMillis);
                        }
                    });
                }
            }
        }
        // The wrapper is named after the runnable's class.
        DelayTask task = new DelayTask(runnable, delayMillis, runnable.getClass().getName());
        delayQueue.add(task);


        if (handler  != null) {
            // The original runnable serves as the message token, so
            // removeCallbacksAndMessages(action) in remove can cancel this wrapper.
            handler .postAtTime(task, runnable, SystemClock.uptimeMillis() + delayMillis);
        } else {

            synchronized (this) {
                if (handler  != null) {
                    handler .postAtTime(task, runnable, SystemClock.uptimeMillis() + delayMillis);
                } else {
                    if (pendingTasks == null) {
                        pendingTasks = new ArrayList<Runnable>();
                    }
                    //add the wrapping delay task
                    pendingTasks.add(task);
                }
            }
        }
    }

    @Override
    protected void doExit() {
        synchronized (this) {
            if (handler  != null) {
                // Quitting the looper ends the worker thread; once it is no longer alive, the next
                // post makes ensureThread start a new one.
                handler .getLooper().quit();
            } else {
                exitRequested = true;
            }
        }
    }

    @Override
    protected void doShutdown() {
        doExit();
    }

    @Override
    public void remove(Runnable action) {

        // Delayed wrappers are tracked only in delayQueue, so no queue means no DelayTask to
        // cancel.
        if (delayQueue == null) {
            return;
        }

        //remove delaytask from delay queue
        try {
            // Matches by identity with the wrapped runnable, so every wrapper of the same action
            // is removed. The PriorityBlockingQueue iterator works on a snapshot, so removing
            // inside the loop does not disturb iteration.
            for (DelayTask t : delayQueue) {
                if (t.action == action) {
                    delayQueue.remove(t);

                    if (handler  == null) {
                        //we need to remove from pending
                        if (pendingTasks != null) {
                            synchronized (this) {
                                pendingTasks.remove(t);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //remove from queue
        if (handler  != null) {
            // Cancels the messages posted with action as their token, which are the DelayTask
            // wrappers scheduled by doPostDelay.
            handler .removeCallbacksAndMessages(action);
        } else {
            synchronized (this) {
                if (handler  != null) {
                    handler .removeCallbacksAndMessages(action);
                } else {
                    if (pendingTasks == null) {
                        pendingTasks = new ArrayList<Runnable>();
                    }
                    pendingTasks.remove(action);
                }
            }
        }
    }


    /**
     * Synchronized so that concurrent posts start at most one thread. handler is cleared before
     * the new thread starts, so posts made before its looper is ready go to pendingTasks.
     */
    private synchronized void ensureThread(String name) {

        if (workerThread == null || !workerThread.isAlive()) {
            try {
                if (workerThread != null) {
                    // quitSafely exists only from API 18, so older devices use quit.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        workerThread.quitSafely();
                    } else {
                        workerThread.quit();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            handler  = null;
            workerThread = new HandlerThread(name) {
                @Override
                protected void onLooperPrepared() {
                    super.onLooperPrepared();
                    synchronized (HandlerExecutor.this) {
                        if (exitRequested) {
                            getLooper().quit();
                            return;
                        } else {
                            handler  = new Handler(getLooper());
                        }
                        if (pendingTasks == null) {
                            return;
                        }

                        //insert pending runnable to real handler
                        for (Runnable action : pendingTasks) {
                            if (action instanceof DelayTask) {
                                // Turns the stored wall-clock due time into an uptime deadline: a
                                // task due 500 ms from now is posted at uptime plus 500, and an
                                // overdue task gets a past time and runs at once.
                                handler .postAtTime(action, ((DelayTask) action).action, SystemClock.uptimeMillis() + ((DelayTask) action).runAtMillis - System.currentTimeMillis());
                            } else {
                                handler .post(action);
                            }
                        }
                        pendingTasks.clear();
                    }
                }
            };
            workerThread.start();
        }
    }

    /**
     * Its runAtMillis is wall-clock time from currentTimeMillis, not the uptime clock that Handler
     * uses.
     */
    public class DelayTask implements Runnable {
        private Runnable action;
        private long runAtMillis;
        private boolean executed = false;
        private String taskName;

        public DelayTask(Runnable action, long delay, String name) {
            runAtMillis = System.currentTimeMillis() + delay;
            this.action = action;
            this.taskName = name;
        }

        @Override
        public void run() {
            try {
                // Takes itself out of delayQueue first, so remove no longer finds a task that has
                // already started.
                delayQueue.remove(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the same wrapper instance is run again, the action does not run a second time.
            if (executed) {
                return;
            }
            executed = true;

            if (action != null) {
                action.run();
            }
        }

        public String name() {
            return taskName;
        }
    }
}
