/*
 * Implements android.util.Printer so that each println is timed against the previous call. It
 * hands the line to a Callback, formatted by MessageMaker with the elapsed uptime and thread-time
 * deltas, and also reports gaps longer than 500 ms as long messages.
 */
package com.alibaba.motu.crashreporter2;

import android.os.SystemClock;
import android.util.Printer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LooperMessagePrinter implements Printer {

    private static transient IpChange $ipChange;

    public interface Callback {

        public void onMessage(String message);
        public void onLongMessage(String message);
    }

    /**
     * Both baselines are taken at construction, so the first interval counts from when the printer
     * was built.
     */
    private long lastUptime = SystemClock.uptimeMillis();
    private long lastThreadTime = SystemClock.currentThreadTimeMillis();
    private final Callback callback;
    private MessageMaker messageMaker;


    public LooperMessagePrinter(Callback callback) {

        this.messageMaker = new MessageMaker();
        this.callback = callback;
    }

    @Override
    public void println(String line) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "438099613")) {
            ipChange.ipc$dispatch("438099613", new Object[]{this, line});
            return;
        }

        long uptimeMillis = SystemClock.uptimeMillis();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        String logString = messageMaker.createMessage(line, uptimeMillis - lastUptime, currentThreadTimeMillis - lastThreadTime);

        // Example: the previous call ended at uptime 1000 and this one runs at 1700; 700 > 500, so
        // onLongMessage fires before onMessage unless the line starts with ">>".
        if(uptimeMillis -lastUptime >500L && !line.startsWith(">>")){
            callback.onLongMessage(logString);
        }
        callback.onMessage(logString);

        // The baselines are re-read after the callbacks, so time spent inside them does not count
        // toward the next interval.
        lastUptime =  SystemClock.uptimeMillis();
        lastThreadTime = SystemClock.currentThreadTimeMillis();
    }
}
