package com.taobao.update.adapter;

/**
 * Runs the update kit's background work.
 */
public interface ThreadExecutor {
    void execute(Runnable runnable);
}
