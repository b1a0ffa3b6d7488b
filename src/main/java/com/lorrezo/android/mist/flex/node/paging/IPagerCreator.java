package com.lorrezo.android.mist.flex.node.paging;

import android.content.Context;

/**
 * Makes the pager view for a scroll direction.
 */
public interface IPagerCreator {
    IPager createPager(int direction, Context context);
}
