/*
 * Builds a monitoring event from a Flutter analytics call, adds its params and extra maps, and
 * commits it to the tracker stored by init.
 */
package me.ele.flutter_scaffold.channel;

import android.text.TextUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.Set;

import me.ele.flutter_scaffold.report.ITracker;
import me.ele.flutter_scaffold.report.MonitorEvent;

/**
 * 事件上报Channel
 */
public class EventReportChannel {
    private static ITracker mITracker;

    public static void send(MethodCall call, MethodChannel.Result result) {
        String event = call.argument("event");
        // A missing or empty event name skips tracking entirely, yet result still succeeds with
        // null.
        if (!TextUtils.isEmpty(event)) {
            MonitorEvent monitorEvent = MonitorEvent.of(event, ITracker.Type.fromString((String) call.argument("type")));

            Map params = call.argument("params");
            if (params != null && !params.isEmpty()) {
                // Params values are cast to String, so each must arrive as a string. Extra values
                // below go through String.valueOf instead, turning 3 into "3".
                for (String key : (Set<String>) params.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        monitorEvent.addParams(key, (String) params.get(key));
                    }
                }
            }

            Map extra = call.argument("extra");
            if (extra != null && !extra.isEmpty()) {
                for (String key : (Set<String>) extra.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        monitorEvent.addExtra(key, String.valueOf(extra.get(key)));
                    }
                }
            }
            // Uses whatever tracker init last stored, which is null if init has not run.
            monitorEvent.commit(mITracker);
        }
        result.success(null);
    }

    public static void init(ITracker tracker) {
        mITracker = tracker;
    }
}
