/*
 * Connects page loading to the bridge. After each page finishes, WMBridgeManager.injectJS runs the
 * bridge script. Navigations whose URL starts with the configured bridge scheme are stopped and
 * passed to interceptUrl as messages, and other URLs load normally. The scheme is read on every
 * navigation, so changes to BridgeSettings take effect at once.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WMWebViewClient extends WebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WMBridgeManager mBridgeManager;

    public WMWebViewClient(WMBridgeManager bridgeManager) {
        mBridgeManager = bridgeManager;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 695, new Class[]{WebView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 695, new Class[]{WebView.class, String.class}, Void.TYPE);
            return;
        }
        super.onPageFinished(webView, url);
        // The script is injected again after every finished load, including reloads and in-page
        // navigations that finish, because each new document loses the earlier one.
        mBridgeManager.injectJS();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (PatchProxy.isSupport(new Object[]{webView, url}, this, changeQuickRedirect, false, 696, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
            return Boolean.valueOf(((Boolean) PatchProxy.accessDispatch(new Object[]{webView, url}, this, changeQuickRedirect, false, 696, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue());
        }
        // Null or empty URLs are reported as handled, so the WebView never navigates to them.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // The prefix test is case-sensitive; returning true keeps the WebView from loading the
        // bridge URL as a page.
        if (url.startsWith(mBridgeManager.getBridgeSettings().getBridgeScheme())) {
            mBridgeManager.interceptUrl(url);
            return true;
        }
        return false;
    }
}
