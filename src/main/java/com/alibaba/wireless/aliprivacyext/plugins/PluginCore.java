/*
 * Carries out the three privacy calls for both script bridges, each taking a JSON parameter string
 * and a bridge callback. Every call parses the string and asks AliPrivacy for a status, a
 * permission request or the settings page. It then reports through notifySuccess or notifyError,
 * which build the "ret"/"message" map that the bridges turn into page results. The return codes
 * come from the owning bridge, so the same logic yields WX_ or HY_ codes.
 */
package com.alibaba.wireless.aliprivacyext.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.wireless.aliprivacy.ApException;
import com.alibaba.wireless.aliprivacy.AuthRequestListener;
import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;
import com.alibaba.wireless.aliprivacy.router.listener.OnOpenSettingListener;
import com.alibaba.wireless.aliprivacyext.AliPrivacy;
import com.alibaba.wireless.aliprivacyext.ApUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginCore {

    /**
     * Set once by the bridge and put under "ret" in every reply. They must be non-empty: an empty
     * code leaves "ret" out, and WindVane then falls back to RET_FAIL.
     */
    public final String retSuccess;
    public final String retParamErr;
    public final String retFailed;

    public PluginCore(String successCode, String paramErrorCode, String failCode) {
        this.retSuccess = successCode;
        this.retParamErr = paramErrorCode;
        this.retFailed = failCode;
    }

    /**
     * Expects JSON like {"type": "...", "disableRequestAuth": false}. A missing type becomes an
     * empty string, which is still passed on to the type lookup.
     */
    public void openAuthSettings(final Context context, String paramsStr, final IPluginCallback callback) {
        // parse params
        final JSONObject params = parseParams(paramsStr);
        if (null == params) {
            notifyError(callback, retParamErr, TIPS_PARAM_ERR, null);
            return;
        }

        // build params
        final String type = params.optString("type");

        // Unless disableRequestAuth is true, the permission request runs first and its listener
        // decides whether the settings page is still needed.
        if (!params.optBoolean("disableRequestAuth", false)) {
            // request auth first.
            try {
                AliPrivacy
                        .getInstance()
                        .requestAuth(context, ApUtils.getAuthStatusByStringName(type), new AuthRequestListener() {
                            @Override
                            public void onResult(int resultCode, AuthType authType, AuthStatus authStatus) {
                                // For result code 3, a status of FIRST_TIME_OR_NEVER_AGAIN still
                                // leads to the settings page. Any other status is reported as
                                // success with action alert_auth and the status code under the
                                // type name. Any other result code goes straight to the settings
                                // page.
                                if (resultCode == 3) {
                                    if (authStatus == AuthStatus.FIRST_TIME_OR_NEVER_AGAIN) {
                                        // open setting page.
                                        openAuthSettingsPage(context, callback, type);
                                    } else {
                                        // already granted or denied
                                        Map<String, Object> map = new HashMap<String, Object>(1);
                                        map.put("action", ACTION_REQUEST_AUTH);
                                        map.put(type, ApUtils.getAuthStatusCodeByEnum(authStatus));
                                        notifySuccess(callback, retSuccess, "申请授权弹框成功", map);
                                    }
                                } else {
                                    // open setting page.
                                    openAuthSettingsPage(context, callback, type);
                                }
                            }
                        });
            } catch (ApException e) {
                // An ApException from the lookup or the request is reported as a param error with
                // the not-supported tip, and the settings page is not opened.
                notifyError(callback, retParamErr, TIPS_NOT_SUPPORT, null);
            }
        } else {
            // open setting page.
            openAuthSettingsPage(context, callback, type);
        }
    }

    /**
     * Answers synchronously with one entry per requested type. For example, {"types": ["a", "b"]}
     * gives {a: code, b: code} plus message and ret; a repeated type just overwrites its entry.
     */
    public void requestAuthStatus(Context context, String paramsStr, IPluginCallback callback) {
        // parse params
        final JSONObject params = parseParams(paramsStr);
        if (null == params) {
            notifyError(callback, retParamErr, TIPS_PARAM_ERR, null);
            return;
        }

        // build params
        final JSONArray types = params.optJSONArray("types");

        // A missing, non-array or empty "types" is a param error.
        if (types != null && types.length() > 0) {
            try {
                Map<String, Object> map = new HashMap<String, Object>(2);
                for (int i = 0; i < types.length(); i++) {
                    String type = types.optString(i);
                    // The context is cast to Activity here, so callers must pass one.
                    AuthStatus authStatus = AliPrivacy.getInstance().getAuthStatus((Activity) context, ApUtils.getAuthStatusByStringName(type));
                    map.put(type, ApUtils.getAuthStatusCodeByEnum(authStatus));
                }
                // Reached only when every type resolved. An ApException on any type discards the
                // partial map and reports not-supported.
                notifySuccess(callback, retSuccess, TIPS_SUCCESS, map);
            } catch (ApException e) {
                notifyError(callback, retParamErr, TIPS_NOT_SUPPORT, null);
            }
        } else {
            notifyError(callback, retParamErr, TIPS_PARAM_ERR, null);
        }
    }

    public void requestAuth(Context context, String paramsStr, final IPluginCallback callback) {
        // parse params
        final JSONObject params = parseParams(paramsStr);
        if (null == params) {
            notifyError(callback, retParamErr, TIPS_PARAM_ERR, null);
            return;
        }

        // build params
        final String type = params.optString("type");

        // request auth
        try {
            AliPrivacy
                    .getInstance()
                    .requestAuth(context, ApUtils.getAuthStatusByStringName(type), new AuthRequestListener() {
                        @Override
                        public void onResult(int resultCode, AuthType authType, AuthStatus authStatus) {
                            // Only result code 3 counts as success and returns the status for the
                            // type. Every other code fails with retFailed, the only place that
                            // code is used.
                            if (resultCode == 3) {
                                Map<String, Object> map = new HashMap<String, Object>(1);
                                map.put(type, ApUtils.getAuthStatusCodeByEnum(authStatus));
                                notifySuccess(callback, retSuccess, TIPS_SUCCESS, map);
                            } else {
                                notifyError(callback, retFailed, "无法弹出申请授权对话框", null);
                            }
                        }
                    });
        } catch (ApException e) {
            notifyError(callback, retParamErr, TIPS_NOT_SUPPORT, null);
        }
    }

    // inner methods.

    private void openAuthSettingsPage(Context context, final IPluginCallback callback, final String type) {
        // Reports action open_settings when the page opens; a failed open becomes a param-error
        // reply with the failed tip.
        try {
            AliPrivacy.getInstance().openAuthSettings(context, ApUtils.getAuthStatusByStringName(type), new OnOpenSettingListener() {
                @Override
                public void onOpenSuccess(Intent intent) {
                    // open auth page.
                    Map<String, Object> map = new HashMap<String, Object>(1);
                    map.put("action", ACTION_OPEN_SETTINGS);
                    notifySuccess(callback, retSuccess, TIPS_SUCCESS, map);
                }

                @Override
                public void onOpenFailed(Exception e, Intent intent) {
                    notifyError(callback, retParamErr, TIPS_FAILED, null);
                }
            });
        } catch (ApException e) {
            // The exception message becomes the tip; if it is null or empty, notifyError leaves
            // "message" out.
            notifyError(callback, retParamErr, e.getMessage(), null);
        }
    }

    /**
     * Returns null for a null string or for text that is not a JSON object, and every caller
     * reports that as a param error. The string "{}" parses and passes with no fields.
     */
    private JSONObject parseParams(String paramsStr) {
        if (null == paramsStr) {
            return null;
        }
        JSONObject params;
        try {
            params = new JSONObject(paramsStr);
        } catch (JSONException e) {
            return null;
        }
        return params;
    }

    /**
     * Extra entries go in first, so "message" and "ret" overwrite any extra keys of the same name.
     * With a null callback the map is built and then discarded.
     */
    private void notifySuccess(IPluginCallback callback, String retCode, String tips, Map<String, Object> extra) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        if (null != extra) {
            map.putAll(extra);
        }
        if (!TextUtils.isEmpty(tips)) {
            map.put("message", tips);
        }
        if (!TextUtils.isEmpty(retCode)) {
            map.put("ret", retCode);
        }
        if (null != callback) {
            callback.onSuccess(map);
        }
    }

    /**
     * Mirrors notifySuccess but calls onError, so the two differ only in which callback method
     * receives the map.
     */
    private void notifyError(IPluginCallback callback, String retCode, String tips, Map<String, Object> extra) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        if (null != extra) {
            map.putAll(extra);
        }
        if (!TextUtils.isEmpty(tips)) {
            map.put("message", tips);
        }
        if (!TextUtils.isEmpty(retCode)) {
            map.put("ret", retCode);
        }
        if (null != callback) {
            callback.onError(map);
        }
    }

    // tips
    public static final String TIPS_SUCCESS = "调用成功";
    public static final String TIPS_FAILED = "调用失败";
    public static final String TIPS_PARAM_ERR = "参数异常";
    public static final String TIPS_NOT_SUPPORT = "不支持的类型";

    // actions
    public static final String ACTION_OPEN_SETTINGS = "open_settings";
    /**
     * The "action" values tell the page whether openAuthSettings ended at the permission request
     * or opened the settings page.
     */
    public static final String ACTION_REQUEST_AUTH = "alert_auth";
}
