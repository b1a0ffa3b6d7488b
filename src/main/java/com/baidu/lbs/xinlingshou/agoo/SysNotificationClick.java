/*
 * Keeps notification messages that carry a URL until an activity asks for them to be routed.
 * recordOngoingNotification parses the JSON "body" extra into an AgooMsgModel, reports each parsed
 * message to EbaiIMMonitor, and queues the id and message when the URL is non-empty.
 * handleNotificationClick schedules routePendingClicks on the main looper whenever the queue is
 * non-empty. routePendingClicks drains the queue, routing each URL through EBRouterManager and
 * logging tracking events. The queue is a plain LinkedList, and every add and every drain is
 * posted to or run on the main looper.
 */
package com.baidu.lbs.xinlingshou.agoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Pair;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.im.EbaiIMMonitor;
import com.baidu.lbs.xinlingshou.router.EBRouterManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.baidu.lbs.xinlingshou.web.utils.GsonUtils;
import com.valravel.ebai.baselib.answers.tracker.Trackers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SysNotificationClick {
    private static transient IpChange $ipChange;

    public static final String TAG = SysNotificationClick.class.getSimpleName();

    /**
     * FIFO of (message id, parsed message); entries leave only through routePendingClicks, which
     * removes each one before acting on it.
     */
    private static final List<Pair<String, AgooMsgModel>> pendingClicks = new LinkedList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void recordOngoingNotification(final Intent intent) {

        if (AndroidInstantRuntime.support($ipChange, "1630596693")) {
            $ipChange.ipc$dispatch("1630596693", new Object[]{intent});
        } else {
            // A null intent, or one without extras, is ignored without side effects.
            if (intent == null) {
                return;
            }

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    String id = bundle.getString("id");
                    String body = bundle.getString("body");
                    // A null body makes Gson return null, and malformed JSON throws into the catch
                    // below, so either way nothing is queued or reported.
                    AgooMsgModel msg = GsonUtils.getInstance().getGson().fromJson(body, AgooMsgModel.class);
                    if (msg != null && !TextUtils.isEmpty(msg.url)) {
                        // Adding is posted to the main thread so the unsynchronized list is only
                        // changed there; the entry appears once the main looper runs this.
                        mainHandler.post(() -> enqueuePendingClick(id, msg));
                    }
                    if (msg != null) {
                        // Every parsed message reaches the monitor with false, whether or not it
                        // has a URL.
                        EbaiIMMonitor.get().onAgooMsgReceived(msg, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void enqueuePendingClick(String id, AgooMsgModel msg) {
        pendingClicks.add(new Pair<>(id, msg));
    }

    public static void handleNotificationClick(Activity activity) {

        if (AndroidInstantRuntime.support($ipChange, "-1896375350")) {
            $ipChange.ipc$dispatch("-1896375350", new Object[]{activity});
        } else {
            LogUtil.d(TAG, "handleNotificationClick");
            // With an empty queue nothing is scheduled, so calling this repeatedly is harmless.
            if (!pendingClicks.isEmpty()) {
                // Route once the main thread is idle
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // MessageQueue is reachable through Looper.getQueue only from API 23, hence
                    // the branch; the handler runs when the main queue has no ready work, and
                    // returning false removes it after that one run.
                    Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        private static transient IpChange $ipChange;

                        public boolean queueIdle() {
                            if (AndroidInstantRuntime.support($ipChange, "-1966665703")) {
                                return ((Boolean)$ipChange.ipc$dispatch("-1966665703", new Object[]{this})).booleanValue();
                            } else {
                                routePendingClicks(activity);
                                return false;
                            }
                        }
                    });
                } else {
                    // Before API 23 a plain post is used, which runs after messages already queued
                    // but not necessarily when the thread is idle.
                    mainHandler.post(new Runnable() {
                        private static transient IpChange $ipChange;

                        public void run() {
                            if (AndroidInstantRuntime.support($ipChange, "266842896")) {
                                $ipChange.ipc$dispatch("266842896", new Object[]{this});
                            } else {
                                routePendingClicks(activity);
                            }
                        }
                    });
                }
            }
        }
    }

    private static void routePendingClicks(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "1804957334")) {
            $ipChange.ipc$dispatch("1804957334", new Object[]{activity});
        } else {
            if (!pendingClicks.isEmpty()) {
                Iterator<Pair<String, AgooMsgModel>> iterator = pendingClicks.iterator();
                while (iterator.hasNext()) {
                    Pair<String, AgooMsgModel> pair = iterator.next();
                    // The entry is removed before routing, so a message whose routing throws is
                    // dropped rather than retried.
                    iterator.remove();
                    String msgId = pair.first;
                    AgooMsgModel msg = pair.second;
                    // Links into the app's own home page are skipped
                    if (msg.url != null && !msg.url.startsWith("shopkeeper://shop.example:8888/app")) {
                        // An empty URL passes the prefix test but is not routed; it still reaches
                        // the debug log below.
                        if (!TextUtils.isEmpty(msg.url)) {
                            try {
                                EBRouterManager.route(activity, msg.url, null);
                                // The timing value is 1 here and 0 in the catch, marking success
                                // and failure for the same event name.
                                Trackers.timingBuilder("sys_notification_click", 1L).extra("agooMsgId", msgId).extra("url", msg.url).log();
                                Map<String, String> extra = new HashMap<>();
                                // Reading msg.exts happens after routing, so a failure from here
                                // on is still recorded with 0 even though the route was already
                                // taken.
                                extra.put("pushType", String.valueOf(msg.exts.pushType));
                                extra.put("mid", msg.exts.mid);
                                extra.put("targetId", msg.exts.targetId);
                                extra.put("targetType", msg.exts.targetType);
                                UTUtil.spmCustom("Page_IMMonitor", "OffPushBarClick", "a2f0g.b72274838.c1718271474690.d1718271474690", extra);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Trackers.timingBuilder("sys_notification_click", 0L).extra("agooMsgId", msgId).extra("url", msg.url).extra("error", e.getMessage()).log();
                            }
                        }
                        // Logged for every entry that passed the prefix test, whether routing
                        // succeeded, failed or was skipped for an empty URL.
                        LogUtil.d(TAG, "handleNotificationClick msgId=%s, title=%s, text=%s", msgId, msg.title, msg.text);
                    }
                }
            }
        }
    }
}
