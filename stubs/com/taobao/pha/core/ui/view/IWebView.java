// Stand-in for the PHA web-app container (a container, not rebuilt): the web view a page runs in.
package com.taobao.pha.core.ui.view;

import android.view.View;

public interface IWebView {
    View getView();

    String getUserAgentString();

    void setUserAgentString(String userAgent);
}
