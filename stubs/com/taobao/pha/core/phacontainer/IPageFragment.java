// Stand-in for the PHA web-app container (a container, not rebuilt): a fragment that shows one page of a web app.
package com.taobao.pha.core.phacontainer;

import com.taobao.pha.core.model.PageModel;
import com.taobao.pha.core.ui.view.IPageView;

public interface IPageFragment {
    IPageView getPageView();

    PageModel getPageModel();
}
