/*
 * Exposes the same three privacy calls to WindVane pages. The bridge calls execute with an action
 * name and a JSON string, and execute routes each known name to a private method. That method
 * hands the string to a PluginCore and turns the resulting map into a WVResult for the success or
 * error callback. Registration happens at most once after it succeeds, guarded by a static flag.
 */
package com.alibaba.wireless.aliprivacyext.plugins;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.wireless.aliprivacy.ApLog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApWindVanePlugin extends WVApiPlugin {
    /**
     * Action names matched by execute; they equal the Weex method names, so both bridges expose
     * the same API to pages.
     */
    public static final String METHOD_NAME_REQUEST_STATUS = "requestAuthStatus";
    public static final String METHOD_NAME_OPEN_SETTINGS = "openAuthSettings";
    public static final String METHOD_NAME_REQUEST_AUTH = "requestAuth";

    /**
     * These codes become the WVResult return code through the "ret" key that PluginCore sets.
     */
    public static final String RET_SUCCESS = "HY_SUCCESS";
    public static final String RET_PARAM_ERR = "HY_PARAM_ERR";
    public static final String RET_FAILED = "HY_FAILED";

    public static final String KEY_RET = "ret";

    private PluginCore pluginCore = new PluginCore(RET_SUCCESS, RET_PARAM_ERR, RET_FAILED);

    /**
     * register self plugin
     */
    public static synchronized void registerSelf() {
        // Returns early once a registration has succeeded. A Throwable from the bridge is caught
        // with the flag still false, so a later call tries again.
        if (hasRegistered.get()) {
            ApLog.d("ApWindVanePlugin", "already registered");
            return;
        }
        try {
            WVPluginManager.registerPlugin("WVPrivacyManager", ApWindVanePlugin.class);
            hasRegistered.set(true);
            ApLog.d("ApWindVanePlugin", "registered");
        } catch (Throwable e) {
        }
    }

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        // Returning true claims the action even though the reply arrives later through the
        // callback; any other name returns false, so the bridge knows the action was not handled.
        if (METHOD_NAME_REQUEST_STATUS.equals(action)) {
            this.requestAuthStatus(params, callback);
            return true;
        } else if (METHOD_NAME_OPEN_SETTINGS.equals(action)) {
            this.openAuthSettings(params, callback);
            return true;
        } else if (METHOD_NAME_REQUEST_AUTH.equals(action)) {
            this.requestAuth(params, callback);
            return true;
        }
        return false;
    }

    /**
     * mContext is the context this plugin was given; PluginCore casts it to Activity for status
     * checks.
     */
    private void requestAuthStatus(String params, final WVCallBackContext callback) {
        pluginCore
                .requestAuthStatus(mContext, params, new IPluginCallback() {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        if (callback != null) {
                            // Success and error both pass through buildWVResultFromMap, so the
                            // page sees the same field layout either way.
                            callback.success(buildWVResultFromMap(result));
                        }
                    }

                    @Override
                    public void onError(Map<String, Object> result) {
                        if (callback != null) {
                            callback.error(buildWVResultFromMap(result));
                        }
                    }
                });
    }

    private void openAuthSettings(String params, final WVCallBackContext callback) {
        pluginCore
                .openAuthSettings(mContext, params, new IPluginCallback() {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        if (callback != null) {
                            callback.success(buildWVResultFromMap(result));
                        }
                    }

                    @Override
                    public void onError(Map<String, Object> result) {
                        if (callback != null) {
                            callback.error(buildWVResultFromMap(result));
                        }
                    }
                });
    }

    private void requestAuth(String params, final WVCallBackContext callback) {
        pluginCore
                .requestAuth(mContext, params, new IPluginCallback() {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        if (callback != null) {
                            callback.success(buildWVResultFromMap(result));
                        }
                    }

                    @Override
                    public void onError(Map<String, Object> result) {
                        if (callback != null) {
                            callback.error(buildWVResultFromMap(result));
                        }
                    }
                });
    }

    /**
     * Converts a PluginCore map into a WVResult. The "ret" value becomes the return code and every
     * other entry becomes a data field. For example, {ret: HY_SUCCESS, message: TIPS_SUCCESS,
     * camera: code} yields return code HY_SUCCESS with the data fields message and camera.
     */
    private WVResult buildWVResultFromMap(Map<String, Object> result) {
        WVResult resultObj;

        resultObj = WVResult.RET_FAIL;
        // A null map, or one without "ret", falls back to the shared RET_FAIL result.
        if (null == result || null == result.get(KEY_RET)) {
            return resultObj;
        }

        // The "ret" value is cast to String; PluginCore always stores one of its String codes
        // there.
        resultObj = new WVResult((String) result.get(KEY_RET));

        for (Map.Entry<String, Object> entry : result.entrySet()) {
            // Skipping "ret" keeps the code out of the data fields, since it is already the return
            // code.
            if (!KEY_RET.equals(entry.getKey())) {
                resultObj.addData(entry.getKey(), entry.getValue());
            }
        }

        return resultObj;
    }

    /**
     * Shared by all instances and set only by a successful registerSelf.
     */
    private static AtomicBoolean hasRegistered = new AtomicBoolean(false);
}
