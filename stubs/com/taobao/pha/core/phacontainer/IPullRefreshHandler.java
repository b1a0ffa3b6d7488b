// Stand-in for the PHA web-app container (a container, not rebuilt): a page fragment that has a pull-to-refresh frame.
package com.taobao.pha.core.phacontainer;

import com.taobao.pha.core.phacontainer.pullrefresh.IPullRefreshLayout;

public interface IPullRefreshHandler {
    IPullRefreshLayout getPullRefreshLayout();
}
