/*
 * Injects the JavaScript bridge through the shared WebSettingManager whenever a page finishes
 * loading, before the base filter's own finish handling runs.
 */
package com.baidu.lbs.xinlingshou.web.listener;

import android.taobao.windvane.service.WVWebViewClientFilter;
import android.taobao.windvane.webview.IWVWebView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.web.webview.WebSettingManager;

public class JsInjectListener extends WVWebViewClientFilter {

    private static transient  IpChange $ipChange;

    private WebSettingManager webSettingManager;

    public JsInjectListener(WebSettingManager webSettingManager) {
        this.webSettingManager = webSettingManager;
    }

    @Override
    public void onPageFinished(IWVWebView iwvWebView, String url) {
        //注入JS
        IpChange ipChange = $ipChange;
        if(!AndroidInstantRuntime.support(ipChange, "-1316741355")) {
            // Runs on every finished page, including reloads, so each new document gets the
            // bridge; the manager must be non-null, as the constructor does not check it.
            webSettingManager.injectBridgeJs2WebView(iwvWebView);
            super.onPageFinished(iwvWebView, url);
        } else {
            ipChange.ipc$dispatch("-1316741355", new Object[]{this, iwvWebView, url});
        }
    }


}
