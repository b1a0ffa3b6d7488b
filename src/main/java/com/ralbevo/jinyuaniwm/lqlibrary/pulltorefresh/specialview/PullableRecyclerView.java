package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;

/**
 * Holds the lists (a PullListener) and an empty view, and shows one of them by state: -1 loading,
 * 0 empty, 1 content, 2 error. Only the empty state shows the empty view.
 */
public class PullableRecyclerView extends FrameLayout {

    /** The state of the lists, which also tells the pull which ways are open. */
    public static class ScrollState {
        private int state = 1;

        public int getState() {
            return state;
        }
    }

    protected final ScrollState scrollState = new ScrollState();
    private PullListener contentView;
    private View emptyView;

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the lists in this view, in place of any earlier ones. */
    public void setPullListener(PullListener listener) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = listener;
        addView(listener, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setState(scrollState.state);
    }

    public PullListener getContentView() {
        return contentView;
    }

    /** The top list's adapter, or null when it has none. */
    public BqAdapter getTopAdapter() {
        if (contentView != null && contentView.getTopRecyclerView().getAdapter() instanceof BqAdapter) {
            return (BqAdapter) contentView.getTopRecyclerView().getAdapter();
        }
        return null;
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setState(scrollState.state);
    }

    public void setState(int state) {
        scrollState.state = state;
        if (emptyView != null) {
            emptyView.setVisibility(state == 0 ? VISIBLE : GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(state == 0 ? GONE : VISIBLE);
        }
    }
}
