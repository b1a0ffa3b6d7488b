/*
 * Measures whether IM messages announced by Agoo pushes have already reached the matching IM
 * conversation, and reports each outcome through Trackers, UTUtil spm events and TLog.
 * onAgooMsgReceived filters pushes that need a reply and either matches them at once (foreground)
 * or queues the match in pendingTasks until onLimooMsgReceived delivers fresh conversations. A
 * first unmatched check schedules a second one after a configured delay. A push still unmatched
 * then is parked in delayedMessages until a later conversation update or session open resolves it.
 * The static maps are the state shared by these paths. A separate path triggered by
 * onLaunchChanged reports order-page exposure, fetching the auto-confirm setting once and
 * throttling repeated visits.
 */
package com.baidu.lbs.xinlingshou.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.mtop.MtopNetUtil;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.taobao.application.common.Apm;
import com.taobao.tlog.adapter.AdapterForTLog;
import com.ut.device.UTDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMCallback;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;

/**
 * The singleton is also the app-launch listener, so a launch change feeds the order-exposure
 * reporting described at onLaunchChanged.
 */
public class EbaiIMMonitor implements Apm.OnAppLaunchListener {

    public static final String Module = "IMMonitor";
    /**
     * volatile is needed for the double-checked locking in get() so other threads never see a
     * half-built instance.
     */
    private static volatile EbaiIMMonitor instance = null;

    /**
     * Latest conversation per session id, written by onLimooMsgReceived. matchAgooMsg removes the
     * entry it uses, so each cached conversation answers at most one push match.
     */
    private static final ConcurrentHashMap<String, EIMConversation> conversations = new ConcurrentHashMap<>();
    /**
     * Match tasks for pushes received in the background, drained in insertion order by
     * executePendingTasks.
     */
    private static final List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Per-session pushes still unmatched after the delayed second check. Copy-on-write lists let
     * matchDelayedMessages iterate a snapshot while new entries are added.
     */
    private static final ConcurrentHashMap<String, List<DelayedMessage>> delayedMessages = new ConcurrentHashMap<String, List<DelayedMessage>>();

    /**
     * Bound to the main looper, so uploadOrderMessage runs on the main thread whichever thread
     * called scheduleOrderExpo.
     */
    private final Handler mainHandler;
    /**
     * Stays null until a CRM config call succeeds, then is reused so later exposures skip the
     * network call.
     */
    private Boolean autoConfirmOrder;

    /**
     * Time in millis of the last scheduled exposure per visitType, used by scheduleOrderExpo to
     * drop repeats.
     */
    private final Map<String, Long> lastVisitTimes = new HashMap<>();

    public EbaiIMMonitor() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The double-checked lock makes only the first caller pay for synchronization; later calls
     * return the cached instance.
     */
    public static EbaiIMMonitor get() {
        if (instance == null) {
            synchronized (EbaiIMMonitor.class) {
                if (instance == null) {
                    instance = new EbaiIMMonitor();
                }
            }
        }
        return instance;
    }

    public void onAgooMsgReceived(AgooMsgModel msgModel, boolean isForeGround) {
        boolean report = false;

        try {
            // Only type-2 pushes with a non-empty reply deadline are checked, except the
            // one-minute and four-minute no-reply scenes. A null msgModel or exts throws here, and
            // the catch below drops the push silently.
            if (msgModel.exts.pushType == 2 && !"ONE_MINUTE_NOREPLY".equalsIgnoreCase(msgModel.exts.IM_SCENE) && !"FOUR_MINUTE_NOREPLY".equalsIgnoreCase(msgModel.exts.IM_SCENE) && !TextUtils.isEmpty(msgModel.exts.IM_NEED_REPLY_TIME)) {
                Map<String, String> properties = new HashMap<>();
                properties.put("sessionId", msgModel.exts.IM_SESSION_ID);
                properties.put("messageId", msgModel.exts.IM_MESSAGE_ID);
                properties.put("needReplyTime", msgModel.exts.IM_NEED_REPLY_TIME);
                properties.put("messageContent", msgModel.exts.IM_MESSAGE_CONTENT);
                properties.put("messageReceivedTime", String.valueOf(System.currentTimeMillis()));
                UTUtil.spmCustom("Page_IMMonitor", "AgooIMMsgReceived", "a2f0g.b72274838.c1705572473979.d1705572473979", properties);
                Trackers.countBuilder("agooIMMsgReceived").extra("sessionId", msgModel.exts.IM_SESSION_ID).extra("messageId", msgModel.exts.IM_MESSAGE_ID).extra("needReplyTime", msgModel.exts.IM_NEED_REPLY_TIME).extra("messageContent", msgModel.exts.IM_MESSAGE_CONTENT).extra("messageReceivedTime", String.valueOf(System.currentTimeMillis())).module("IMMonitor").log();
                // Placed after the logging, so the receipt is recorded even when the delay-check
                // switch is off.
                scheduleAgooMsgCheck(msgModel, isForeGround);
                report = true;
            }

            // Any push not selected above is still counted, with its full JSON and its pushType as
            // a tag.
            if (!report) {
                Trackers.countBuilder("agooMsgReceived").extra("agooMsg", JSON.toJSONString(msgModel)).tag("type", String.valueOf(msgModel.exts.pushType)).module("IMMonitor").log();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void executePendingTasks() {
        try {
            Trackers.countBuilder("executePendingTasks").module("IMMonitor").extra("pendingTaskSize", pendingTasks.size()).log();
            if (!pendingTasks.isEmpty()) {
                // Each runnable is removed only after it returns. If one throws, the catch ends
                // the loop, and that task and all later ones stay queued for the next call.
                Iterator it = pendingTasks.iterator();

                while (it.hasNext()) {
                    Runnable runnable = (Runnable) it.next();
                    runnable.run();
                    it.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void scheduleAgooMsgCheck(final AgooMsgModel msgModel, boolean isForeGround) {
        // With the remote switch off, nothing is stamped or queued, and the push is never matched.
        if (OrangeConfigManager.getInstance().enableMsgDelayCheck()) {
            // Stamped here and later copied into DelayedMessage, where it is the start point of
            // the imDelayTime measurement.
            msgModel.agooReceiveTime = System.currentTimeMillis();
            if (isForeGround) {
                matchAgooMsg(msgModel, true, true);
            } else {
                // A background push is not matched now. It waits until onLimooMsgReceived has
                // cached fresh conversations and then runs this task.
                pendingTasks.add(new Runnable() {
                    public void run() {
                        EbaiIMMonitor.matchAgooMsg(msgModel, false, true);
                    }
                });
            }
        }
    }

    /**
     * Passing true for doubleCheckIfNotMatch marks a first check, which may schedule one delayed
     * retry. The retry passes false, so there is never a third check.
     */
    private static void matchAgooMsg(final AgooMsgModel msgModel, final boolean isForeGround, final boolean doubleCheckIfNotMatch) {
        if (msgModel != null) {
            final String sessionId = msgModel.exts.IM_SESSION_ID;
            final EIMConversation conversation = conversations.remove(sessionId);
            if (conversation != null) {
                // A cached conversation only exists after an IM update, so preImLogin is reported
                // as 1 without querying the login state.
                doReport(conversation, msgModel, sessionId, true, isForeGround, doubleCheckIfNotMatch);
            } else {
                // The login state is read before the asynchronous fetch so the report can compare
                // it with postImLogin, which doReport reads after the fetch returns.
                final boolean preImLogin = EbaiIMManager.getInstance().isLogin();
                EbaiIMUtils.getIMConversation(sessionId, new EIMCallback<EIMConversation>() {
                    @Override
                    public void onResult(EIMConversation eimConversation) {
                        doReport(eimConversation, msgModel, sessionId, preImLogin, isForeGround, doubleCheckIfNotMatch);
                    }
                });
            }
        }
    }

    private static void doReport(EIMConversation conversation, final AgooMsgModel msgModel, String sessionId, boolean preImLogin, boolean isForeGround, final boolean doubleCheckIfNotMatch) {
        try {
            String pushMsgId = msgModel.exts.IM_MESSAGE_ID;
            String pushText = msgModel.exts.IM_MESSAGE_CONTENT;
            // Empty defaults keep the id comparison false and the report fields non-null when the
            // conversation could not be found.
            String lastMsgId = "";
            String lastPushText = "";
            if (conversation != null) {
                lastMsgId = conversation.getLastMessageId();
                lastPushText = EbaiIMUtils.getLastContent(conversation.getLastMessage());
            }

            boolean agooLimooMatched = false;
            long pushMsgCreateTime = 0L;

            try {
                // The push's creation time is derived as the reply deadline minus 300000 ms, e.g.
                // 1,000,300,000 gives 1,000,000,000. An unparsable deadline leaves 0, which turns
                // off the time comparison.
                pushMsgCreateTime = Long.parseLong(msgModel.exts.IM_NEED_REPLY_TIME) - 300000L;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            long limooLastMsgCreateTime = 0L;
            if (conversation != null && conversation.getLastMessage() != null) {
                limooLastMsgCreateTime = conversation.getLastMessage().getCreateTime();
            }

            // Matched when both ids are non-empty and equal, or when both times are non-zero and
            // the push was created no later than the conversation's last message. Example: push
            // time 1,000,000,000 and last message 1,000,000,500 match even with different ids.
            if (!TextUtils.isEmpty(pushMsgId) && !TextUtils.isEmpty(lastMsgId) && pushMsgId.equals(lastMsgId) || pushMsgCreateTime != 0L && limooLastMsgCreateTime != 0L && pushMsgCreateTime <= limooLastMsgCreateTime) {
                agooLimooMatched = true;
            }

            String matchResult;
            // Each unmatched case reports the first missing piece: no conversation, no last
            // message, an empty id or a zero create time. Otherwise the result is a plain
            // mismatch.
            if (agooLimooMatched) {
                matchResult = "MSG_MATCHED";
            } else if (conversation == null) {
                matchResult = "SESSION_NOT_FOUND";
            } else if (conversation.getLastMessage() == null) {
                matchResult = "MSG_NOT_FOUND";
            } else if (TextUtils.isEmpty(conversation.getLastMessage().getId())) {
                matchResult = "MSG_ID_INVALID";
            } else if (conversation.getLastMessage().getCreateTime() == 0L) {
                matchResult = "MSG_TIME_INVALID";
            } else {
                matchResult = "MSG_NOT_MATCHED";
            }

            String msgDelayCheckType = OrangeConfigManager.getInstance().getMsgDelayCheckType();
            // Seconds before the second check. 5 is used when the remote value is not an integer,
            // although the raw string still goes into the event name and the "0" test below.
            int delay = 5;

            try {
                delay = Integer.parseInt(msgDelayCheckType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String eventStr = null;
            // The first check reports as AgooLimooMatch. The delayed check reports with the
            // configured value in its name, e.g. "5" gives AgooLimooMatchAfter5Seconds.
            if (doubleCheckIfNotMatch) {
                eventStr = "AgooLimooMatch";
            } else {
                eventStr = String.format("AgooLimooMatchAfter%sSeconds", msgDelayCheckType);
            }

            // Only a push that failed its delayed second check is parked, to be resolved later by
            // matchDelayedMessages.
            if (!agooLimooMatched && !doubleCheckIfNotMatch) {
                try {
                    List<DelayedMessage> delayedMessageList = (List) delayedMessages.get(sessionId);
                    if (delayedMessageList == null) {
                        delayedMessageList = new CopyOnWriteArrayList<DelayedMessage>();
                        delayedMessages.put(sessionId, delayedMessageList);
                    }

                    ((List) delayedMessageList).add(new DelayedMessage(msgModel, pushMsgCreateTime, msgModel.agooReceiveTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String currentTimeStr = String.valueOf(System.currentTimeMillis());
            // The timing value is 1 for a match and 0 otherwise, so the average over events gives
            // the match rate.
            Trackers.timingBuilder(eventStr, agooLimooMatched ? 1L : 0L).tag("preImLogin", preImLogin ? "1" : "0").tag("postImLogin", EbaiIMManager.getInstance().isLogin() ? "1" : "0").tag("online", isForeGround ? "1" : "0").tag("matchResult", matchResult).tag("agooLimooMatched", String.valueOf(agooLimooMatched ? "1" : "0")).tag("connectStatus", String.valueOf(EbaiIMManager.getInstance().getRawConnectStatus())).tag("isForeground", String.valueOf(DuApp.isForeGround ? "1" : "0")).extra("sessionId", msgModel.exts.IM_SESSION_ID).extra("messageId", pushMsgId).extra("messageContent", pushText).extra("needReplyTime", msgModel.exts.IM_NEED_REPLY_TIME).extra("messageReceivedTime", currentTimeStr).extra("lastMsgId", lastMsgId).extra("lastMessageText", lastPushText).module("IMMonitor").log();
            Map<String, String> properties = new HashMap<>();
            properties.put("sessionId", msgModel.exts.IM_SESSION_ID);
            properties.put("messageId", pushMsgId);
            properties.put("messageContent", pushText);
            properties.put("needReplyTime", msgModel.exts.IM_NEED_REPLY_TIME);
            properties.put("messageReceivedTime", currentTimeStr);
            properties.put("agooLimooMatched", String.valueOf(agooLimooMatched ? "1" : "0"));
            properties.put("lastMsgId", lastMsgId);
            properties.put("lastMessageText", lastPushText);
            properties.put("matchResult", matchResult);
            properties.put("preImLogin", preImLogin ? "1" : "0");
            properties.put("online", isForeGround ? "1" : "0");
            properties.put("connectStatus", String.valueOf(EbaiIMManager.getInstance().getRawConnectStatus()));
            UTUtil.spmCustom("Page_IMMonitor", eventStr, "a2f0g.b72274838.c1712650139769.d1712650139769", properties);
            AdapterForTLog.loge("IMMonitor", "agooLimooMatched=" + agooLimooMatched, "sessionId = " + sessionId + " pushMsgId= " + pushMsgId + " lastMsgId=" + lastMsgId + " pushMsgCreateTime= " + pushMsgCreateTime + " lastMsgCreateTime=" + limooLastMsgCreateTime);
            LogUtil.d("IMMonitor", "doReport,agooLimooMatched=%b, msgModel.txt=%s, lastMessage=%s", agooLimooMatched, msgModel.text, lastPushText);
            // An unmatched first check is retried once after delay seconds on the main looper,
            // e.g. "5" waits 5000 ms. A value of "0" disables the retry.
            if (doubleCheckIfNotMatch && !agooLimooMatched && !"0".equals(msgDelayCheckType)) {
                (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                    public void run() {
                        EbaiIMMonitor.matchAgooMsg(msgModel, isForeGround, false);
                    }
                }, (long) (delay * 1000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list throws at the loop and is caught, so nothing is cached and the pending tasks are
     * not run.
     */
    public void onLimooMsgReceived(List<EIMConversation> conversationList, String type) {
        try {
            for (EIMConversation conversation : conversationList) {
                EIMMessage lastMessage = conversation.getLastMessage();
                long lastMsgCreateTime = lastMessage != null ? lastMessage.getCreateTime() : 0L;
                Trackers.countBuilder("limooMsgReceived").extra("sessionId", conversation.getId()).extra("messageId", conversation.getLastMessageId()).extra("messageCreateTime", lastMsgCreateTime).extra("messageContent", EbaiIMUtils.getLastContent(lastMessage)).extra("messageReceivedTime", System.currentTimeMillis()).tag("changeFrom", type).tag("isForeground", String.valueOf(DuApp.isForeGround ? "1" : "0")).module("IMMonitor").log();
                // A later update for the same session overwrites the earlier one, so matchAgooMsg
                // sees the newest state.
                conversations.put(conversation.getId(), conversation);
                Map<String, String> properties = new HashMap<>();
                properties.put("sessionId", conversation.getId());
                properties.put("messageId", conversation.getLastMessageId());
                properties.put("messageCreateTime", String.valueOf(lastMsgCreateTime));
                properties.put("messageContent", EbaiIMUtils.getLastContent(lastMessage));
                properties.put("messageReceivedTime", String.valueOf(System.currentTimeMillis()));
                UTUtil.spmCustom("Page_IMMonitor", "LimooMsgReceived", "a2f0g.b72274838.c1705572509534.d1705572509534", properties);
                LogUtil.d("IMMonitor", "onLimooMsgReceived-getEIMConversation, sessionId=%s, lastMsgId=%s, lastPushText=%s", conversation.getId(), conversation.getLastMessageId(), EbaiIMUtils.getLastContent(lastMessage));
                // Each update first resolves that session's parked pushes, tagging the result with
                // the "Limoo" source.
                matchDelayedMessages(conversation, "Limoo");
            }

            // Runs after the whole list is cached, so background pushes queued by
            // scheduleAgooMsgCheck find these conversations in the cache.
            EbaiIMMonitor.get().executePendingTasks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves parked pushes of one session against its current last message. A type of
     * "openSession" records a one-time check per entry, and any other type records the delay of
     * each match.
     */
    private static void matchDelayedMessages(EIMConversation conversation, String type) {
        if (conversation != null) {
            try {
                List<DelayedMessage> delayedMessageList = (List) delayedMessages.get(conversation.getId());
                if (delayedMessageList != null && !delayedMessageList.isEmpty()) {
                    EIMMessage lastMessage = conversation.getLastMessage();
                    // Without a last message nothing can be compared, so every entry stays parked
                    // unchanged.
                    if (lastMessage == null) {
                        return;
                    }

                    boolean isOpenSession = "openSession".equals(type);
                    Iterator<DelayedMessage> iterator = delayedMessageList.iterator();
                    List<DelayedMessage> removeList = new ArrayList<DelayedMessage>();

                    // The nested loops act as one loop over the snapshot. Each continue moves on
                    // to the next entry, and the exit at the end applies the collected removals.
                    while (true) {
                        while (true) {
                            while (true) {
                                if (!iterator.hasNext()) {
                                    // Removal is done in bulk after iteration because the
                                    // copy-on-write iterator is a snapshot that does not support
                                    // remove. An emptied list stays in the map.
                                    delayedMessageList.removeAll(removeList);
                                    return;
                                }

                                DelayedMessage delayedMessage = iterator.next();
                                boolean agooLimooMatched = false;
                                // An entry without a message id is skipped and never removed, even
                                // if its time would match.
                                if (delayedMessage.msgId == null) {
                                    continue;
                                }

                                // Uses the same rule as doReport, equal ids or a push created no
                                // later than the last message, but only the push id needs to be
                                // non-null here.
                                if (!delayedMessage.msgId.equals(lastMessage.getId()) && !(delayedMessage.msgCreateTime != 0L && lastMessage.getCreateTime() != 0L && delayedMessage.msgCreateTime <= lastMessage.getCreateTime())) {
                                    agooLimooMatched = false;
                                } else {
                                    agooLimooMatched = true;
                                }

                                String lastPushText = EbaiIMUtils.getLastContent(lastMessage);
                                if (agooLimooMatched) {
                                    removeList.add(delayedMessage);
                                    if (!isOpenSession) {
                                        // spendTime is whole seconds since the push arrived, e.g.
                                        // received at 1,000,000 ms and matched at 1,012,500 ms
                                        // gives 12. A match found when a session is opened is
                                        // removed without this trace.
                                        Trackers.traceBuilder("imDelayTime").field("spendTime", (System.currentTimeMillis() - delayedMessage.agooMsgReceiveTime) / 1000L).extra("sessionId", delayedMessage.sessionId).extra("messageId", delayedMessage.msgId).extra("messageCreateTime", delayedMessage.msgCreateTime).extra("messageContent", delayedMessage.msgContent).extra("messageReceivedTime", System.currentTimeMillis()).extra("lastMsgId", lastMessage.getId()).extra("lastMessageText", lastPushText).tag("type", type).tag("isForeground", String.valueOf(DuApp.isForeGround ? "1" : "0")).tag("connectStatus", String.valueOf(EbaiIMManager.getInstance().getRawConnectStatus())).module("IMMonitor").log();
                                    }
                                }

                                // The open-session result is reported once per entry, matched or
                                // not, so an unmatched entry that stays parked is not counted
                                // again on a later open.
                                if (isOpenSession && !delayedMessage.openSessionChecked) {
                                    delayedMessage.openSessionChecked = true;
                                    Trackers.timingBuilder("AgooLimooOpenSessionMatch", agooLimooMatched ? 1L : 0L).extra("sessionId", conversation.getId()).extra("messageId", delayedMessage.msgId).extra("messageCreateTime", delayedMessage.msgCreateTime).extra("messageContent", lastPushText).extra("messageReceivedTime", System.currentTimeMillis()).module("IMMonitor").tag("isForeground", String.valueOf(DuApp.isForeGround ? "1" : "0")).tag("connectStatus", String.valueOf(EbaiIMManager.getInstance().getRawConnectStatus())).log();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onOpenIMSession(EIMConversation conversation) {
        try {
            String groupType = conversation.getRemoteExt("groupType", "");
            // Group chats are ignored, so their parked pushes are not checked when the session is
            // opened.
            if (EbaiIMUtils.isGroupChat(groupType)) {
                return;
            }

            EIMMessage lastMessage = conversation.getLastMessage();
            // Empty strings stand in for the id and time when the conversation has no last
            // message.
            String messageId = lastMessage != null ? lastMessage.getId() : "";
            String messageCreateTime = lastMessage != null ? String.valueOf(lastMessage.getCreateTime()) : "";
            Trackers.countBuilder("openIMSession").extra("sessionId", conversation.getId()).extra("messageId", messageId).extra("messageCreateTime", messageCreateTime).extra("messageContent", EbaiIMUtils.getLastContent(lastMessage)).extra("messageReceivedTime", System.currentTimeMillis()).module("IMMonitor").log();
            Map<String, String> properties = new HashMap<>();
            properties.put("sessionId", conversation.getId());
            properties.put("messageId", conversation.getLastMessageId());
            properties.put("messageCreateTime", messageCreateTime);
            properties.put("messageContent", EbaiIMUtils.getLastContent(lastMessage));
            properties.put("messageReceivedTime", String.valueOf(System.currentTimeMillis()));
            UTUtil.spmCustom("Page_IMMonitor", "OpenIMSession", "a2f0g.b72274838.c1705572598220.d1705572598220", properties);
            // Opening a session is a second point where parked pushes may be found already
            // delivered.
            matchDelayedMessages(conversation, "openSession");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records only the error string passed in and the current time.
     */
    public void onFetchMessages(String error) {
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put("error", error);
            properties.put("messageReceivedTime", String.valueOf(System.currentTimeMillis()));
            UTUtil.spmCustom("Page_IMMonitor", "FetchIMMessages", "a2f0g.b72274838.c1705572654904.d1705572654904", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onOrderMessageExpo(final String visitType) {
        if (LoginManager.getInstance().isSupplier()) {
            LogUtil.tlogd("IMMonitor", "onOrderMessageExpo issupplier");
        } else {
            // Requires both a login and the WMUSS cookie. Stall-role accounts return without any
            // log.
            if (LoginManager.getInstance().isLogin() && MtopNetUtil.isCookieExists("WMUSS")) {
                if (LoginManager.getInstance().isStallRole()) {
                    return;
                }

                // Taken before any network call, so the reported visitTime is the moment of
                // exposure, not of the config response.
                final long expoTimestamp = System.currentTimeMillis();
                if (this.autoConfirmOrder == null) {
                    MtopService.getCrmConfig(new MtopJsonCallback() {
                        public void onCallSuccess(int successCode, MtopResponse mtopResponse, BaseOutDo baseOutDo, String resultSource, Object object) {
                            try {
                                // A response without the flag throws JSONException. The field then
                                // stays null, nothing is reported, and the next exposure retries
                                // the fetch.
                                EbaiIMMonitor.this.autoConfirmOrder = mtopResponse.getDataJsonObject().getJSONObject("data").getBoolean("autoConfirmOrder");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The error and cache callbacks are empty, so a failed fetch drops
                            // this exposure.
                            if (EbaiIMMonitor.this.autoConfirmOrder != null) {
                                EbaiIMMonitor.this.scheduleOrderExpo(visitType, expoTimestamp, EbaiIMMonitor.this.autoConfirmOrder);
                            }
                        }

                        public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object cacheTag) {
                        }

                        public void onCallError(int errorCode, MtopResponse mtopResponse, String errorMsg, Object fillInStackTrace) {
                        }
                    });
                } else {
                    this.scheduleOrderExpo(visitType, expoTimestamp, this.autoConfirmOrder);
                }

            } else {
                LogUtil.tlogd("IMMonitor", "onOrderMessageExpo notLogin");
            }
        }
    }

    private void scheduleOrderExpo(final String visitType, final long expoTimestamp, final Boolean autoConfirmOrder) {
        // A cold-start visit is reported at most once per instance. Other visit types pass through
        // to the 500 ms throttle.
        if (!"visitFromColdStart".equals(visitType) || !this.lastVisitTimes.containsKey(visitType)) {
            if (this.lastVisitTimes.containsKey(visitType)) {
                Long lastVisitTime = this.lastVisitTimes.get(visitType);
                // A repeat of the same type within 500 ms is dropped. Example: a visitFromBg
                // recorded at 10,000 ms drops one at 10,300 ms, while one at 10,600 ms is posted.
                if (System.currentTimeMillis() - lastVisitTime < 500L) {
                    return;
                }
            }

            // Recorded when the upload is scheduled, not when it runs, so the throttle counts from
            // scheduling.
            this.lastVisitTimes.put(visitType, System.currentTimeMillis());
            this.mainHandler.post(new Runnable() {
                public void run() {
                    EbaiIMMonitor.this.uploadOrderMessage(visitType, expoTimestamp, autoConfirmOrder);
                }
            });
        }
    }

    private void uploadOrderMessage(String visitType, long visitTime, Boolean autoConfirmOrder) {
        try {
            LogUtil.tlogd("IMMonitor", "uploadOrderMessage visitType=%s", visitType);
            ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            Map<String, String> properties = new HashMap<>();
            properties.put("visitTime", String.valueOf(visitTime));
            properties.put("visitType", visitType);
            // Fills in "unknown" when the order-take setting or the shop details are missing, so
            // the event is still sent.
            properties.put("orderTakeType", autoConfirmOrder == null ? "unknown" : (autoConfirmOrder ? "auto" : "manual"));
            properties.put("isAPI", shopInfoDetail == null ? "unknown" : (shopInfoDetail.isApi ? "1" : "0"));
            properties.put("umid", PushManager.getInstance().getUmid());
            properties.put("utdid", UTDevice.getUtdid(AppUtils.getContext()));
            properties.put("eleId", LoginManager.getInstance().getEleId());
            properties.put("wid", shopInfoDetail != null ? shopInfoDetail.wid : "unknown");
            UTUtil.spmCustom("Page_IMMonitor", "NewOrder", "a2f0g.b72274838.c1718681338942.d1718681338942", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLaunchChanged(int oldLauncher, int newLauncher) {
        // An oldLauncher value of 0 is reported as visitFromColdStart and any other value as
        // visitFromBg.
        EbaiIMMonitor.get().onOrderMessageExpo(oldLauncher == 0 ? "visitFromColdStart" : "visitFromBg");
    }

    /**
     * Snapshot of a parked push. openSessionChecked is the only field changed after construction,
     * set by matchDelayedMessages.
     */
    public static class DelayedMessage {
        String sessionId;
        boolean openSessionChecked = false;
        String msgId;
        long msgCreateTime;
        String msgContent;
        long agooMsgReceiveTime;

        /**
         * pushMsgCreateTime is the value derived in doReport, either the reply deadline minus
         * 300000 ms or 0 when the deadline could not be parsed.
         */
        public DelayedMessage(AgooMsgModel msgModel, long pushMsgCreateTime, long agooMsgReceiveTime) {
            this.msgId = msgModel.exts.IM_MESSAGE_ID;
            this.msgCreateTime = pushMsgCreateTime;
            this.msgContent = msgModel.exts.IM_MESSAGE_CONTENT;
            this.sessionId = msgModel.exts.IM_SESSION_ID;
            this.agooMsgReceiveTime = agooMsgReceiveTime;
        }
    }
}
