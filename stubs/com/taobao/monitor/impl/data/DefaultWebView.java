// Stand-in for a piece of the performance monitor (not served).
package com.taobao.monitor.impl.data;

import android.webkit.WebView;

/**
 * Reads how far a platform WebView has loaded its page, from 0 to 100.
 */
public class DefaultWebView {

    public static final DefaultWebView INSTANCE = new DefaultWebView();

    private DefaultWebView() {
    }

    public int webViewProgress(WebView webView) {
        return webView.getProgress();
    }
}
