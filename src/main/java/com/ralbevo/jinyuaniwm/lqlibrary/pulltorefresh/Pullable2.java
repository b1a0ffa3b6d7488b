package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh;

/** A content view of a NicePullToRefreshLayout, which says which way it may be pulled now. */
public interface Pullable2 {
    boolean canPullDown();

    boolean canPullUp();
}
