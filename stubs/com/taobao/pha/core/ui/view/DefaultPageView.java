// Stand-in for the PHA web-app container (a container, not rebuilt): the container's own page view; there is no web-app renderer, so none is made
package com.taobao.pha.core.ui.view;

import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.model.PageModel;

public class DefaultPageView {
    public static IPageView instantiatePageView(AppController appController, PageModel model, String type) {
        return null;
    }
}
