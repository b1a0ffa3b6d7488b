/*
 * Handles the auth bridge action by reading authInfo from the JSON params, finding the Activity
 * that hosts the plugin's WebView and running the Alipay AuthTask on a new thread. Every failure
 * is reported through callback.error, and the SDK result map is sent back as a JSON string on the
 * UI thread.
 */
package com.baidu.lbs.xinlingshou.web.plugin;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class WVAlipayAuth extends WVApiPlugin {

    private static transient IpChange $ipChange;

    private static final String ACTION_AUTH = "auth";
    private static final String KEY_AUTH_INFO = "authInfo";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        // A registered replacement for this method id takes the whole call, including its return
        // value.
        if (AndroidInstantRuntime.support(ipChange, "516717095")) {
            return (Boolean) ipChange.ipc$dispatch("516717095", new Object[]{this, action, params, callback});
        }
        if (ACTION_AUTH.equals(action)) {
            return handleAuth(params, callback);
        }
        // Any other action returns false and is left unhandled.
        return false;
    }

    private boolean handleAuth(String params, WVCallBackContext callback) {
        String authInfo;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1483413534")) {
            return (Boolean) ipChange.ipc$dispatch("1483413534", new Object[]{this, params, callback});
        }

        authInfo = parseAuthInfo(params, callback);
        if (authInfo == null) {
            // parseAuthInfo has already sent the error; true only means the call was consumed,
            // which is why each path here returns true.
            return true;
        }

        Activity activity = getActivityFromWebView();
        if (activity == null) {
            callback.error("无法获取 Activity，请确保页面处于前台");
            return true;
        }

        executeAuthInBackground(activity, authInfo, callback);
        return true;
    }

    private String parseAuthInfo(String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1742555973")) {
            return (String) ipChange.ipc$dispatch("-1742555973", new Object[]{this, params, callback});
        }

        try {
            // Malformed JSON or a missing body throws and ends in the catch, which reports the
            // exception message.
            String authInfo = JSONObject.parseObject(params).getString(KEY_AUTH_INFO);
            if (authInfo != null && !authInfo.isEmpty()) {
                return authInfo;
            } else {
                callback.error("authInfo 不能为空");
                return null;
            }
        } catch (Exception e) {
            callback.error("参数解析失败：" + e.getMessage());
            return null;
        }
    }

    private void executeAuthInBackground(Activity activity, String authInfo, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1563822800")) {
            ipChange.ipc$dispatch("-1563822800", new Object[]{this, activity, authInfo, callback});
        } else {
            (new Thread(() -> {
                Map<String, String> result = (new AuthTask(activity)).authV2(authInfo, true);
                // The callback is answered on the UI thread; the result map is serialized to JSON
                // as is.
                activity.runOnUiThread(() -> {
                    if (result != null) {
                        callback.success(JSONObject.toJSONString(result));
                    } else {
                        callback.error("授权失败，支付宝 SDK 返回空结果");
                    }

                });
            })).start();
        }
    }

    private Activity getActivityFromWebView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1908608143")) {
            return (Activity) ipChange.ipc$dispatch("1908608143", new Object[]{this});
        } else if (this.mWebView == null) {
            return null;
        } else {
            Context context = this.mWebView.getContext();
            // A WebView built on a non-Activity context, or a plugin without a WebView, yields
            // null and an error to the page.
            return context instanceof Activity ? (Activity) context : null;
        }
    }
}
