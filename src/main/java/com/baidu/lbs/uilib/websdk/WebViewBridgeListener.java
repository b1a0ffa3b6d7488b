/*
 * Connects the bridge's event callbacks to a BaseComWebView. Each of the three callbacks passes
 * its argument unchanged to the matching abstract dispatch method on the view it was built with,
 * so BaseComWebView subclasses decide what messages, console output and the ready signal mean.
 * Each callback first lets a loaded Robust patch handle the event in its place.
 */
package com.baidu.lbs.uilib.websdk;

import android.webkit.ConsoleMessage;

import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebViewBridgeListener implements WMBridgeManager.OnBridgeEventListener {

    /**
     * Set once through the package-private constructor, which BaseComWebView calls from
     * initWebView.
     */
    final BaseComWebView webView;

    WebViewBridgeListener(BaseComWebView baseComWebView) {
        webView = baseComWebView;
    }

    @Override
    public void onReceiveMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 715, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 715, new Class[]{String.class}, Void.TYPE);
        } else {
            // A message string goes to dispatchWebViewUrl.
            webView.dispatchWebViewUrl(msg);
        }
    }

    @Override
    public void onReceiveConsole(ConsoleMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 716, new Class[]{ConsoleMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 716, new Class[]{ConsoleMessage.class}, Void.TYPE);
        } else {
            webView.dispatchConsoleMessage(msg);
        }
    }

    @Override
    public void onBridgeReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Void.TYPE);
        } else {
            webView.dispatchBridgeReadyEvent();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
