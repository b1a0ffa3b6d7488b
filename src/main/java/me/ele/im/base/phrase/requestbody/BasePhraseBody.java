/*
 * Serves as the base for the phrase request bodies and holds static helpers that read their JSON
 * responses. The constructor gathers package name, version, role, industry, app name, device id
 * and user id from the context and singletons into RequestBody fields. Each subclass then sets
 * YD_URL and MTOP_URL to its own service. The helpers catch cast and parse failures and fall back
 * to -1, an empty string, false or the caller's fallback instead of throwing.
 */
package me.ele.im.base.phrase.requestbody;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.industry.IndustryTypeManager;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.AppUtils;

public class BasePhraseBody extends RequestBody {

    /**
     * When AndroidInstantRuntime reports support for a method's key, that method hands its
     * arguments to $ipChange and returns its result, skipping its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Both service names are null in the base class, and each subclass constructor assigns them.
     */
    public String MTOP_URL;
    public String YD_URL;
    public String userId;
    /**
     * Every phrase request defaults to the FAST_TEXT type, and no subclass shown changes it.
     */
    public String userTextType = "FAST_TEXT";

    public BasePhraseBody(Context context) {
        String packageName = AppUtils.getPackageName(context);
        String versionName = AppUtils.getVersionName(context);
        String curRoleCode = EIMUserManager.INT().getCurRoleCode();
        String industryType = IndustryTypeManager.getInstance().getCurrentType().name;
        String appName = AppNameTypeManager.getInstance().getCurrentType().name;
        String deviceId = EIMClient.getDeviceId();
        String currentUserId = EIMClient.getCurrentUserId();
        // The user id is sent without its two-character prefix
        if (!TextUtils.isEmpty(currentUserId)) {
            // For example "ab12345" becomes "12345". An id of one or two characters is kept whole,
            // and a null or empty id passes through unchanged.
            currentUserId = currentUserId.length() > 2 ? currentUserId.substring(2) : currentUserId;
        }
        this.sourceApp = packageName;
        // Taken when the body is built, in epoch milliseconds as a decimal string.
        this.startTime = "" + System.currentTimeMillis();
        this.domain = "eleme";
        this.sysType = "ANDROID";
        this.appName = appName;
        this.appVersion = versionName;
        this.industryType = industryType;
        this.userTypeCode = curRoleCode;
        this.deviceId = deviceId;
        this.userId = currentUserId;
    }

    /**
     * Returns obj cast to JSONObject, or null for null or any other type.
     */
    public static JSONObject parseJSON(Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "-1446690836")) {
            return (JSONObject) $ipChange.ipc$dispatch("-1446690836", new Object[]{obj});
        }
        if (obj == null || !(obj instanceof JSONObject)) {
            return null;
        }
        return (JSONObject) obj;
    }

    /**
     * Returns the fallback unless obj is a JSONObject, then defers to the JSONObject overload.
     */
    public static String parseErrorMsg(Object obj, String fallback) {
        if (AndroidInstantRuntime.support($ipChange, "-2015637029")) {
            return (String) $ipChange.ipc$dispatch("-2015637029", new Object[]{obj, fallback});
        }
        if (obj == null || !(obj instanceof JSONObject)) {
            return fallback;
        }
        return parseErrorMsg((JSONObject) obj, fallback);
    }

    /**
     * Reads the value only if it is an Integer, widened to long, so {"contentId": 42} gives 42L. A
     * missing key, a null value, a non-Integer such as a Long, or a stored -1 all give -1.
     */
    public static long parseLongFromJSON(JSONObject jsonObject, String key) {
        if (AndroidInstantRuntime.support($ipChange, "-1904889436")) {
            return (Long) $ipChange.ipc$dispatch("-1904889436", new Object[]{jsonObject, key});
        }
        if (jsonObject == null) {
            return -1L;
        }
        try {
            Integer num = -1;
            if (jsonObject.containsKey(key)) {
                num = (Integer) jsonObject.get(key);
            }
            if (num.intValue() == -1) {
                return -1L;
            }
            return num.longValue();
        } catch (Exception unused) {
            return -1L;
        }
    }

    /**
     * A null object, a missing key or a non-string value gives "". A key that is present with a
     * null value returns null.
     */
    public static String parseStringFromJSON(JSONObject jsonObject, String key) {
        if (AndroidInstantRuntime.support($ipChange, "1168098811")) {
            return (String) $ipChange.ipc$dispatch("1168098811", new Object[]{jsonObject, key});
        }
        if (jsonObject == null) {
            return "";
        }
        try {
            if (jsonObject.containsKey(key)) {
                return (String) jsonObject.get(key);
            }
            return "";
        } catch (Exception unused) {
            return "";
        }
    }

    public static String parseStringFromJSON(JSONObject jsonObject) {
        if (AndroidInstantRuntime.support($ipChange, "-1409646139")) {
            return (String) $ipChange.ipc$dispatch("-1409646139", new Object[]{jsonObject});
        }
        return parseStringFromJSON(jsonObject, "content");
    }

    /**
     * True only when "code" equals SUCCESS, case included. A missing code, any other code or a
     * failure while reading gives false, and the failure's stack trace is printed.
     */
    public static boolean checkResult(Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "397875302")) {
            return (Boolean) $ipChange.ipc$dispatch("397875302", new Object[]{obj});
        }
        if (obj == null || !(obj instanceof JSONObject)) {
            return false;
        }
        try {
            JSONObject jsonObject = (JSONObject) obj;
            if (!jsonObject.containsKey("code") || !"SUCCESS".equals(jsonObject.getString("code"))) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns "msg" only when it is a non-empty string. Otherwise it returns the fallback.
     */
    public static String parseErrorMsg(JSONObject jsonObject, String fallback) {
        if (AndroidInstantRuntime.support($ipChange, "-1283974683")) {
            return (String) $ipChange.ipc$dispatch("-1283974683", new Object[]{jsonObject, fallback});
        }
        if (jsonObject == null) {
            return fallback;
        }
        try {
            if (jsonObject.containsKey("msg")) {
                String msg = (String) jsonObject.get("msg");
                if (!TextUtils.isEmpty(msg)) {
                    return msg;
                }
            }
            return fallback;
        } catch (Exception unused) {
            return fallback;
        }
    }

    /**
     * Tries contentId as text first, so "9876543210" gives 9876543210L. When that text is empty,
     * because the key is missing or holds a non-string, it falls back to the Integer reader. Text
     * that is not a number gives -1.
     */
    public static long parseLongFromJSON(JSONObject jsonObject) {
        if (AndroidInstantRuntime.support($ipChange, "-2072455846")) {
            return (Long) $ipChange.ipc$dispatch("-2072455846", new Object[]{jsonObject});
        }
        String contentIdText = parseStringFromJSON(jsonObject, "contentId");
        if (TextUtils.isEmpty(contentIdText)) {
            return parseLongFromJSON(jsonObject, "contentId");
        }
        try {
            return Long.parseLong(contentIdText);
        } catch (Exception unused) {
            return -1;
        }
    }
}
