// Stand-in for the PHA web-app container (a container, not rebuilt): a page's web view under the container's type.
package com.taobao.pha.webview;

import android.content.Context;
import android.view.View;

import com.taobao.pha.core.ui.view.IWebView;

public class TBWebView implements IWebView {
    private final PHAWVUCWebView webView;

    public TBWebView(Context context) {
        this(new PHAWVUCWebView(context));
    }

    public TBWebView(PHAWVUCWebView webView) {
        this.webView = webView;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public String getUserAgentString() {
        return webView.getSettings().getUserAgentString();
    }

    @Override
    public void setUserAgentString(String userAgent) {
        webView.getSettings().setUserAgentString(userAgent);
    }
}
