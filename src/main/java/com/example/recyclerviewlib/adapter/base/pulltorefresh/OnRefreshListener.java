package com.example.recyclerviewlib.adapter.base.pulltorefresh;

/** Told when the list is pulled down far enough to refresh. */
public interface OnRefreshListener extends com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnRefreshListener {
}
