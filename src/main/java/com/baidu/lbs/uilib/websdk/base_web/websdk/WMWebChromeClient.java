/*
 * Routes the page's console output into the bridge. The exact message "WMAppReady" triggers
 * WMBridgeManager.notifyBridgeReady, and every other non-null message goes to interceptConsole;
 * both return true, marking the message handled. A null message or null text falls back to the
 * default WebChromeClient handling.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WMWebChromeClient extends WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WMBridgeManager mBridgeManager;

    public WMWebChromeClient(WMBridgeManager bridgeManager) {
        mBridgeManager = bridgeManager;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (PatchProxy.isSupport(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 694, new Class[]{ConsoleMessage.class}, Boolean.TYPE)) {
            return Boolean.valueOf(((Boolean) PatchProxy.accessDispatch(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 694, new Class[]{ConsoleMessage.class}, Boolean.TYPE)).booleanValue());
        } else if (consoleMessage == null || consoleMessage.message() == null) {
            return super.onConsoleMessage(consoleMessage);
        } else {
            // The match is exact and case-sensitive, so any extra text sends the line to the
            // console listener instead.
            if (consoleMessage.message().equals("WMAppReady")) {
                mBridgeManager.notifyBridgeReady();
                return true;
            }
            mBridgeManager.interceptConsole(consoleMessage);
            return true;
        }
    }
}
