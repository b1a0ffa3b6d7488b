// Stand-in for the PHA web-app container (a container, not rebuilt): the shown page of a web app.
package com.taobao.pha.core.controller;

import com.taobao.pha.core.ui.view.IPageView;

public class PageViewController {
    private final IPageView pageView = new IPageView() {
        @Override
        public boolean onBackPressed() {
            return false;
        }
    };

    public IPageView getPageView() {
        return pageView;
    }
}
