// Stand-in for the security guard (a sign-in service, not rebuilt): the verification page's platform web view: scripts on, navigations
// asked of the verify callback, downloads handed to the download service.
package com.alibaba.wireless.security.open.middletier.fc.ui;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BXWebview extends WebView implements IBXWebview {
    public BXWebview(Context context, String url) {
        super(context);
    }

    @Override
    public void bxSetUp(Activity activity, final IUrlVerifyCallback verifyCallback, final IBXDownloadService downloadService) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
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
