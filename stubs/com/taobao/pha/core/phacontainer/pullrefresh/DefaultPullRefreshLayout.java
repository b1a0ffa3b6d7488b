// Stand-in for the PHA web-app container (a container, not rebuilt): the default pull-to-refresh frame
package com.taobao.pha.core.phacontainer.pullrefresh;

import android.content.Context;

public class DefaultPullRefreshLayout extends android.widget.FrameLayout implements IPullRefreshLayout {
    public DefaultPullRefreshLayout(Context context) {
        super(context);
    }
}
