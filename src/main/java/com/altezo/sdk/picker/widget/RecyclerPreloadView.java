package com.altezo.sdk.picker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altezo.sdk.picker.listener.OnRecyclerViewPreloadMoreListener;

/**
 * The picker's media grid: while loading more is on, asks its listener for more each time it
 * scrolls within reachBottomRow rows of its end.
 */
public class RecyclerPreloadView extends RecyclerView {
    private int reachBottomRow = 1;
    private boolean enabledLoadMore;
    private OnRecyclerViewPreloadMoreListener preloadListener;

    public RecyclerPreloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReachBottomRow(int reachBottomRow) {
        this.reachBottomRow = reachBottomRow;
    }

    public void setEnabledLoadMore(boolean enabledLoadMore) {
        this.enabledLoadMore = enabledLoadMore;
    }

    public void setOnRecyclerViewPreloadListener(OnRecyclerViewPreloadMoreListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        if (enabledLoadMore && preloadListener != null
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - layoutManager.getSpanCount() * reachBottomRow) {
            preloadListener.onRecyclerViewPreloadMore();
        }
    }
}
