/*
 * Prepares matching WindVane web views for Aplus tracking when a page event arrives. At stage
 * 1001, setupAplusWebView checks the view with isTriverWebView; on a match it adds the UT4Aplus
 * JavaScript interface, sets the user agent, and, if an Aplus web view wrapper exists, calls
 * "Aplus4UT.onPageShow" in the page through JsBridge. Errors are logged and null is returned in
 * every case.
 */
package com.ralrolia.android.ltracker.adapter.interceptor;

import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.view.View;
import android.view.ViewParent;

import com.alibaba.ut.IWebView;
import com.alibaba.ut.UT4Aplus;
import com.alibaba.ut.comm.JsBridge;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LTrackerWVEventListener implements WVEventListener {
    /**
     * When AndroidInstantRuntime.support accepts a method id, the call goes to this field's
     * ipc$dispatch instead of the method body.
     */
    private static transient IpChange $ipChange;

    @Override
    public WVEventResult onEvent(int stage, WVEventContext wvEventContext, Object... objects) {
        if (AndroidInstantRuntime.support($ipChange, "-2127410383")) {
            return (WVEventResult) $ipChange.ipc$dispatch("-2127410383", new Object[]{this, Integer.valueOf(stage), wvEventContext, objects});
        }
        try {
            if (stage == 1001) {
                setupAplusWebView(wvEventContext);
            }
        } catch (Throwable t) {
            SpmLogCator.handleThrowable("LTrackerWVEventListener", t);
        }
        return null;
    }

    private void setupAplusWebView(WVEventContext wvEventContext) {
        if (AndroidInstantRuntime.support($ipChange, "1667312563")) {
            $ipChange.ipc$dispatch("1667312563", new Object[]{this, wvEventContext});
        } else if (wvEventContext != null && wvEventContext.webView != null && isTriverWebView(wvEventContext)) {
            UT4Aplus.addJavascriptInterface(wvEventContext.webView);
            UT4Aplus.setWebviewUserAgent(wvEventContext.webView);
            IWebView webView = UT4Aplus.getAplusWebView(wvEventContext.webView);
            if (webView != null) {
                JsBridge.nativeToJs(webView, "Aplus4UT.onPageShow", null);
            }
        }
    }

    /**
     * True only when the web view's context class name is exactly the Triver main activity (a
     * subclass does not count), the web view is an Android View, and its parent's class name
     * starts with the EmbedViewContainer prefix; a missing parent gives false.
     */
    private boolean isTriverWebView(WVEventContext wvEventContext) {
        ViewParent parent;
        if (AndroidInstantRuntime.support($ipChange, "-1771876675")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1771876675", new Object[]{this, wvEventContext})).booleanValue();
        } else if (!"com.alibaba.triver.container.TriverMainActivity".equals(wvEventContext.webView._getContext().getClass().getName()) || !(wvEventContext.webView instanceof View) || (parent = ((View) wvEventContext.webView).getParent()) == null || !parent.getClass().getName().startsWith("org.chromium.android_webview.EmbedViewContainer")) {
            return false;
        } else {
            return true;
        }
    }
}
