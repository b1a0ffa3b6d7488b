// Stand-in for the PHA web-app container (a container, not rebuilt): makes page views
package com.taobao.pha.core.ui.view;

import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.model.PageModel;

public interface IPageViewFactory {
    IPageView createPageView(AppController appController, PageModel model, String webViewType);
}
