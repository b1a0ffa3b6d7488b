// Stand-in for the PHA web-app container (a container, not rebuilt): a page's pull-to-refresh frame.
package com.taobao.pha.core.phacontainer.pullrefresh;

import android.content.Context;
import com.taobao.pha.core.model.PageModel;

public interface IPullRefreshLayout {
    enum ColorScheme {
        NORMAL, LIGHT, DARK
    }

    void setColorScheme(ColorScheme colorScheme);

    void setBackgroundColor(int color);

    void setAutoRefreshing(boolean refreshing);

    void setRefreshing(boolean refreshing);

    interface IPullRefreshLayoutFactory {
        IPullRefreshLayout createPullRefreshLayout(Context context, PageModel page);
    }
}
