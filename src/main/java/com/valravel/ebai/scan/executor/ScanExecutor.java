package com.valravel.ebai.scan.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scan screen's one worker thread (picture decoding and other slow work), open while the
 * screen lives.
 */
public final class ScanExecutor {
    private static ExecutorService sExecutor;

    private ScanExecutor() {
    }

    public static synchronized void open() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
    }

    public static synchronized void execute(Runnable task) {
        open();
        sExecutor.execute(task);
    }

    public static synchronized void close() {
        if (sExecutor != null) {
            sExecutor.shutdown();
            sExecutor = null;
        }
    }
}
