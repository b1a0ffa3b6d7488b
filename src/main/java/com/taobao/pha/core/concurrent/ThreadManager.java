/*
 * Static entry point for background work: it picks a thread handler on every post call and submits
 * the task to it. A handler supplied by the PHA adapter wins; next comes the shared
 * ElegantThreadHandler when its switch is on; otherwise a lazily built DefaultThreadHandler is
 * used. Because the choice is made again on each call, a change to the adapter or the switch
 * affects the next post.
 */
package com.taobao.pha.core.concurrent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.utils.LogUtils;
import com.taobao.pha.core.utils.TempSwitches;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * ThreadManager 对 {@link #post(Runnable)} {@link #post(Callable)} 接口进行线程封装
 */
public class ThreadManager {
    private static transient IpChange $ipChange;
    private static final String TAG = ThreadManager.class.getName();

    /**
     * Loaded only when the fallback is first chosen, so no default pool is created while another
     * handler is in use.
     */
    private static class DefaultThreadHandlerHolder {
        private final static DefaultThreadHandler INSTANCE;
        static {
            LogUtils.loge(TAG, "init DefaultThreadHandlerHolder");
            INSTANCE = new DefaultThreadHandler();
        }
    }

    /**
     * 执行后台任务, 如有阻塞需求可通过 {@link Future#get()} 进行阻塞
     */
    public static Future<?> post(Runnable task) {
        if (AndroidInstantRuntime.support($ipChange, "-38909547")) {
            return (Future<?>)$ipChange.ipc$dispatch("-38909547", new Object[]{task});
        } else {
            return selectThreadHandler().post(task);
        }
    }

    /**
     * Uses the same routing as post(Runnable); the returned Future carries the Callable's result
     * or its exception.
     */
    public static <T> Future<T> post(Callable<T> task) {
        if (AndroidInstantRuntime.support($ipChange, "-940856058")) {
            return (Future<T>)$ipChange.ipc$dispatch("-940856058", new Object[]{task});
        } else {
            return selectThreadHandler().post(task);
        }
    }

    /**
     * 获取合适的线程处理器
     */
    private static IThreadHandler selectThreadHandler () {
        if (AndroidInstantRuntime.support($ipChange, "-1881601200")) {
            return (IThreadHandler)$ipChange.ipc$dispatch("-1881601200", new Object[0]);
        }
        // 自定义线程执行处理器
        if (PHASDK.adapter() != null && PHASDK.adapter().getThreadHandler() != null) {
            return PHASDK.adapter().getThreadHandler();
        }

        // Checked after the adapter handler, so a custom handler still wins when this switch is
        // on.
        if (TempSwitches.enableMoreElegantThreadPolicy()) {
            return ElegantThreadHandler.getInstance();
        }

        // 默认线程执行处理器
        return DefaultThreadHandlerHolder.INSTANCE;
    }
}
