// Stand-in for the PHA web-app container (a container, not rebuilt): hands out web views made ahead of time.
package com.taobao.pha.core.ui.view;

import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.model.PageModel;

import java.util.Map;

public interface IPreRenderWebViewHandler {
    IWebView getPrerenderWebView(AppController controller, PageModel pageModel, String userAgent, Map<String, String> headers);
}
