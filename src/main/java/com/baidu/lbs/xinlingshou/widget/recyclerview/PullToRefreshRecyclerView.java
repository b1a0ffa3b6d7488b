package com.baidu.lbs.xinlingshou.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;

/**
 * A PullToRefreshLayout around a PullableRecyclerView: pull down to refresh, pull up to load more,
 * with the list's loading, empty and error views.
 */
public class PullToRefreshRecyclerView extends PullToRefreshLayout {
    private final PullableRecyclerView mPullableRecyclerView;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPullableRecyclerView = new PullableRecyclerView(context);
        addView(mPullableRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PullableRecyclerView getPullableRecyclerView() {
        return mPullableRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mPullableRecyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mPullableRecyclerView.getAdapter();
    }

    @Override
    public void setAllowRefresh(boolean allowRefresh) {
        super.setAllowRefresh(allowRefresh);
        mPullableRecyclerView.setAllowRefresh(allowRefresh);
    }

    @Override
    public void setAllowLoad(boolean allowLoad) {
        super.setAllowLoad(allowLoad);
        mPullableRecyclerView.setAllowLoad(allowLoad);
    }

    public void customizeEmptyView(View view) {
        mPullableRecyclerView.customizeEmptyView(view);
    }

    public void customizeErrorView(View view) {
        mPullableRecyclerView.customizeErrorView(view);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mPullableRecyclerView.getRecyclerView().addOnScrollListener(listener);
    }
}
