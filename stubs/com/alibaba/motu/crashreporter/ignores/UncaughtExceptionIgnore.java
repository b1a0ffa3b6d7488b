// Stand-in for the crash reporter kit: decides that a crash is not reported.
package com.alibaba.motu.crashreporter.ignores;

public interface UncaughtExceptionIgnore {
    boolean uncaughtExceptionIgnore(Thread thread, Throwable throwable);
}
