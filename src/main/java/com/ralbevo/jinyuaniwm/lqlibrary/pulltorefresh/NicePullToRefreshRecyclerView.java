package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;

/** A vertical list of a BqAdapter that can be pulled down to refresh and pulled up to load more. */
public class NicePullToRefreshRecyclerView extends NicePullToRefreshLayout {

    public NicePullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullableView = new NicePullableRecyclerView(context);
        addView(pullableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        setLoadMoreListener(listener);
    }

    public void setAdapter(BqAdapter adapter) {
        getRefreshableView().getRecyclerView().setAdapter(adapter);
    }

    public NicePullableRecyclerView getRefreshableView() {
        return (NicePullableRecyclerView) pullableView;
    }

    public void refreshComplete() {
        finishRefresh();
    }

    /** The pulled content: the list, which may be pulled down at its top and up at its end. */
    public static class NicePullableRecyclerView extends FrameLayout implements Pullable2 {
        private final RecyclerView recyclerView;

        public NicePullableRecyclerView(Context context) {
            super(context);
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        /** Shows the items added while loading more. */
        public void loadMoreComplete() {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public boolean canPullDown() {
            return !recyclerView.canScrollVertically(-1);
        }

        @Override
        public boolean canPullUp() {
            return !recyclerView.canScrollVertically(1);
        }
    }
}
