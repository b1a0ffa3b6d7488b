/*
 * Web view client for BaseBridgeWebActivity that refuses pages with certificate errors and splits
 * navigation in two. URLs in the bridge manager's scheme stay with the base client's bridge
 * handling, and all other URLs go to JumpByUrlManager together with the activity's web view.
 */
package com.baidu.lbs.services.bridge;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.baidu.lbs.uilib.websdk.base_web.websdk.WMWebViewClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBridgeWebActivity$ShopKeeperWebViewClient extends WMWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseBridgeWebActivity activity;

    public BaseBridgeWebActivity$ShopKeeperWebViewClient(BaseBridgeWebActivity activity, WMBridgeManager bridgeManager) {
        super(bridgeManager);
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (PatchProxy.isSupport(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 5519, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 5519, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
        } else {
            // Every SSL error cancels the load; the user is never offered a way to proceed.
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 5520, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 5520, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // The scheme comes from the same WMBridgeManager passed to the constructor, so bridge
        // detection matches that manager's settings.
        if (url.startsWith(this.mBridgeManager.getBridgeSettings().getBridgeScheme())) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Returning true tells WebView the app handled the URL and it must not load it; false lets
        // the web view load it itself.
        return JumpByUrlManager.jumpByUrl(url, this.activity.mWebView);
    }
}
