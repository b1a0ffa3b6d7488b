// Stand-in for the PHA web-app container (a container, not rebuilt): told of a page view's progress and title.
package com.taobao.pha.core.ui.view;

public interface PageViewListener {
    void onProgressChanged(IWebView webView, int progress);

    void onReceivedTitle(String title);
}
