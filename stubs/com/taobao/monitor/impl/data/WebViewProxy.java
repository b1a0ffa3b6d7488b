// Stand-in for a piece of the performance monitor (not served).
package com.taobao.monitor.impl.data;

import android.view.View;

/**
 * Web views that are not a platform WebView (a web kit's own view) are recognised through the kit
 * that draws them; the app carries no such kit, so no other view counts as a web view.
 */
public class WebViewProxy {

    public static final WebViewProxy INSTANCE = new WebViewProxy();

    private WebViewProxy() {
    }

    public boolean isWebView(View view) {
        return false;
    }

    public int webViewProgress(View view) {
        return 0;
    }
}
