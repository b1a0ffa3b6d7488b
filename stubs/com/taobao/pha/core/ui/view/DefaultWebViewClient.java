// Stand-in for the PHA web-app container (a container, not rebuilt): the page client that lets every load run its own way.
package com.taobao.pha.core.ui.view;

import android.graphics.Bitmap;
import android.view.KeyEvent;

public class DefaultWebViewClient implements IWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(IWebView webView, String url) {
        return false;
    }

    @Override
    public void onPageStarted(IWebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(IWebView webView, String url) {
    }

    @Override
    public void onLoadResource(IWebView webView, String url) {
    }

    @Override
    public IWebResourceResponse shouldInterceptRequest(IWebView webView, IWebResourceRequest request) {
        return null;
    }

    @Override
    public void onReceivedHttpError(IWebView webView, IWebResourceRequest request, IWebResourceResponse errorResponse) {
    }

    @Override
    public void onReceivedSslError(IWebView webView) {
    }

    @Override
    public boolean shouldOverrideKeyEvent(IWebView webView, KeyEvent event) {
        return false;
    }
}
