package com.example.recyclerviewlib.adapter.base.pulltorefresh;

import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.Pullable2;

/** The content of a NicePullToRefreshLayout, which says which way it may be pulled now. */
public interface Pullable extends Pullable2 {
}
