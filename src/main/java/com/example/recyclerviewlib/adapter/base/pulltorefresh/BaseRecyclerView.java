package com.example.recyclerviewlib.adapter.base.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.recyclerviewlib.adapter.base.BaseRecyclerAdapter;

/**
 * Holds a list and the state of its data: -1 loading, 0 empty, 1 content, 2 error; the state tells
 * a pull which ways are open.
 */
public class BaseRecyclerView extends FrameLayout {

    /** The state of the list's data. */
    public static class State {
        private int state = 1;

        public int getState() {
            return state;
        }
    }

    protected final RecyclerView recyclerView;
    protected final State scrollState = new State();

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRefreshableView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** The list's adapter, or null when it has none of this library. */
    public BaseRecyclerAdapter getRecyclerAdapter() {
        return recyclerView.getAdapter() instanceof BaseRecyclerAdapter ? (BaseRecyclerAdapter) recyclerView.getAdapter() : null;
    }

    public void setState(int state) {
        scrollState.state = state;
    }

    /** Shows the rows that a load added. */
    public void loadMoreComplete() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
