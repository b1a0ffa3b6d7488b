package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh;

/** Told when the list is pulled up far enough to load more. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
