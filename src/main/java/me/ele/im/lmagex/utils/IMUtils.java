/*
 * Static helpers for the chat screen. They send events as local broadcasts and read typed values
 * back from the "params" map carried by received Intents. They also build the launch Bundle for a
 * conversation, query the current conversation held by EIMConvManager, animate view heights, and
 * create objects from class names stored in Intent extras. Each sender builds an Intent whose
 * action is the event name and posts it through LocalBroadcastManager, so only receivers in the
 * same process that registered that exact action see it. Each reader fetches the "params"
 * Serializable extra, requires it to be a Map, checks the value's type, and returns a fixed
 * default on any mismatch or thrown error. Each method first asks AndroidInstantRuntime whether
 * $ipChange handles its key and, if so, returns the dispatched result instead of running its own
 * body.
 */
package me.ele.im.lmagex.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.material.EIMEnterConMomentLoader;
import me.ele.im.base.material.RequestEnterConMomentBody;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.model.Command;
import me.ele.im.limoo.LIMRouter;
import me.ele.im.limoo.brand.BrandUtils;
import me.ele.im.lmagex.activity.EIMActivity;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBeanType4;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.service.config.EIMAPI;

/**
 * Holds no state of its own besides $ipChange; every method is static and reads shared state from
 * singletons such as EIMConvManager, MemberManager and NegativeRatingManager, or from
 * EIMActivity's static maps.
 */
public class IMUtils {
    /**
     * Dispatch hook checked at the top of every method. When AndroidInstantRuntime.support accepts
     * it for a method's key, that method's arguments are passed to ipc$dispatch and its own body
     * is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Delegates to the Bundle overload with null, so the broadcast carries no extras. Nothing is
     * sent if context is null or eventName is empty.
     */
    public static void sendNotificationToMist(Context applicationContext, String eventName) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-159601543")) {
            ipChange2.ipc$dispatch("-159601543", new Object[]{applicationContext, eventName});
            return;
        }
        sendNotificationToMist(applicationContext, eventName, null);
    }

    /**
     * Wraps a single key/value pair as a one-entry HashMap under the Bundle key "params", the same
     * key the get*FromParams readers look up. For example, key "height" with value 40 yields
     * params = {height=40}. If key is empty or value is null, an empty Bundle is passed on, and
     * the Bundle overload then sends the broadcast with no extras.
     */
    public static void sendNotificationToMist(Context context, String eventName, String key, Object value) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "2009833247")) {
            ipChange2.ipc$dispatch("2009833247", new Object[]{context, eventName, key, value});
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(key) && value != null) {
            HashMap<String, Object> keyValueMap = new HashMap<>();
            keyValueMap.put(key, value);
            bundle.putSerializable("params", keyValueMap);
        }
        sendNotificationToMist(context, eventName, bundle);
    }

    /**
     * Core sender that every other notification path here funnels into or mirrors. A null context
     * or empty name makes the call a no-op. A null or empty Bundle is not attached, so receivers
     * then find no extras at all.
     */
    public static void sendNotificationToMist(Context context, String name, Bundle data) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-139621445")) {
            ipChange2.ipc$dispatch("-139621445", new Object[]{context, name, data});
            return;
        }
        if (context != null && !TextUtils.isEmpty(name)) {
            Intent intent = new Intent(name);
            if (data != null && !data.isEmpty()) {
                intent.putExtras(data);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Behaves like the Bundle overload of sendNotificationToMist. It does nothing for a null
     * context or empty key, and attaches extras only when data has entries.
     */
    public static void sendLocalNotification(Context context, String key, Bundle data) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1751544550")) {
            ipChange2.ipc$dispatch("-1751544550", new Object[]{context, key, data});
        } else if (context != null && !TextUtils.isEmpty(key)) {
            Intent intent = new Intent(key);
            if (data != null && !data.isEmpty()) {
                intent.putExtras(data);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * True when NegativeRatingManager reports a negative rating for any of the three EIMRoleType
     * values checked. The checks short-circuit, so later roles are not queried once one returns
     * true.
     */
    public static boolean isNegative() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1240350857")) {
            return ((Boolean) ipChange2.ipc$dispatch("1240350857", new Object[0])).booleanValue();
        }
        return NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.NAPOS)
            || NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.ELEME)
            || NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.CHAT_BUY_C);
    }

    /**
     * True only when a current conversation exists and its keyboard-operation value is exactly the
     * string "1". Any other value, including null, yields false. getShopInfoFromIntent uses this
     * to withhold shop info.
     */
    public static boolean isForbidKeyBoard() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "790723523")) {
            return ((Boolean) ipChange2.ipc$dispatch("790723523", new Object[0])).booleanValue();
        }
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation == null || !"1".equals(conversation.getKeyboardOperation())) {
            return false;
        }
        return true;
    }

    /**
     * Asks loader to fetch enter-conversation content for the current conversation, but only once
     * a seller id can be resolved. The id source depends on cl: "S_FANS" uses the conversation
     * owner id, "S_BIG_GROUP" gets no id and so never loads, and every other value uses
     * MemberManager's shop id. Any exception, including one from a null current conversation, is
     * swallowed and nothing is loaded.
     */
    public static void loadEnterConMoment(Context context, EIMEnterConMomentLoader loader, String cl, String scene) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1756297512")) {
            ipChange2.ipc$dispatch("1756297512", new Object[]{context, loader, cl, scene});
        } else if (loader != null && context != null) {
            String sellerId = null;
            try {
                EIMConversation conversation = EIMConvManager.getInstance().getConversation();
                String cid = conversation.getId();
                if (!TextUtils.isEmpty(cid)) {
                    // Cuts the id at the first occurrence of the marker so the request carries the
                    // bare conversation id. For example, 123 followed by the marker and any
                    // further text becomes 123. Ids without the marker are sent unchanged.
                    int index = cid.indexOf("@eleme");
                    if (-1 != index) {
                        cid = cid.substring(0, index);
                    }
                    if ("S_FANS".equals(cl)) {
                        sellerId = conversation.getOwnerId();
                    } else if (!"S_BIG_GROUP".equals(cl)) {
                        sellerId = MemberManager.INT().getImShopId();
                    }
                    // An empty id here covers both the big-group case and a missing owner or shop
                    // id; in each case no request is made.
                    if (!TextUtils.isEmpty(sellerId)) {
                        loader.load(RequestEnterConMomentBody.createBody(context, scene, cid, sellerId));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the entries of the nested "mistData" map into a new fastjson JSONObject; the
     * top-level entries of params are not copied. A null map, a missing or empty "mistData", or a
     * value that is not a HashMap all produce an empty JSONObject, never null. In the last case
     * the cast throws and the exception is caught.
     */
    public static JSONObject hashToJson(HashMap params) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "253934560")) {
            return (JSONObject) ipChange2.ipc$dispatch("253934560", new Object[]{params});
        }
        JSONObject jsonObject = new JSONObject();
        if (params != null) {
            try {
                if (params.containsKey("mistData")) {
                    HashMap<String, Object> data = (HashMap) params.get("mistData");
                    if (data != null && !data.isEmpty()) {
                        for (String key : data.keySet()) {
                            jsonObject.put(key, data.get(key));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    /**
     * Linear search that returns the first non-null conversation whose id equals cid exactly; null
     * elements are skipped. Returns null for a null or empty list, an empty cid, or no match.
     */
    public static EIMConversation getCurConversation(String cid, List<EIMConversation> cvsList) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1252603560")) {
            return (EIMConversation) ipChange2.ipc$dispatch("1252603560", new Object[]{cid, cvsList});
        }
        EIMConversation curConversation = null;
        if (!(cvsList == null || cvsList.size() <= 0 || TextUtils.isEmpty(cid))) {
            Iterator it = cvsList.iterator();
            while (true) {
                if (it.hasNext()) {
                    EIMConversation conversation = (EIMConversation) it.next();
                    if (conversation != null && cid.equals(conversation.getId())) {
                        curConversation = conversation;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return curConversation;
    }

    /**
     * Schedules, through UI.postDelay with a 100 ms delay, a task that hands each cached Intent to
     * BrandUtils.handleMediaResult, with the activity passed as both host arguments. The task then
     * empties the map so the same results are not handled again. The map is read when the task
     * runs, not when this method is called, so entries added in the meantime are included.
     */
    public static void handleMediaCacheList(final EIMActivity eimActivity, final MessageController messageController,
        final ConcurrentHashMap<Long, Intent> concurrentHashMap) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1863290375")) {
            ipChange2.ipc$dispatch("1863290375", new Object[]{eimActivity, messageController, concurrentHashMap});
            return;
        }
        UI.postDelay(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-883664248")) {
                    ipChange2.ipc$dispatch("-883664248", new Object[]{this});
                } else if (concurrentHashMap != null && !concurrentHashMap.isEmpty()) {
                    // Only the Intents are used; the Long keys are ignored. ConcurrentHashMap
                    // iteration does not throw if entries change during the loop, and it visits
                    // entries in the map's own order, not insertion order.
                    for (Map.Entry<Long, Intent> entry : concurrentHashMap.entrySet()) {
                        Intent intent = entry.getValue();
                        BrandUtils.handleMediaResult(intent, messageController, eimActivity, eimActivity);
                    }
                    concurrentHashMap.clear();
                }
            }
        }, 100);
    }

    /**
     * Fills params with the values needed to render this conversation. It also clears
     * EIMActivity's static SESSION_PARAMS and REQUEST_PARAMS and refills them, so these maps
     * reflect the last call that passed all three null checks. If params, intent or conversation
     * is null, nothing happens and the static maps keep their old contents.
     */
    public static void insertParams(Context context, Bundle params, Intent intent, EIMConversation conversation,
        String cid, String scene, String industry, String cl, int keyboard, boolean silence, String silenceText) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1552943003")) {
            ipChange2.ipc$dispatch("1552943003", new Object[]{context, params, intent, conversation, cid, scene, industry, cl, Integer.valueOf(keyboard), Boolean.valueOf(silence), silenceText});
        } else if (params != null && intent != null && conversation != null) {
            // Clearing first drops keys left from a previously opened conversation; the request
            // params below are merged on top of the session entry.
            EIMActivity.SESSION_PARAMS.clear();
            EIMActivity.REQUEST_PARAMS.clear();
            String ownId = MemberManager.INT().getOwnerId();
            // The stripped cid is also the key used for the UT default map further down.
            String cidTemp = Utils.getCidWithoutSuffix(cid);
            params.putString("cid", cidTemp);
            params.putString("ownId", ownId);
            params.putString("scene", scene);
            params.putString("industryType", industry);
            params.putString("conversationType", cl);
            params.putString("deviceId", EIMClient.getDeviceId());
            // The flag is inverted: silence true stores 0, false stores 1.
            params.putInt("silenceEnable", silence ? 0 : 1);
            params.putString("silenceDisableText", silenceText);
            params.putString("title", intent.getStringExtra("me.ele.im.extra.TITLE"));
            params.putString("groupTag", conversation.getRemoteExt("groupTag", ""));
            HashMap<String, Object> sessionParams = new HashMap<>();
            // The same sessionParams object is placed in both params and SESSION_PARAMS under
            // "session". The "extension" entry is added only when the underlying AIM conversation
            // and its extension exist.
            sessionParams.put("memberCount", Integer.valueOf(conversation.totalMembers()));
            AIMConversation aimConversation = conversation.getAimConversation();
            if (!(aimConversation == null || aimConversation.extension == null)) {
                sessionParams.put("extension", aimConversation.extension);
            }
            params.putSerializable("session", sessionParams);
            EIMActivity.SESSION_PARAMS.put("session", sessionParams);
            // A value of 0 here means the height could not be measured, for example because
            // context is not an Activity.
            params.putInt("displayHeight", getDisplayHeight(context));
            // Only a positive keyboard height is written; 0 or a negative value leaves the key
            // absent rather than storing it.
            if (keyboard > 0) {
                params.putInt("keyboardHeight", keyboard);
            }
            // Request params come from a HashMap Intent extra. When present, they are merged into
            // both static maps and also stored as "reqParams". A request key named "session" would
            // overwrite the session entry in SESSION_PARAMS.
            HashMap<String, Object> requestParams = getHashMap(intent, "me.ele.im.extra.EXTRA_REQUEST_PARAMS");
            if (!(requestParams == null || requestParams.isEmpty())) {
                EIMActivity.SESSION_PARAMS.putAll(requestParams);
                EIMActivity.REQUEST_PARAMS.putAll(requestParams);
                params.putSerializable("reqParams", requestParams);
            }
            // spmExt is attached only when the default map for the stripped cid has at least one
            // entry.
            HashMap<String, String> spmExt = (HashMap) EIMUTManager.getDefaultMap(cidTemp);
            if (spmExt.size() > 0) {
                params.putSerializable("spmExt", spmExt);
            }
            // May store null under "shopInfo" when sending is disabled, the keyboard is forbidden,
            // or the extra is missing.
            params.putSerializable("shopInfo", getShopInfoFromIntent(intent));
        }
    }

    /**
     * Returns the shop-info bean's JSON value only when EIMAPI.enableSendShopInfo() is true and
     * isForbidKeyBoard() is false. It returns null otherwise, or when the extra is absent, or when
     * reading it throws.
     */
    private static Serializable getShopInfoFromIntent(Intent intent) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-854533209")) {
            return (Serializable) ipChange2.ipc$dispatch("-854533209", new Object[]{intent});
        }
        try {
            if (EIMAPI.enableSendShopInfo() && !isForbidKeyBoard()) {
                ShopInfoBean bean = (ShopInfoBean) BrandUtils.getSerializableExtra(intent, "me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT");
                if (bean != null) {
                    return bean.getValueJson();
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works out whether the member may speak. With everyone silenced, only whitelisted members
     * may; without a global silence, anyone not on the blacklist may. For example, getSilenceAll
     * true with isSilenceInWhite false gives enable false plus the fixed disabled label, while an
     * enabled status carries empty text. Returns null for a null conversation.
     */
    public static SilenceStatus getGroupSilenceStatus(EIMConversation conversation) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "945433176")) {
            return (SilenceStatus) ipChange2.ipc$dispatch("945433176", new Object[]{conversation});
        }
        if (conversation != null) {
            boolean enable = (conversation.getSilenceAll() && conversation.isSilenceInWhite()) || (!conversation.getSilenceAll() && !conversation.isSilenceInBalck());
            return new SilenceStatus(enable, enable ? "" : "禁言中");
        }
        return null;
    }

    /**
     * Broadcasts "LIMN2MN_Session_Enable" with params {enable = !isSilenceAll}. The disable text
     * is added only when everyone is silenced and the text is non-empty. For example, isSilenceAll
     * true with text x sends {enable=false, disableText=x}.
     */
    public static void onGroupSilence(Context context, boolean isSilenceAll, String disableText) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "538331897")) {
            ipChange2.ipc$dispatch("538331897", new Object[]{context, Boolean.valueOf(isSilenceAll), disableText});
        } else if (context != null) {
            Bundle param = new Bundle();
            HashMap<String, Object> params = new HashMap<>();
            params.put("enable", Boolean.valueOf(!isSilenceAll));
            if (isSilenceAll && !TextUtils.isEmpty(disableText)) {
                params.put("disableText", disableText);
            }
            param.putSerializable("params", params);
            sendNotificationToMist(context, "LIMN2MN_Session_Enable", param);
        }
    }

    /**
     * Broadcasts "LIMN2MN_Textview_DiffHeight" with params {height}. The HashMap is attached
     * directly as the "params" extra, which is the shape getIntFromParams reads back.
     */
    public static void sendKeyBroadHeight(Context context, int keyboardHeight) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "373124557")) {
            ipChange2.ipc$dispatch("373124557", new Object[]{context, Integer.valueOf(keyboardHeight)});
        } else if (context != null) {
            Intent intent = new Intent("LIMN2MN_Textview_DiffHeight");
            HashMap<String, Object> param = new HashMap<>();
            param.put("height", Integer.valueOf(keyboardHeight));
            intent.putExtra("params", param);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts "LIMN2MN_Textview_Changed" with params {hasContent}. The value is an int rather
     * than a boolean, so getBooleanFromParams would return false for it and getIntFromParams reads
     * it back.
     */
    public static void sendInputTextChanged(Context context, int hasContent) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "461368506")) {
            ipChange2.ipc$dispatch("461368506", new Object[]{context, Integer.valueOf(hasContent)});
        } else if (context != null) {
            Intent intent = new Intent("LIMN2MN_Textview_Changed");
            HashMap<String, Object> param = new HashMap<>();
            param.put("hasContent", Integer.valueOf(hasContent));
            intent.putExtra("params", param);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Shows a dialog with message and a single positive button that only dismisses it. A null
     * context or message shows nothing. The context must be able to host an AppCompat AlertDialog.
     */
    public static void alertMessage(Context context, String message) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1153871929")) {
            ipChange2.ipc$dispatch("1153871929", new Object[]{context, message});
        } else if (context != null && message != null) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
        }
    }

    /**
     * Reads key from the Map stored in the "params" Serializable extra and converts any Number
     * with fastjson TypeUtils.castToInt. For example, params {height=40} with key "height" returns
     * 40, while key "width" returns defaultValue. A missing intent, key, map or value, a
     * non-Number value, or any thrown error also returns defaultValue.
     */
    public static int getIntFromParams(Intent intent, String key, int defaultValue) {
        Serializable params;
        Object value;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "50626452")) {
            return ((Integer) ipChange2.ipc$dispatch("50626452", new Object[]{intent, key, Integer.valueOf(defaultValue)})).intValue();
        }
        try {
            if (!(intent == null || TextUtils.isEmpty(key)) && (params = intent.getSerializableExtra("params")) != null && (params instanceof Map) && (value = ((Map) params).get(key)) != null && (value instanceof Number)) {
                return TypeUtils.castToInt(value);
            }
        } catch (Throwable th2) {
        }
        return defaultValue;
    }

    /**
     * Same lookup as getIntFromParams, but the value is converted with castToFloat. The default
     * arrives as an int and is widened, so a default of 3 returns 3.0f.
     */
    public static float getFloatFromParams(Intent intent, String key, int defaultValue) {
        Serializable params;
        Object value;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1068344258")) {
            return ((Float) ipChange2.ipc$dispatch("-1068344258", new Object[]{intent, key, Integer.valueOf(defaultValue)})).floatValue();
        }
        try {
            if (!(intent == null || TextUtils.isEmpty(key)) && (params = intent.getSerializableExtra("params")) != null && (params instanceof Map) && (value = ((Map) params).get(key)) != null && (value instanceof Number)) {
                return TypeUtils.castToFloat(value);
            }
        } catch (Throwable th2) {
        }
        return (float) defaultValue;
    }

    /**
     * Returns the value only if it is already a String; numbers and other types are not converted.
     * Those types, and any failure, give the empty string rather than null.
     */
    public static String getStringFromParams(Intent intent, String key) {
        Serializable params;
        Object value;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-139067894")) {
            return (String) ipChange2.ipc$dispatch("-139067894", new Object[]{intent, key});
        }
        try {
            if (!(intent == null || TextUtils.isEmpty(key)) && (params = intent.getSerializableExtra("params")) != null && (params instanceof Map) && (value = ((Map) params).get(key)) != null && (value instanceof String)) {
                return (String) value;
            }
        } catch (Throwable th2) {
        }
        return "";
    }

    /**
     * Returns the value only when it is an ArrayList instance; other List types, arrays and any
     * failure give null.
     */
    public static ArrayList getArrayListFromParams(Intent intent, String key) {
        Serializable params;
        Object value;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1473307412")) {
            return (ArrayList) ipChange2.ipc$dispatch("1473307412", new Object[]{intent, key});
        }
        try {
            if (!(intent == null || TextUtils.isEmpty(key)) && (params = intent.getSerializableExtra("params")) != null && (params instanceof Map) && (value = ((Map) params).get(key)) != null && (value instanceof ArrayList)) {
                return (ArrayList) value;
            }
        } catch (Throwable th2) {
        }
        return null;
    }

    /**
     * Only a real Boolean counts; the string "true" or the number 1 return false. Because false is
     * also the failure default, a false result cannot be told apart from an absent key.
     */
    public static boolean getBooleanFromParams(Intent intent, String key) {
        Serializable params;
        Object value;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1007226061")) {
            return ((Boolean) ipChange2.ipc$dispatch("1007226061", new Object[]{intent, key})).booleanValue();
        }
        try {
            if (!(intent == null || TextUtils.isEmpty(key)) && (params = intent.getSerializableExtra("params")) != null && (params instanceof Map) && (value = ((Map) params).get(key)) != null && (value instanceof Boolean)) {
                return ((Boolean) value).booleanValue();
            }
        } catch (Throwable th2) {
        }
        return false;
    }

    /**
     * Applies a light status bar and, only when that call reports success, sets the status bar
     * color to 0, which is fully transparent. The soft input mode is then set to ADJUST_NOTHING,
     * so the window is neither resized nor panned when the keyboard opens. Any error is swallowed.
     */
    public static void initStatusBarAndSoftInputMode(final Window window) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1739997410")) {
            ipChange2.ipc$dispatch("-1739997410", new Object[]{window});
        } else if (window != null) {
            try {
                if (SystemUIUtils.setLightStatusBar(window, true)) {
                    SystemUIUtils.setStatusBarColor(window, 0);
                }
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            } catch (Throwable th2) {
            }
        }
    }

    /**
     * Unlike the other readers, key names a field inside the nested "actionData" entry of params,
     * which must be a fastjson JSONObject. The field is returned through getString, so non-string
     * values come back in string form. An absent field or any mismatch returns the empty string.
     */
    public static String getStringFromActionData(Intent intent, String key) {
        Serializable params;
        Object value;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1721496068")) {
            return (String) ipChange2.ipc$dispatch("1721496068", new Object[]{intent, key});
        }
        try {
            if (!(intent == null || TextUtils.isEmpty(key)) && (params = intent.getSerializableExtra("params")) != null && (params instanceof Map) && (value = ((Map) params).get("actionData")) != null && (value instanceof JSONObject)) {
                JSONObject actionData = (JSONObject) value;
                if (actionData.containsKey(key)) {
                    return actionData.getString(key);
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return "";
    }

    /**
     * Here key names the params entry itself, not a field inside "actionData"; to get the nested
     * action object, key must be "actionData". Returns the JSONObject, or null if the entry is
     * absent or is not a JSONObject.
     */
    public static JSONObject getActionData(Intent intent, String key) {
        Serializable params;
        Object value;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1561929943")) {
            return (JSONObject) ipChange2.ipc$dispatch("1561929943", new Object[]{intent, key});
        }
        try {
            if (!(intent == null || TextUtils.isEmpty(key)) && (params = intent.getSerializableExtra("params")) != null && (params instanceof Map) && (value = ((Map) params).get(key)) != null && (value instanceof JSONObject)) {
                return (JSONObject) value;
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a type-4 shortcut bean from actionData fields. requestUri is the only required field;
     * when it is empty or actionData is null, the result is null. requestType is read with
     * getIntValue, so a missing value becomes 0. Title, content and paramExtension may stay null.
     */
    public static ShortCutBeanType4 getShortCutBeanType4(String cl, String industryType, JSONObject actionData) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "765434954")) {
            return (ShortCutBeanType4) ipChange2.ipc$dispatch("765434954", new Object[]{cl, industryType, actionData});
        } else if (actionData != null) {
            try {
                String requestUri = actionData.getString("requestUri");
                int requestType = actionData.getIntValue("requestType");
                String paramExtension = actionData.getString("paramExtension");
                String dialogTitle = actionData.getString("dialogTitle");
                String dialogContent = actionData.getString("dialogContent");
                String dialogCancel = actionData.getString("dialogCancel");
                String dialogConfirm = actionData.getString("dialogConfirm");
                if (!TextUtils.isEmpty(requestUri)) {
                    ShortCutBeanType4 bean = new ShortCutBeanType4();
                    bean.msgType = 4;
                    bean.requestUri = requestUri;
                    bean.requestType = requestType;
                    bean.paramExtension = paramExtension;
                    bean.industryType = industryType;
                    bean.conversationType = cl;
                    bean.dialogTitle = dialogTitle;
                    bean.dialogContent = dialogContent;
                    // Empty cancel and confirm labels fall back to fixed default texts, so the
                    // dialog always has both button captions.
                    if (TextUtils.isEmpty(dialogCancel)) {
                        dialogCancel = "取消";
                    }
                    bean.dialogCancel = dialogCancel;
                    if (TextUtils.isEmpty(dialogConfirm)) {
                        dialogConfirm = "确定";
                    }
                    bean.dialogConfirm = dialogConfirm;
                    return bean;
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Extracts a message id from a URI-shaped text. The id is taken from
     * popupData.cardList[0].slotData.messageId only when typeCode is "activityList" and cardList
     * holds exactly one card. Any other shape, a parse error or an empty text returns null.
     */
    public static String getOnlyGroupActivityMessageId(String msgText) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1078833894")) {
            return (String) ipChange2.ipc$dispatch("1078833894", new Object[]{msgText});
        } else if (!TextUtils.isEmpty(msgText)) {
            try {
                // Uri.getQueryParameter already decodes the value once; URLDecoder decodes it a
                // second time before it is parsed as JSON.
                String params = Uri.parse(msgText).getQueryParameter("params");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject paramsObject = JSON.parseObject(URLDecoder.decode(params));
                    if (paramsObject != null && "activityList".equals(paramsObject.getString("typeCode"))) {
                        JSONObject popupData = paramsObject.getJSONObject("popupData");
                        if (popupData != null) {
                            JSONArray cardList = popupData.getJSONArray("cardList");
                            if (cardList != null && cardList.size() == 1) {
                                JSONObject contentData = cardList.getJSONObject(0);
                                if (contentData != null) {
                                    JSONObject slotData = contentData.getJSONObject("slotData");
                                    if (slotData != null) {
                                        return slotData.getString("messageId");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Passes each routing schema listed in the conversation's "commands" remote extension to
     * LIMRouter. Each distinct JSON text runs at most once per activity, because the raw string is
     * compared with and then saved in eimActivity.mLastCommands. When the extension is absent, the
     * built-in default single-command list is used. Nothing runs for a null conversation, a null
     * activity, or an activity that is finishing.
     */
    public static void executeSilenceCommand(EIMActivity eimActivity, EIMConversation conversation) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1314303862")) {
            ipChange2.ipc$dispatch("1314303862", new Object[]{eimActivity, conversation});
        } else if (conversation != null && eimActivity != null && !eimActivity.isFinishing()) {
            String commandsJson = conversation.getRemoteExt("commands", "[{\"schema\":\"limoo://v1/command/keyboardOperation?params=%7B%22operate%22%3A%220%22%7D\"}]");
            if (!TextUtils.isEmpty(commandsJson) && !commandsJson.equals(eimActivity.mLastCommands)) {
                try {
                    // The string is saved before parsing, so malformed JSON is also remembered and
                    // is not retried until the extension text changes.
                    eimActivity.mLastCommands = commandsJson;
                    List<Command> commands = (List) GsonUtils.singleton().fromJson(commandsJson, new TypeToken<List<Command>>() {
                    }.getType());
                    if (!CollectionUtils.isEmpty(commands)) {
                        for (Command command : commands) {
                            // Entries with no schema are skipped. A schema that throws ends the
                            // loop and is logged, so later commands in the same list do not run.
                            if (!(command == null || command.getSchema() == null)) {
                                LIMRouter.excuteScheme(eimActivity, command.getSchema(), null);
                            }
                        }
                    }
                } catch (Throwable e) {
                    EIMLogUtil.e(EIMManager.TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the named Serializable extra only when it is a HashMap. Other Map types, a missing
     * extra, an empty key or a deserialization error all give null.
     */
    public static HashMap<String, Object> getHashMap(Intent intent, String key) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1538722838")) {
            return (HashMap) ipChange2.ipc$dispatch("1538722838", new Object[]{intent, key});
        } else if (intent != null && !TextUtils.isEmpty(key)) {
            try {
                Serializable data = intent.getSerializableExtra(key);
                if (data == null || !(data instanceof HashMap)) {
                    return null;
                }
                return (HashMap) data;
            } catch (Throwable e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Animates the view's layout height from start to end. Growing (end > start) takes 220 ms;
     * shrinking or an unchanged height takes 300 ms. A null view or a negative bound does nothing.
     * The catch covers only setup and start, not the per-frame updates.
     */
    public static void animateHeightChange(final View animateView, int start, int end) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "369236548")) {
            ipChange2.ipc$dispatch("369236548", new Object[]{animateView, Integer.valueOf(start), Integer.valueOf(end)});
        } else if (animateView != null && start >= 0 && end >= 0) {
            boolean show = end > start;
            try {
                final ViewGroup.LayoutParams layoutParams = animateView.getLayoutParams();
                ValueAnimator animator = ValueAnimator.ofInt(start, end);
                animator.setDuration((long) (show ? 220 : 300));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-170641811")) {
                            ipChange2.ipc$dispatch("-170641811", new Object[]{this, animation});
                            return;
                        }
                        // Assigning the same LayoutParams again through setLayoutParams makes the
                        // view re-measure with the new height on each frame.
                        layoutParams.height = ((Integer) animation.getAnimatedValue()).intValue();
                        animateView.setLayoutParams(layoutParams);
                    }
                });
                animator.start();
            } catch (Throwable th2) {
            }
        }
    }

    /**
     * Returns the height in pixels of the window's visible display frame, as reported by
     * getWindowVisibleDisplayFrame, which can exclude areas covered by system windows. Returns 0
     * for a non-Activity context, a missing window or decor view, or any error.
     */
    public static int getDisplayHeight(Context context) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1316782442")) {
            return ((Integer) ipChange2.ipc$dispatch("1316782442", new Object[]{context})).intValue();
        }
        try {
            if (context instanceof Activity) {
                Rect r = new Rect();
                Window window = ((Activity) context).getWindow();
                if (window == null || window.getDecorView() == null) {
                    return 0;
                }
                window.getDecorView().getWindowVisibleDisplayFrame(r);
                return r.height();
            }
        } catch (Throwable th2) {
        }
        return 0;
    }

    /**
     * Returns the params map's toString text. The literal four-letter string "null", not a null
     * reference, is returned when intent is null, params is absent or not a Map, or reading fails.
     */
    public static String getJsonData(Intent intent) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-242849019")) {
            return (String) ipChange2.ipc$dispatch("-242849019", new Object[]{intent});
        } else if (intent != null) {
            try {
                Serializable params = intent.getSerializableExtra("params");
                if (params == null || !(params instanceof Map)) {
                    return "null";
                }
                return params.toString();
            } catch (Throwable th2) {
                return "null";
            }
        } else {
            return "null";
        }
    }

    /**
     * Creates, but does not start, a 300 ms animator on v's height. When up is true it collapses
     * from bookViewDefaultHeight to 0; otherwise it expands from 0 to that height. The caller
     * starts it and can attach further listeners, and v must have LayoutParams by the time frames
     * run.
     */
    public static ValueAnimator cardViewAnimation(final View v, int bookViewDefaultHeight, boolean up) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "348815920")) {
            return (ValueAnimator) ipChange2.ipc$dispatch("348815920", new Object[]{v, Integer.valueOf(bookViewDefaultHeight), Boolean.valueOf(up)});
        }
        ValueAnimator va;
        if (up) {
            va = ValueAnimator.ofInt(bookViewDefaultHeight, 0);
            va.setDuration(300);
        } else {
            va = ValueAnimator.ofInt(0, bookViewDefaultHeight);
            va.setDuration(300);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-150304436")) {
                    ipChange2.ipc$dispatch("-150304436", new Object[]{this, animation});
                    return;
                }
                // Changes the existing LayoutParams height in place and then calls requestLayout
                // to re-measure, instead of going through setLayoutParams as animateHeightChange
                // does.
                v.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
                v.requestLayout();
            }
        });
        return va;
    }

    /**
     * Reads a class name from the Intent String extra named by mode, loads it through classLoader
     * with resBundle, and returns an instance made by the no-argument constructor. The cast to T
     * is unchecked, so a wrong type shows up where the caller assigns the result. Returns null for
     * missing inputs, an empty class name, or any load or instantiation error.
     */
    public static <T> T createLoader(Intent intent, Bundle resBundle, EIMClassLoader classLoader, String mode) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-293339287")) {
            return (T) ipChange2.ipc$dispatch("-293339287", new Object[]{intent, resBundle, classLoader, mode});
        }
        T t = null;
        try {
            if (!(intent == null || TextUtils.isEmpty(mode) || classLoader == null)) {
                String loader = intent.getStringExtra(mode);
                if (!TextUtils.isEmpty(loader)) {
                    t = (T) classLoader.loadClass(resBundle, loader).newInstance();
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        return t;
    }

    /**
     * Like createLoader, but both inputs come from the Intent: type names the String extra holding
     * the class name, and key names the Bundle extra passed to loadClass. Returns null for missing
     * arguments, an empty class name, a null class, or any error.
     */
    public static <T> T createViewByClassLoader(EIMClassLoader classLoader, Intent intent, String type, String key) {
        Class<?> clazz;
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "653493617")) {
            return (T) ipChange2.ipc$dispatch("653493617", new Object[]{classLoader, intent, type, key});
        } else if (classLoader != null && intent != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(type)) {
            String richMode = intent.getStringExtra(type);
            Bundle resInBundle = intent.getBundleExtra(key);
            try {
                if (!TextUtils.isEmpty(richMode) && (clazz = classLoader.loadClass(resInBundle, richMode)) != null) {
                    return (T) clazz.newInstance();
                }
            } catch (Throwable th2) {
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Fetches a config map by asking ctx for a custom system-service name; the result is cast to
     * HashMap and may be null if no such service is provided. Only Exceptions are caught,
     * including a ClassCastException or a null ctx, and those cases return a new empty map.
     */
    public static HashMap<String, Object> getConfigsFromService(Context ctx) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "750703541")) {
            return (HashMap) ipChange2.ipc$dispatch("750703541", new Object[]{ctx});
        }
        try {
            return (HashMap) ctx.getSystemService("me.ele.im.service.EIM_SERVICE_GET_CONFIGS");
        } catch (Exception e) {
            return new HashMap<>();
        }
    }
}
