// Stand-in for the code-scan kit's background executor: one worker thread.
package com.alipay.scansdk.comm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AlipayScanTaskExecutor {
    private static final AlipayScanTaskExecutor INSTANCE = new AlipayScanTaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AlipayScanTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
