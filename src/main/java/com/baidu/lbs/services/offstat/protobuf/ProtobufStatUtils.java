package com.baidu.lbs.services.offstat.protobuf;

import com.baidu.lbs.services.offstat.simplestat.StatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Offline stats of the auto-confirm flow: each request and its callback go to the offline stat
 * cache, linked by logid, with the order ids and the result code of the callback.
 */
public class ProtobufStatUtils {
    public static final String SRC_AUTO_CONFIRM = "autoconfirm";

    public static void requestNewOrderlist(String logid) {
        send("request_new_orderlist", logid, null, null, null, null);
    }

    public static void newOrderlistCallback(String logid, List<String> orderIds, String status) {
        send("new_orderlist_callback", logid, null, orderIds, null, status);
    }

    public static void requestAutoConfirmOrder(String parentLogid, String orderId) {
        send("request_auto_confirm", parentLogid, orderId, null, null, null);
    }

    public static void autoConfirmOrderCallback(String parentLogid, String orderId, String type, String status) {
        send("auto_confirm_callback", parentLogid, orderId, null, type, status);
    }

    private static void send(String act, String logid, String orderId, List<String> orderIds, String type, String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("logid", logid == null ? "" : logid);
            if (orderId != null) {
                json.put("order_id", orderId);
            }
            if (orderIds != null) {
                json.put("order_ids", new JSONArray(orderIds));
            }
            if (type != null) {
                json.put("type", type);
            }
            if (status != null) {
                json.put("status", status);
            }
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        StatUtils.sendOfflineStatistic(act, SRC_AUTO_CONFIRM, json.toString());
    }
}
