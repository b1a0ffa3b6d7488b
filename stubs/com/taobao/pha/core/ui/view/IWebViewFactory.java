// Stand-in for the PHA web-app container (a container, not rebuilt): makes web views for pages.
package com.taobao.pha.core.ui.view;

import android.content.Context;

public interface IWebViewFactory {
    IWebView createWebView(Context context, String pageId);
}
