// Stand-in for the crash reporter kit (a crash report server, not rebuilt): keeps which crashes are not reported.
package com.alibaba.motu.crashreporter2;

import com.alibaba.motu.crashreporter.ignores.UncaughtExceptionIgnore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatcherManager {
    private final List<UncaughtExceptionIgnore> ignores = new CopyOnWriteArrayList<>();

    public void addUncaughtExceptionIgnore(UncaughtExceptionIgnore ignore) {
        if (ignore != null) {
            ignores.add(ignore);
        }
    }
}
