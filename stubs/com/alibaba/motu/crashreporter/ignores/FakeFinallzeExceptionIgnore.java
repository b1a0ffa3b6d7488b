// Stand-in for the crash reporter kit: the finalizer watchdog's time-outs are not real crashes and are not reported.
package com.alibaba.motu.crashreporter.ignores;

import java.util.concurrent.TimeoutException;

public class FakeFinallzeExceptionIgnore implements UncaughtExceptionIgnore {
    @Override
    public boolean uncaughtExceptionIgnore(Thread thread, Throwable throwable) {
        return thread != null && "FinalizerWatchdogDaemon".equals(thread.getName()) && throwable instanceof TimeoutException;
    }
}
