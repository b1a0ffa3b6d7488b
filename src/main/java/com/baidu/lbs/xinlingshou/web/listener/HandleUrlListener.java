/*
 * Filters WebView navigation and load errors: each URL is first logged as a route event, URLs with
 * the shopkeeper prefix stay inside the app, and all others go to a third-party scheme handler
 * whose answer decides whether the WebView loads them.
 */
package com.baidu.lbs.xinlingshou.web.listener;

import android.taobao.windvane.service.WVWebViewClientFilter;
import android.taobao.windvane.webview.IWVWebView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.baselib.answers.AnswersUtil;

public class HandleUrlListener extends WVWebViewClientFilter {

    private static transient  IpChange $ipChange;

    @Override
    public boolean shouldOverrideUrlLoading(IWVWebView iwvWebView, String url) {
        IpChange ipChange = $ipChange;
        // When a replacement is registered for this method id, the call and its return value go
        // through the dispatcher instead of the body below.
        if (AndroidInstantRuntime.support(ipChange, "235433758")) {
            return (Boolean)ipChange.ipc$dispatch("235433758", new Object[]{this, iwvWebView, url});
        } else {
            EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_WEBVIEW, url, HandleUrlListener.class.getSimpleName());
            if (url.startsWith("shopkeeper")) {
                if (url.startsWith("shopkeeper://native")) {
                    JumpByUrlManager.jumpByUrl(iwvWebView.getContext(), url);
                }

                return true;
            } else {
                return JumpByUrlManager.jumpByUrlWith3rdSchema(url);
            }
        }
    }

    @Override
    public void onReceivedError(IWVWebView iwvWebView, int errorCode, String description, String failingUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1249464023")) {
            ipChange.ipc$dispatch("-1249464023", new Object[]{this, iwvWebView, errorCode, description, failingUrl});
        } else {
            super.onReceivedError(iwvWebView, errorCode, description, failingUrl);
            AnswersUtil.recordCount("h5_load_exception_android");

        }
    }
}
