// Stand-in for the PHA web-app container (a container, not rebuilt): told of a page's progress, title, icons and console.
package com.taobao.pha.core.ui.view;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;

public interface IWebChromeClient {
    void onProgressChanged(IWebView webView, int progress);

    void onReceivedTitle(IWebView webView, String title);

    void onReceivedIcon(IWebView webView, Bitmap icon);

    void onReceivedTouchIconUrl(IWebView webView, String url, boolean precomposed);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);
}
