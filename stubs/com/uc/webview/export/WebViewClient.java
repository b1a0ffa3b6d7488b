// Stand-in for the UC web view engine (a renderer, not rebuilt): the page-loading client; the platform view's
// calls are handed on under the engine's types.
package com.uc.webview.export;

import java.util.Map;

public class WebViewClient extends android.webkit.WebViewClient {
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, final android.webkit.WebResourceRequest request) {
        if (view instanceof WebView) {
            return shouldInterceptRequest((WebView) view, new WebResourceRequest() {
                @Override public android.net.Uri getUrl() { return request.getUrl(); }
                @Override public boolean isForMainFrame() { return request.isForMainFrame(); }
                @Override public boolean isRedirect() { return request.isRedirect(); }
                @Override public boolean hasGesture() { return request.hasGesture(); }
                @Override public String getMethod() { return request.getMethod(); }
                @Override public Map<String, String> getRequestHeaders() { return request.getRequestHeaders(); }
            });
        }
        return super.shouldInterceptRequest(view, request);
    }
}
