/*
 * Gives start-up tasks empty default hooks for attachBaseContext, onCreate and APM interactive, so
 * a subclass overrides only the phases it needs and states through taskRemoveTiming when
 * InitManager may drop it. InitManager compares the timing only with 1 and 2, so the value 3 keeps
 * a task until the interactive pass. Background work from every task shares one lazily created
 * single-thread executor, which runs one job at a time in submission order.
 */
package com.baidu.lbs.xinlingshou.init;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 提供一些默认实现类
 */
public abstract class BaseInitTask implements ColdInitTask {

    /**
     * 在 {@link android.app.Application#attachBaseContext(android.content.Context)} 结束时移除
     */
    protected static final int TIMING_APP_ATTACH_BASE_CONTEXT       = 1;
    /**
     * 在 {@link android.app.Application#onCreate()} 结束时移除
     */
    protected static final int TIMING_APP_CREATE                    = 1 << 1;
    /**
     * 在 {@link com.taobao.application.common.Apm} Interactive 阶段结束时移除
     */
    protected static final int TIMING_APM_INTERACTIVE               = 3;


    private static ExecutorService backgroundExecutor;

    /**
     * 某个 task 在什么时机移除
     */
    protected abstract int taskRemoveTiming();

    @Override
    public void onApplicationAttachBaseContext(Context context) {
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onApmInteractive(Application application) {
    }

    /**
     * 在后台线程中执行
     */
    public void runOnBackgroundThread(Runnable r) {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor();
        }
        backgroundExecutor.execute(r);
    }

    public void runOnceOnIdleHandler(final Runnable r) {
    }
}
