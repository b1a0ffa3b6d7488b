/*
 * Records order sound-reminder events through two logging paths. The logNotice overloads build a
 * notice attribute map with a status code ("0" success, "1" error, "2" warning) and send it to
 * EBLookSt.log; when given a SoundMo, they first derive a JSON description from it. The
 * logOrderSoundRemind* methods build string properties for one action each and pass them to
 * logReceipt. logReceipt timestamps them, counts the event with APFAnswers and mirrors it to TLog
 * at a matching level. Within this class the static umid set through setUmid is read only by the
 * logOrderSoundRemind* path; logNotice callers pass umid explicitly.
 */
package com.valravel.ebai.monitor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.look.enums.LogType;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.soundpool.SoundMo;
import com.taobao.tlog.adapter.AdapterForTLog;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class OrderTipsLook {

    /**
     * Hook checked at the top of every method. When AndroidInstantRuntime.support reports a
     * handler for the method's key string, the arguments are handed to ipc$dispatch and the
     * method's own body does not run.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Module name passed to logReceipt by every logOrderSoundRemind* method; it becomes both the
     * APFAnswers module and the TLog tag.
     */
    public static String ORDER_MODULE = "orderSoundRemindModule";

    /**
     * Action names that the logOrderSoundRemind* methods pass to logReceipt as the APFAnswers
     * event name; for example logOrderSoundRemindMedia sends ORDER_ACTION_MEDIA, "media".
     */
    public static String ORDER_ACTION_HANDLE = "handle";
    public static String ORDER_ACTION_MEDIA = "media";
    public static String ORDER_ACTION_NOTIFICATION = "notification";
    public static String ORDER_ACTION_INTERRUPT = "interrupt";
    public static String ORDER_ACTION_COMPLETE = "complete";
    public static String ORDER_ACTION_DELETE = "delete";
    public static String ORDER_ACTION_PLAYDEMOSOUND = "playDemoSound";
    public static String ORDER_ACTION_RECEIPT = "receipt";
    public static String ORDER_ACTION_REPORT = "report";

    /**
     * These hold the same strings as the matching ORDER_ACTION_* constants. Both sets are public
     * and non-final, so reassigning one set leaves the other unchanged.
     */
    public static String ORDER_TIP_ACTION_HANDLE = "handle";

    public static String ORDER_TIP_ACTION_MEDIA = "media";
    public static String ORDER_TIP_ACTION_NOTIFICATION = "notification";
    public static String ORDER_TIP_ACTION_INTERRUPT = "interrupt";
    public static String ORDER_TIP_ACTION_COMPLETE = "complete";

    public static String ORDER_TIP_ACTION_RECEIPT = "receipt";

    public static String ORDER_TIP_ACTION_REPORT = "report";


    /**
     * Identifier shared by the logOrderSoundRemind* methods through getUmid. It stays null until
     * setUmid is called, and until then a null "umid" property is logged.
     */
    private static String umid;


    /**
     * Returns the value last stored by setUmid, or null if none. The logOrderSoundRemind* methods
     * read it at log time, so a later setUmid affects only later events.
     */
    public static String getUmid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1817863202")) {
            return (String) ipChange.ipc$dispatch("-1817863202", new Object[0]);
        }

        return umid;
    }

    /**
     * Stores the value read by getUmid. It has no effect on the logNotice methods, which receive
     * umid as an argument.
     */
    public static void setUmid(String umid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-811941184")) {
            ipChange.ipc$dispatch("-811941184", new Object[]{umid});
            return;
        }

        OrderTipsLook.umid = umid;
    }

    /**
     * Logs a successful notice for a queued sound. A null SoundMo, or one whose order id and task
     * id are both empty, is skipped. Otherwise a SoundDesc is filled from it and sent through
     * logNotice at Info with status "0", code "0" and an empty message.
     */
    public static void logNoticeSucc(String action, SoundMo o, String umid, String traceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1479838616")) {
            ipChange.ipc$dispatch("1479838616", new Object[]{action, o, umid, traceId});
            return;
        }

        if (o == null) {
            return;
        }
        String orderId = o.getOrderId();
        // The SoundMo's task id is what gets logged as the message id.
        String msgId = o.getTaskId();

        // An event needs at least one identifier; with both empty the call logs nothing.
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(msgId)) {
            return;
        }
        // The description stays empty when the SoundMo has no Sound. fastjson leaves null fields
        // out by default, so the logged desc is then "{}".
        SoundDesc desc = new SoundDesc();
        if (o != null && o.getSound() != null) {
            desc.orderid = orderId;
            desc.msgId = msgId;
            desc.soundName = o.getSound().getName();
            desc.type = "media";
            desc.priority = "" + o.getSound().getPriority();
            desc.repeatCount = o.getTotalPlayCount() + "";
            desc.currentRepeatCount = o.getPlayCount() + "";
            // Comma-joined order ids mean several orders play together. For orderId "A,B,C" this
            // gives isTogetherPlay "true" and togetherCount "3", and a null orderId gives "false"
            // and "1".
            desc.isTogetherPlay = (orderId != null && orderId.contains(",")) + "";
            desc.togetherCount = (orderId == null ? 1 : orderId.split(",").length) + "";
            // The together fields carry the raw comma-joined task and order ids unchanged.
            desc.togetherMsgIds = o.getTaskId();
            desc.togetherOrderIds = o.getOrderId();
            desc.messageChannel = "media";
            desc.timeStamp = System.currentTimeMillis() + "";
            desc.source = o.getSource();
        }

        // Source is read from the SoundMo again rather than from desc, so it is logged even when
        // desc is empty.
        logNotice(action, LogLevel.Info, orderId, msgId, o.getSource(), JSON.toJSONString(desc),
            "0", "0", "", umid, traceId);
    }

    /**
     * String form of a successful notice, with a description supplied by the caller. Nothing is
     * logged when both orderId and taskId are empty; otherwise status "0", code "0" and an empty
     * message are sent at Info.
     */
    public static void logNoticeSucc(String action, String orderId, String taskId, String messageSource,
                                     String des, String umid, String traceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "118118963")) {
            ipChange.ipc$dispatch("118118963", new Object[]{action, orderId, taskId, messageSource, des, umid, traceId});
            return;
        }
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(taskId)) {
            return;
        }
        logNotice(action, LogLevel.Info, orderId, taskId, messageSource, des, "0", "0",
            "", umid, traceId);

    }

    /**
     * Logs a failure at Error with status "1" and the caller's code and message. This overload has
     * no empty-id check, so a call without ids is still logged.
     */
    public static void logNoticeFail(String action, String orderId, String taskId, String messageSource,
                                     String des, String code, String msg, String umid, String traceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1975665045")) {
            ipChange.ipc$dispatch("-1975665045", new Object[]{action, orderId, taskId, messageSource, des, code, msg, umid, traceId});
            return;
        }

        logNotice(action, LogLevel.Error, orderId, taskId, messageSource, des, "1", code, msg, umid, traceId);
    }

    /**
     * Failure variant of the SoundMo notice. It uses the same skip rules and SoundDesc filling as
     * the success overload, then logs at Error with status "1" and the given code and message.
     */
    public static void logNoticeFail(String action, SoundMo o,
                                     String code, String msg, String umid, String traceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1962825040")) {
            ipChange.ipc$dispatch("1962825040", new Object[]{action, o, code, msg, umid, traceId});
            return;
        }
        if (o == null) {
            return;
        }
        String orderId = o.getOrderId();
        String msgId = o.getTaskId();
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(msgId)) {
            return;
        }
        SoundDesc desc = new SoundDesc();
        if (o != null && o.getSound() != null) {
            desc.orderid = orderId;
            desc.msgId = msgId;
            desc.soundName = o.getSound().getName();
            desc.type = "media";
            desc.priority = "" + o.getSound().getPriority();
            desc.repeatCount = o.getTotalPlayCount() + "";
            desc.currentRepeatCount = o.getPlayCount() + "";
            // For order id "A,B", isTogetherPlay becomes "true" and togetherCount "2".
            // Concatenating a boolean gives lowercase "true"/"false", unlike the "True"/"False"
            // used by the logOrderSoundRemind* properties.
            desc.isTogetherPlay = o.getOrderId().contains(",") + "";
            desc.togetherCount = o.getOrderId().split(",").length + "";
            desc.togetherMsgIds = o.getTaskId();
            desc.togetherOrderIds = o.getOrderId();
            desc.messageChannel = "media";
            desc.timeStamp = System.currentTimeMillis() + "";
            desc.source = o.getSource();
        }

        String des = JSON.toJSONString(desc);
        logNotice(action, LogLevel.Error, orderId, msgId, o.getSource(), des, "1", code, msg, umid, traceId);
    }

    /**
     * Warning counterpart of logNoticeFail: logged at Warn with status "2". It is sent even when
     * both ids are empty.
     */
    public static void logNoticeWarn(String action, String orderId, String taskId, String messageSource,
                                     String des, String code, String msg, String umid, String traceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-593689597")) {
            ipChange.ipc$dispatch("-593689597", new Object[]{action, orderId, taskId, messageSource, des, code, msg, umid, traceId});
            return;
        }
        logNotice(action, LogLevel.Warn, orderId, taskId, messageSource, des, "2", code, msg, umid, traceId);
    }

    /**
     * Warning variant of the SoundMo notice. It skips null or id-less input, builds the same
     * SoundDesc and logs at Warn with status "2".
     */
    public static void logNoticeWarn(String action, SoundMo o,
                                     String code, String msg, String umid, String traceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2038099224")) {
            ipChange.ipc$dispatch("-2038099224", new Object[]{action, o, code, msg, umid, traceId});
            return;
        }
        if (o == null) {
            return;
        }
        String orderId = o.getOrderId();
        String msgId = o.getTaskId();
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(msgId)) {
            return;
        }
        SoundDesc desc = new SoundDesc();
        if (o != null && o.getSound() != null) {
            desc.orderid = orderId;
            desc.msgId = msgId;
            desc.soundName = o.getSound().getName();
            desc.type = "media";
            desc.priority = "" + o.getSound().getPriority();
            desc.repeatCount = o.getTotalPlayCount() + "";
            desc.currentRepeatCount = o.getPlayCount() + "";
            desc.isTogetherPlay = o.getOrderId().contains(",") + "";
            desc.togetherCount = o.getOrderId().split(",").length + "";
            desc.togetherMsgIds = o.getTaskId();
            desc.togetherOrderIds = o.getOrderId();
            desc.messageChannel = "media";
            desc.timeStamp = System.currentTimeMillis() + "";
            desc.source = o.getSource();
        }
        String  des = JSON.toJSONString(desc);
        logNotice(action, LogLevel.Warn, orderId, msgId, o.getSource(), des, "2", code, msg, umid, traceId);
    }

    /**
     * Common sink for every logNotice* method. It puts ten values into an attribute map and sends
     * them to EBLookSt.log as a NOTICE under the "OrderSoundRemind" tag, passing level and action
     * alongside the map. Null arguments go into the map as null entries, since HashMap accepts
     * them.
     */
    public static void logNotice(String action, LogLevel level, String orderId, String msgId, String messageSource,
                                 String des, String status, String code, String msg, String umid, String traceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1051728640")) {
            ipChange.ipc$dispatch("-1051728640", new Object[]{action, level, orderId, msgId, messageSource, des, status, code, msg, umid, traceId});
            return;
        }

        Map<String, Object> attrs = new HashMap<>();
        attrs.put("orderId", orderId);
        attrs.put("msgId", msgId);
        attrs.put("source", messageSource);
        attrs.put("desc", des); //如果是声音，desc就是声音描述
        attrs.put("status", status);
        attrs.put("action", action);
        attrs.put("code", code);
        attrs.put("msg", msg);
        attrs.put("umid", umid);
        // The trace id is stored under the x-eagleeye-id key, not under a traceId key.
        attrs.put("x-eagleeye-id", traceId);
        EBLookSt.log(LogType.NOTICE, "OrderSoundRemind", attrs, level, action, null, false);
    }

    /**
     * Handle event built from raw fields and the current umid. When sound is non-null, its play
     * count, priority and name are added before logReceipt is called with action "handle". Here
     * repeatCount is the Sound's own play count, whereas the SoundMo overloads use the SoundMo's
     * total play count.
     */
    public static void logOrderSoundRemindHandle(APFAnswersLogLevel level, String messageSource, String orderId, String taskId, String description, Sound sound, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1160480618")) {
            ipChange.ipc$dispatch("1160480618", new Object[]{level, messageSource, orderId, taskId, description, sound, extra});
            return;
        }
        HashMap<String, String> props = new HashMap<>();
        props.put("messageSource", messageSource);
        // The key is lowercase "orderid" on this path, while logNotice uses "orderId".
        props.put("orderid", orderId);
        props.put("taskId", taskId);
        props.put("umid", getUmid());
        props.put("description", description);
        if (sound != null) {
            props.put("repeatCount", "" + sound.getPlayCount());
            props.put("priority", "" + sound.getPriority());
            props.put("soundName", sound.name());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_HANDLE, level, props, extra);
    }

    /**
     * Handle event from a queued SoundMo; with a null SoundMo only umid and description are
     * logged. A non-null SoundMo must carry an order id and a Sound, because both are
     * dereferenced.
     */
    public static void logOrderSoundRemindHandle(APFAnswersLogLevel level, String description, SoundMo o, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1406877066")) {
            ipChange.ipc$dispatch("1406877066", new Object[]{level, description, o, extra});
            return;
        }
        HashMap<String, String> props2 = new HashMap<>();
        props2.put("umid", getUmid());
        props2.put("description", description);
        if (o != null) {
            props2.put("orderid", o.getOrderId());
            props2.put("taskId", o.getTaskId());
            props2.put("messageSource", o.getSource());
            // For order id "A,B,C" this yields isTogetherPlay "True" and togetherCount "3"; a
            // single id "A" yields "False" and "1".
            props2.put("isTogetherPlay", o.getOrderId().contains(",") ? "True" : "False");
            props2.put("togetherCount", String.valueOf(o.getOrderId().split(",").length));
            props2.put("togetherTaskIds", o.getTaskId());
            props2.put("togetherOrderIds", o.getOrderId());

            props2.put("repeatCount", "" + o.getTotalPlayCount());
            props2.put("currentRepeatCount", "" + o.getPlayCount());
            props2.put("priority", "" + o.getSound().getPriority());
            props2.put("soundName", o.getSound().getName());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_HANDLE, level, props2, extra);
    }

    /**
     * Same property set as the SoundMo handle overload, logged under the "media" action.
     */
    public static void logOrderSoundRemindMedia(APFAnswersLogLevel level, String description, SoundMo o, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-188473250")) {
            ipChange.ipc$dispatch("-188473250", new Object[]{level, description, o, extra});
            return;
        }
        HashMap<String, String> props2 = new HashMap<>();
        props2.put("description", description);
        props2.put("umid", getUmid());
        if (o != null) {
            props2.put("orderid", o.getOrderId());
            props2.put("taskId", o.getTaskId());
            props2.put("messageSource",  o.getSource());
            props2.put("isTogetherPlay", o.getOrderId().contains(",") ? "True" : "False");
            props2.put("togetherCount", String.valueOf(o.getOrderId().split(",").length));
            props2.put("togetherTaskIds", o.getTaskId());
            props2.put("togetherOrderIds", o.getOrderId());

            props2.put("repeatCount", "" + o.getTotalPlayCount());
            props2.put("currentRepeatCount", "" + o.getPlayCount());
            props2.put("priority", "" + o.getSound().getPriority());
            props2.put("soundName", o.getSound().getName());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_MEDIA, level, props2, extra);
    }

    /**
     * Same property set as the SoundMo handle overload, logged under the "notification" action.
     */
    public static void logOrderSoundRemindNotification(APFAnswersLogLevel level, String description, SoundMo o, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1961468019")) {
            ipChange.ipc$dispatch("-1961468019", new Object[]{level, description, o, extra});
            return;
        }
        HashMap<String, String> props2 = new HashMap<>();
        props2.put("umid", getUmid());
        props2.put("description", description);
        if (o != null) {
            props2.put("orderid", o.getOrderId());
            props2.put("taskId", o.getTaskId());
            props2.put("messageSource",  o.getSource());
            props2.put("isTogetherPlay", o.getOrderId().contains(",") ? "True" : "False");
            props2.put("togetherCount", String.valueOf(o.getOrderId().split(",").length));
            props2.put("togetherTaskIds", o.getTaskId());
            props2.put("togetherOrderIds", o.getOrderId());

            props2.put("repeatCount", "" + o.getTotalPlayCount());
            props2.put("currentRepeatCount", "" + o.getPlayCount());
            props2.put("priority", "" + o.getSound().getPriority());
            props2.put("soundName", o.getSound().getName());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_NOTIFICATION, level, props2, extra);
    }

    /**
     * Same property set as the SoundMo handle overload, logged under the "interrupt" action.
     */
    public static void logOrderSoundRemindInterrupt(APFAnswersLogLevel level, String description, SoundMo o, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1454715933")) {
            ipChange.ipc$dispatch("1454715933", new Object[]{level, description, o, extra});
            return;
        }
        HashMap<String, String> props2 = new HashMap<>();
        props2.put("umid", getUmid());
        props2.put("description", description);
        if (o != null) {
            props2.put("orderid", o.getOrderId());
            props2.put("taskId", o.getTaskId());
            props2.put("messageSource",  o.getSource());
            props2.put("isTogetherPlay", o.getOrderId().contains(",") ? "True" : "False");
            props2.put("togetherCount", String.valueOf(o.getOrderId().split(",").length));
            props2.put("togetherTaskIds", o.getTaskId());
            props2.put("togetherOrderIds", o.getOrderId());

            props2.put("repeatCount", "" + o.getTotalPlayCount());
            props2.put("currentRepeatCount", "" + o.getPlayCount());
            props2.put("priority", "" + o.getSound().getPriority());
            props2.put("soundName", o.getSound().getName());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_INTERRUPT, level, props2, extra);
    }

    /**
     * Same property set as the SoundMo handle overload, logged under the "complete" action.
     */
    public static void logOrderSoundRemindComplete(APFAnswersLogLevel level, String description, SoundMo o, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "639890523")) {
            ipChange.ipc$dispatch("639890523", new Object[]{level, description, o, extra});
            return;
        }
        HashMap<String, String> props2 = new HashMap<>();
        props2.put("umid", getUmid());
        props2.put("description", description);
        if (o != null) {
            props2.put("orderid", o.getOrderId());
            props2.put("taskId", o.getTaskId());
            props2.put("messageSource",  o.getSource());
            props2.put("isTogetherPlay", o.getOrderId().contains(",") ? "True" : "False");
            props2.put("togetherCount", String.valueOf(o.getOrderId().split(",").length));
            props2.put("togetherTaskIds", o.getTaskId());
            props2.put("togetherOrderIds", o.getOrderId());

            props2.put("repeatCount", "" + o.getTotalPlayCount());
            props2.put("currentRepeatCount", "" + o.getPlayCount());
            props2.put("priority", "" + o.getSound().getPriority());
            props2.put("soundName", o.getSound().getName());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_COMPLETE, level, props2, extra);
    }

    /**
     * Same property set as the SoundMo handle overload, logged under the "delete" action.
     */
    public static void logOrderSoundRemindDelete(APFAnswersLogLevel level, String description, SoundMo o, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-870530227")) {
            ipChange.ipc$dispatch("-870530227", new Object[]{level, description, o, extra});
            return;
        }
        HashMap<String, String> props2 = new HashMap<>();
        props2.put("umid", getUmid());
        props2.put("description", description);
        if (o != null) {
            props2.put("orderid", o.getOrderId());
            props2.put("taskId", o.getTaskId());
            props2.put("messageSource", o.getSource());
            props2.put("isTogetherPlay", o.getOrderId().contains(",") ? "True" : "False");
            props2.put("togetherCount", String.valueOf(o.getOrderId().split(",").length));
            props2.put("togetherTaskIds", o.getTaskId());
            props2.put("togetherOrderIds", o.getOrderId());

            props2.put("repeatCount", "" + o.getTotalPlayCount());
            props2.put("currentRepeatCount", "" + o.getPlayCount());
            props2.put("priority", "" + o.getSound().getPriority());
            props2.put("soundName", o.getSound().getName());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_DELETE, level, props2, extra);
    }

    /**
     * Demo-sound variant under the "playDemoSound" action. messageSource is fixed to "demo"
     * instead of the SoundMo's own source.
     */
    public static void logOrderSoundRemindPlayDemoSound(APFAnswersLogLevel level, String description, SoundMo o, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1935467630")) {
            ipChange.ipc$dispatch("-1935467630", new Object[]{level, description, o, extra});
            return;
        }
        HashMap<String, String> props2 = new HashMap<>();
        props2.put("umid", getUmid());
        props2.put("description", description);
        if (o != null) {
            props2.put("orderid", o.getOrderId());
            props2.put("taskId", o.getTaskId());
            props2.put("messageSource", "demo");
            props2.put("isTogetherPlay", o.getOrderId().contains(",") ? "True" : "False");
            props2.put("togetherCount", String.valueOf(o.getOrderId().split(",").length));
            props2.put("togetherTaskIds", o.getTaskId());
            props2.put("togetherOrderIds", o.getOrderId());

            props2.put("repeatCount", "" + o.getTotalPlayCount());
            props2.put("currentRepeatCount", "" + o.getPlayCount());
            props2.put("priority", "" + o.getSound().getPriority());
            props2.put("soundName", o.getSound().getName());
        }
        logReceipt(ORDER_MODULE, ORDER_ACTION_PLAYDEMOSOUND, level, props2, extra);
    }

    /**
     * Final step for every logOrderSoundRemind* method. It adds a "time" property in epoch
     * milliseconds, counts the event in APFAnswers under module and action with both maps, then
     * writes the same data to TLog. The caller's props map is modified in place by the time entry.
     */
    public static void logReceipt(String module, String action, APFAnswersLogLevel level, HashMap<String, String> props, HashMap<String, Object> extra) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1127190744")) {
            ipChange.ipc$dispatch("1127190744", new Object[]{module, action, level, props, extra});
            return;
        }
        props.put("time", String.valueOf(System.currentTimeMillis()));
        APFAnswers.getDefaultInstance()
                .logCount(
                        action, extra, props, module, level
                );
        // The TLog text is two JSON objects written back to back, such as
        // {"orderid":"A"}{"k":"v"}, rather than one merged object.
        String value = JSONObject.toJSONString(props) + JSONObject.toJSONString(extra);
        // Info maps to logi, Warning to logw and Error to loge; any other level falls back to
        // logi.
        switch (level) {
            case Info:
                AdapterForTLog.logi(module, value);
                break;
            case Warning:
                AdapterForTLog.logw(module, value);
                break;
            case Error:
                AdapterForTLog.loge(module, value);
                break;
            default:
                AdapterForTLog.logi(module, value);
                break;
        }
    }

}
