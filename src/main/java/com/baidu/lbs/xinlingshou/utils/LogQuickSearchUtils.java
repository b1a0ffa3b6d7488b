/*
 * Builds flat string maps that describe order sound reminders, taken from push messages,
 * unread-message records or feedback lists, and passes them to logReceipt. logReceipt stamps the
 * map with the current time, sends it to APFAnswers as a count event, and writes the same data to
 * TLog at a level matching the APFAnswers level.
 */
package com.baidu.lbs.xinlingshou.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.mtop.model.agoo.MsgFeedbackMo;
import com.baidu.lbs.xinlingshou.mtop.model.agoo.UnreadMsgMo;
import com.valravel.ebai.monitor.OrderTipsLook;
import com.taobao.tlog.adapter.AdapterForTLog;

import java.util.HashMap;
import java.util.List;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class LogQuickSearchUtils {

    /**
     * These are the module and action names used as the event type and element; only ORDER_MODULE,
     * ORDER_ACTION_RECEIPT and ORDER_ACTION_REPORT are read in these methods.
     */
    public static String ORDER_MODULE = "orderSoundRemindModule";
    public static String ORDER_ACTION_RECEIPT = "receipt";
    public static String ORDER_ACTION_PLAYDEMOSOUND = "playDemoSound";
    public static String ORDER_ACTION_MEDIA = "media";
    public static String ORDER_ACTION_HANDLE = "handle";
    public static String ORDER_ACTION_INTERRUPT = "interrupt";
    public static String ORDER_ACTION_COMPLETE = "complete";
    public static String ORDER_ACTION_NOTIFICATION = "notification";
    public static String ORDER_ACTION_DELETE = "delete";
    public static String ORDER_ACTION_REPORT = "report";
    public static void logOrderSoundRemindReceipt(APFAnswersLogLevel level, String messageSource, String description, AgooMsgModel model, HashMap<String,Object> extraInfo){
        HashMap<String,String> fieldInfo = new HashMap<>();
        fieldInfo.put("messageSource",messageSource);
        fieldInfo.put("description",description);
        fieldInfo.put("umid", OrderTipsLook.getUmid());
        // With a null model only the source, description and umid are sent; a non-null model must
        // also have a non-null exts, since its fields are read without a check.
        if (model != null) {

            fieldInfo.put("title", model.exts.title);
            fieldInfo.put("content", model.exts.content);
            fieldInfo.put("orderid", model.exts.orderId);
            fieldInfo.put("taskId", model.exts.taskId);
            fieldInfo.put("soundType", model.exts.orderType);
            fieldInfo.put("pushType", String.valueOf(model.exts.pushType));
            fieldInfo.put("soundName", model.sound);
            fieldInfo.put("repeatCount","0");
        }
        logReceipt(ORDER_MODULE,ORDER_ACTION_RECEIPT,level,fieldInfo,extraInfo);
    }
    public static void logOrderSoundRemindReceipt(APFAnswersLogLevel level, String messageSource, String description, UnreadMsgMo model, HashMap<String,Object> extraInfo){
        HashMap<String,String> fieldInfo = new HashMap<>();
        fieldInfo.put("messageSource",messageSource);
        fieldInfo.put("description",description);
        fieldInfo.put("umid", OrderTipsLook.getUmid());
        if (model != null) {

            fieldInfo.put("orderid", model.orderId);
            fieldInfo.put("taskId", model.taskId);
            fieldInfo.put("title",model.title);
            fieldInfo.put("content",model.content);
            // orderType is converted with String.valueOf here, unlike the other overload, where
            // exts.orderType is put directly.
            fieldInfo.put("soundType",String.valueOf(model.orderType));
            fieldInfo.put("soundName",model.sound);
            fieldInfo.put("repeatCount","0");
        }
        logReceipt(ORDER_MODULE,ORDER_ACTION_RECEIPT,level,fieldInfo,extraInfo);
    }
    public static void logOrderSoundRemindReport(APFAnswersLogLevel level, String messageSource, String description, List<MsgFeedbackMo> msgFeedbackMoList, HashMap<String,Object> extraInfo){
        HashMap<String,String> fieldInfo = new HashMap<>();
        fieldInfo.put("messageSource",messageSource);
        fieldInfo.put("umid",OrderTipsLook.getUmid());
        fieldInfo.put("description",description);
        // The whole feedback list is serialized into one JSON string field.
        fieldInfo.put("reportList",JSON.toJSONString(msgFeedbackMoList));
        logReceipt(ORDER_MODULE,ORDER_ACTION_REPORT,level,fieldInfo,extraInfo);
    }

    public static void logReceipt(String type,String element,APFAnswersLogLevel level,HashMap<String,String> fieldInfo,HashMap<String,Object> extraInfo){
        // This writes into the caller's map, so a map reused across calls carries the latest time.
        fieldInfo.put("time",String.valueOf(System.currentTimeMillis()));
        APFAnswers.getDefaultInstance().logCount(element,extraInfo,fieldInfo,type,level);
        // The two JSON texts are joined back to back, for example {"a":"1"}{"b":2}, rather than
        // merged into one object.
        String sum = JSONObject.toJSONString(fieldInfo) + JSONObject.toJSONString(extraInfo);
        switch (level){
            case Info:
                AdapterForTLog.logi(type, sum);
                break;
            case Warning:
                AdapterForTLog.logw(type,sum);
                break;
            case Error:
                AdapterForTLog.loge(type,sum);
                break;
            // Any other level falls back to info logging.
            default:
                AdapterForTLog.logi(type,sum);
                break;
        }
    }
}
