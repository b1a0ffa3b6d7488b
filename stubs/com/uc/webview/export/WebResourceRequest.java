// Stand-in for the UC web view engine (a renderer, not rebuilt): a page's resource request.
package com.uc.webview.export;

import android.net.Uri;

import java.util.Map;

public class WebResourceRequest implements android.webkit.WebResourceRequest {
    private final String method;
    private final Uri url;
    private final Map<String, String> requestHeaders;
    private final boolean forMainFrame;
    private final boolean redirect;
    private final boolean gesture;

    public WebResourceRequest(String method, String url, Map<String, String> requestHeaders) {
        this.method = method;
        this.url = Uri.parse(url);
        this.requestHeaders = requestHeaders;
        this.forMainFrame = true;
        this.redirect = false;
        this.gesture = false;
    }

    /** The platform web view's request under the engine's type. */
    WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.method = request.getMethod();
        this.url = request.getUrl();
        this.requestHeaders = request.getRequestHeaders();
        this.forMainFrame = request.isForMainFrame();
        this.redirect = request.isRedirect();
        this.gesture = request.hasGesture();
    }

    @Override
    public Uri getUrl() {
        return url;
    }

    @Override
    public boolean isForMainFrame() {
        return forMainFrame;
    }

    @Override
    public boolean isRedirect() {
        return redirect;
    }

    @Override
    public boolean hasGesture() {
        return gesture;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }
}
