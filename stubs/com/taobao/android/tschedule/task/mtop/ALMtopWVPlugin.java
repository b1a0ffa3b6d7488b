// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): the page bridge's gateway plug-in: answers the page through its callback context
package com.taobao.android.tschedule.task.mtop;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

public class ALMtopWVPlugin extends android.taobao.windvane.jsbridge.WVApiPlugin {
    /** The plug-in's page actions go through the gateway bridge of the pre-scheduling kit, which is not started here. */
    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        return false;
    }
    public static String getDefaultInstanceId() {
        return "INNER";
    }
    public boolean isAlive() {
        return isAlive;
    }
    /** The user agent of the page's web view, when it is a platform web view. */
    public String getUserAgent() {
        return mWebView instanceof android.webkit.WebView ? ((android.webkit.WebView) mWebView).getSettings().getUserAgentString() : null;
    }
    public String getCurrentUrl() {
        return mWebView == null ? null : mWebView.getUrl();
    }
    public void wvCallback(ALMtopResult result) {
        WVCallBackContext context = result.getContext();
        if (context == null) {
            return;
        }
        WVResult wvResult = new WVResult();
        java.util.Iterator<String> keys = result.getData().keys();
        while (keys.hasNext()) {
            String key = keys.next();
            wvResult.addData(key, result.getData().opt(key));
        }
        if (result.isSuccess() && result.isKeepAlive()) {
            context.successAndKeepAlive(result.getData().toString());
        } else if (result.isSuccess()) {
            context.success(wvResult);
        } else {
            context.error(wvResult);
        }
    }
}
