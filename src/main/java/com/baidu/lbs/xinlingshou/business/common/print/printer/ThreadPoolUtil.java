/*
 * Creates one single-thread executor on first request and returns the stored instance afterwards,
 * so tasks given to it run one at a time in submission order.
 */
package com.baidu.lbs.xinlingshou.business.common.print.printer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>提供单线程线程池的辅助类</p>
 */

public class ThreadPoolUtil {

    private static ExecutorService singleThreadExecutor;

    public static ExecutorService getSingleThreadExecutor() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }

        return singleThreadExecutor;
    }
}
