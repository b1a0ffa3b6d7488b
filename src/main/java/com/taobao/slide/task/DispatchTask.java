/*
 * Runnable that, when run, counts a "slide_notify" event per result keyed by name and version,
 * debug-logs each result, then passes the whole map to the subscriber in one onNotify call. Any
 * throwable from counting, logging or the subscriber is caught and logged here.
 */
package com.taobao.slide.task;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.slide.api.SlideLoad;
import com.taobao.slide.api.SlideSubscriber;
import com.taobao.slide.model.ResultDO;
import com.taobao.slide.stat.Monitor;
import com.taobao.slide.util.SLog;

import java.util.Map;

/**
 * 通知分发任务
 */
public class DispatchTask implements Runnable {
    private static transient IpChange $ipChange;
    private static final String TAG = "Dispatch";
    private Map<String, ResultDO> results;
    private SlideSubscriber subscriber;


    /**
     * Stores both references unchecked; a null argument only fails later inside run, where it is
     * caught and logged.
     */
    public DispatchTask(SlideSubscriber subscriber, Map<String, ResultDO> results) {
        this.subscriber = subscriber;
        this.results = results;

    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this method id, the call goes to ipChange and the
        // body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "-794639533")) {
            ipChange.ipc$dispatch("-794639533", new Object[]{this});
            return;
        }
        try {
            for (Map.Entry<String, ResultDO> entry : results.entrySet()) {
                // A result named "a" with version "2" is counted as "a:2"; a null value throws
                // here, so the subscriber is not notified.
                Monitor.commitCount("slide_notify", String.format("%s:%s", entry.getValue().name, entry.getValue().version));
                if (SlideLoad.isDebug) {
                    SLog.d(TAG, "dispatch ", entry.getValue().toString());
                }
            }
            SLog.i(TAG, "onNotify", results.keySet().toString());
            // Reached only after every entry was counted, and receives the same map that was
            // counted.
            subscriber.onNotify(results);
        } catch (Throwable t) {
            SLog.e(TAG, "run", t);
        }
    }
}
