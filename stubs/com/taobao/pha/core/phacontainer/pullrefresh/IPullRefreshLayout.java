// Stand-in for the PHA web-app container (a container, not rebuilt): a page's pull-to-refresh frame
package com.taobao.pha.core.phacontainer.pullrefresh;

import android.content.Context;
import com.taobao.pha.core.model.PageModel;

public interface IPullRefreshLayout {
    interface IPullRefreshLayoutFactory {
        IPullRefreshLayout createPullRefreshLayout(Context context, PageModel page);
    }
}
