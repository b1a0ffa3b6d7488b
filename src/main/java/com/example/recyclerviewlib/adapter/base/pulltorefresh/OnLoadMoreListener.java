package com.example.recyclerviewlib.adapter.base.pulltorefresh;

/** Told when the list is pulled up far enough to load more. */
public interface OnLoadMoreListener extends com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnLoadMoreListener {
}
