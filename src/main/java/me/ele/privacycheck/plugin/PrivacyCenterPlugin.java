/*
 * Exposes two bridge actions to web pages through WVApiPlugin: requestAuthStatus reports
 * permission codes for named auth types, and openAuthSettings opens the app's system settings
 * page. execute routes by action name. Each handler parses params as JSON, calls PrivacyCenterCore
 * with the plugin's mContext, and answers through callbackOnSuccess or callbackOnError. Those two
 * build a map of data, message and ret, which buildWVResultFromMap turns into a WVResult whose
 * code is taken from the ret entry. register adds the plugin to WVPluginManager under the name
 * "WVElePrivacyCenter".
 */
package me.ele.privacycheck.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacyCenterPlugin extends WVApiPlugin {
    private transient static IpChange $ipChange;

    /**
     * Map key for the bridge result code; buildWVResultFromMap uses its value as the WVResult code
     * and leaves it out of the data.
     */
    public static final String KEY_RET = "ret";
    public static final String TIPS_SUCCESS = "调用成功";
    public static final String TIPS_PARAM_ERR = "参数异常";
    public static final String TIPS_FAILED = "调用失败";
    public static final String TIPS_NOT_SUPPORT = "不支持的类型";
    public static final String RET_SUCCESS = "HY_SUCCESS";
    public static final String RET_PARAM_ERR = "HY_PARAM_ERR";
    public static final String RET_FAILED = "HY_FAILED";

    /**
     * Set after the first register call, so later calls skip registration.
     */
    private static final AtomicBoolean hasRegistered = new AtomicBoolean(false);

    public static final String METHOD_NAME_REQUEST_STATUS = "requestAuthStatus";
    public static final String METHOD_NAME_OPEN_SETTINGS = "openAuthSettings";

    public static void register() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "418692868")) {
            ipChange.ipc$dispatch("418692868", new Object[0]);
            return;
        }
        if (!hasRegistered.get()) {
            WVPluginManager.registerPlugin("WVElePrivacyCenter", PrivacyCenterPlugin.class);
            hasRegistered.set(true);
        }
    }

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-844934941")) {
            return ((Boolean) ipChange.ipc$dispatch("-844934941", new Object[]{this, action, params, callback})).booleanValue();
        }
        // An unknown action returns false and leaves the callback untouched. Handled actions
        // return true even when they answer with an error.
        switch (action) {
            case METHOD_NAME_REQUEST_STATUS: {
                requestAuthStatus(params, callback);
                return true;
            }
            case METHOD_NAME_OPEN_SETTINGS: {
                openAuthSettings(params, callback);
                return true;
            }
            default: {
                return false;
            }

        }
    }

    private void requestAuthStatus(String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "70150881")) {
            ipChange.ipc$dispatch("70150881", new Object[]{this, params, callback});
            return;
        }
        JSONObject jsonObject = PrivacyCenterUtils.string2Json(params);
        if (jsonObject == null) {
            callbackOnError(callback, RET_PARAM_ERR, TIPS_PARAM_ERR, null);
            return;
        }
        // A missing, non-array or empty "types" field is a parameter error. Example params:
        // {"types":["camera","location"]}.
        JSONArray types = jsonObject.optJSONArray("types");
        if (types == null || types.length() <= 0) {
            callbackOnError(callback, RET_PARAM_ERR, TIPS_PARAM_ERR, null);
            return;
        }
        try {
            AuthType authStatusByStringName;
            // Keys are the type names as sent and values are the integer codes. For the example
            // with only the camera granted, the map is {camera: 1, location: -1}. Duplicate names
            // collapse into one key.
            Map<String, Object> result = new HashMap<>(2);

            for (int i = 0; i < types.length(); i++) {
                String type = types.optString(i);
                // One unsupported name aborts the whole request. getAuthStatusByStringName throws,
                // and the catch replies with RET_PARAM_ERR and TIPS_NOT_SUPPORT, dropping any
                // codes already gathered.
                authStatusByStringName = PrivacyCenterCore.getAuthStatusByStringName(type);
                AuthStatus authStatus = PrivacyCenterCore.requestAuthStatus(mContext, authStatusByStringName);
                result.put(type, PrivacyCenterCore.getAuthStatusCodeByEnum(authStatus));
            }
            callbackOnSuccess(callback, RET_SUCCESS, TIPS_SUCCESS, result);
        } catch (Exception e) {
            callbackOnError(callback, RET_PARAM_ERR, TIPS_NOT_SUPPORT, null);
        }

    }

    private void openAuthSettings(String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1999974297")) {
            ipChange.ipc$dispatch("1999974297", new Object[]{this, params, callback});
            return;
        }
        // params must parse as a JSON object even though none of its fields is read; null or
        // malformed text gets a parameter error.
        JSONObject jsonObject = PrivacyCenterUtils.string2Json(params);
        if (jsonObject == null) {
            callbackOnError(callback, RET_PARAM_ERR, TIPS_PARAM_ERR, null);
            return;
        }
        try {
            // Any exception while opening the settings is reported as RET_FAILED, with the
            // exception's message as the message text.
            PrivacyCenterCore.openAuthSettings(mContext);
        } catch (Exception e) {
            callbackOnError(callback, RET_FAILED, e.getMessage(), null);
            return;
        }
        callbackOnSuccess(callback, RET_SUCCESS, TIPS_SUCCESS, null);
    }

    private WVResult buildWVResultFromMap(Map<String, Object> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1604301474")) {
            return (WVResult) ipChange.ipc$dispatch("1604301474", new Object[]{this, map});
        }
        // Starts from WVResult.RET_FAIL and returns it unchanged for a null map or a map with no
        // ret entry. Otherwise every other entry becomes result data, so the status example
        // carries camera, location and message.
        WVResult result = WVResult.RET_FAIL;
        if (map != null) {
            String ret = (String) map.get(KEY_RET);
            if (map.get(KEY_RET) == null) {
                return result;
            }
            result = new WVResult(ret);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (KEY_RET.equals(entry.getKey())) {
                    continue;
                }
                result.addData(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private void callbackOnSuccess(WVCallBackContext callbackContext, String ret, String message, Map<String, Object> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9944368")) {
            ipChange.ipc$dispatch("9944368", new Object[]{this, callbackContext, ret, message, data});
            return;
        }
        // Entries go in the order data, then message, then ret, so a message or ret key inside
        // data is overwritten by the arguments. An empty message or ret is left out, and a missing
        // ret makes buildWVResultFromMap fall back to RET_FAIL. A null callback gets nothing.
        Map<String, Object> result = new HashMap<>(2);
        if (data != null) {
            result.putAll(data);
        }
        if (!TextUtils.isEmpty(message)) {
            result.put("message", message);
        }
        if (!TextUtils.isEmpty(ret)) {
            result.put(KEY_RET, ret);
        }
        if (callbackContext != null) {
            callbackContext.success(buildWVResultFromMap(result));
        }
    }

    private void callbackOnError(WVCallBackContext callbackContext, String ret, String message, Map<String, Object> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-549284747")) {
            ipChange.ipc$dispatch("-549284747", new Object[]{this, callbackContext, ret, message, data});
            return;
        }
        // Builds the map the same way as callbackOnSuccess but delivers the WVResult through
        // error. Every error path in this class passes null data.
        Map<String, Object> result = new HashMap<>(2);
        if (data != null) {
            result.putAll(data);
        }
        if (!TextUtils.isEmpty(message)) {
            result.put("message", message);
        }
        if (!TextUtils.isEmpty(ret)) {
            result.put(KEY_RET, ret);
        }
        if (callbackContext != null) {
            callbackContext.error(buildWVResultFromMap(result));
        }
    }
}
