package com.taobao.update.adapter;

/**
 * Runs the update kit's background work, now or after a delay.
 */
public interface ThreadExecutor {
    void execute(Runnable runnable);

    void delayExecute(Runnable runnable, int delayMillisecond);
}
