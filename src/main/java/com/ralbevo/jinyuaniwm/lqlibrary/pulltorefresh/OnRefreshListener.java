package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh;

/** Told when the list is pulled down far enough to refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
