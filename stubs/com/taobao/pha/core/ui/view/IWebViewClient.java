// Stand-in for the PHA web-app container (a container, not rebuilt): told of a page's loading.
package com.taobao.pha.core.ui.view;

import android.graphics.Bitmap;
import android.view.KeyEvent;

public interface IWebViewClient {
    boolean shouldOverrideUrlLoading(IWebView webView, String url);

    void onPageStarted(IWebView webView, String url, Bitmap favicon);

    void onPageFinished(IWebView webView, String url);

    void onLoadResource(IWebView webView, String url);

    IWebResourceResponse shouldInterceptRequest(IWebView webView, IWebResourceRequest request);

    void onReceivedHttpError(IWebView webView, IWebResourceRequest request, IWebResourceResponse errorResponse);

    void onReceivedSslError(IWebView webView);

    boolean shouldOverrideKeyEvent(IWebView webView, KeyEvent event);
}
