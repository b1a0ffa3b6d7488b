// Stand-in for the PHA web-app container (a container, not rebuilt): a page's resource request.
package com.taobao.pha.core.ui.view;

import android.net.Uri;

import java.util.Map;

public interface IWebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
