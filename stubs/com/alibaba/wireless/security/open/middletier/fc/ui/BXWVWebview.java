// Stand-in for the security guard (a sign-in service, not rebuilt): the verification page on the web-view bridge kit's web view, set up
// as the platform one (BXWebview).
package com.alibaba.wireless.security.open.middletier.fc.ui;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;

import com.uc.webview.export.WebView;

public class BXWVWebview extends WVUCWebView implements IBXWebview {
    public BXWVWebview(Context context, String url) {
        super(context);
    }

    @Override
    public void bxSetUp(Activity activity, final IUrlVerifyCallback verifyCallback, final IBXDownloadService downloadService) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WVUCWebViewClient(activity) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return verifyCallback != null && verifyCallback.shouldOverrideUrlLoading(url);
            }
        });
        if (downloadService != null) {
            setDownloadListener((url, userAgent, contentDisposition, mimeType, length) ->
                    downloadService.startDownload(url, contentDisposition));
        }
    }

    @Override
    public void bxLoadUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void bxDestroy() {
        destroy();
    }
}
