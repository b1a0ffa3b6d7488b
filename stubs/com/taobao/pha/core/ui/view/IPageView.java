// Stand-in for the PHA web-app container (a container, not rebuilt): one page view of a web app.
package com.taobao.pha.core.ui.view;

public interface IPageView {
    /** True when the page handled the back key itself. */
    boolean onBackPressed();
}
