package com.example.recyclerviewlib.adapter.base.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The list library's pull-to-refresh layout: the ui library's layout, with the names this library
 * uses for its header, footer and listeners.
 */
public class NicePullToRefreshLayout extends com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.NicePullToRefreshLayout {
    public NicePullToRefreshLayout(Context context) {
        super(context);
    }

    public NicePullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NicePullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View view) {
        setHeadView(view);
    }

    public void setFooterView(View view) {
        setFootView(view);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        setLoadMoreListener(listener);
    }
}
