package com.valravel.ebai.crashdiscover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CockroachTest {

    @Test
    public void aWorkerThreadsCrashGoesToTheHandlerAndTheMainLoopIsLeftAlone() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final Object[] seen = new Object[2];
        try {
            Cockroach.install(RuntimeEnvironment.getApplication(), new ExceptionHandler() {
                @Override
                protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                    seen[0] = thread;
                    seen[1] = throwable;
                }
            });
            Thread worker = new Thread("worker");
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, crash);

            assertSame(worker, seen[0]);
            assertSame(crash, seen[1]);
            assertFalse(Cockroach.isSafeMode());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
