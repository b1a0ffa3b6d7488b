// Stand-in for the PHA web-app container (a container, not rebuilt): the default pull-to-refresh frame; keeps its colour scheme and whether it is refreshing.
package com.taobao.pha.core.phacontainer.pullrefresh;

import android.content.Context;

public class DefaultPullRefreshLayout extends android.widget.FrameLayout implements IPullRefreshLayout {
    private ColorScheme colorScheme = ColorScheme.NORMAL;
    private boolean refreshing;

    public DefaultPullRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    @Override
    public void setAutoRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
