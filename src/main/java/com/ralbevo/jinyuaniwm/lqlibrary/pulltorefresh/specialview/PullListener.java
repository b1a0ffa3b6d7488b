package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;

import java.util.List;

/**
 * The two lists of a NicePullableSpecialRecyclerView side by side: the bottom list on the left
 * under its head view, the top list on the right under its row of column heads. The lists scroll
 * together. init builds the views and must run first.
 */
public class PullListener extends LinearLayout {
    private RecyclerView topRecyclerView;
    private RecyclerView bottomRecyclerView;
    private FrameLayout headContainer;
    private LinearLayout itemContainer;

    public PullListener(Context context) {
        super(context);
    }

    public PullListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        Context context = getContext();
        setOrientation(HORIZONTAL);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        headContainer = new FrameLayout(context);
        left.addView(headContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomRecyclerView = new RecyclerView(context);
        left.addView(bottomRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(left, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(HORIZONTAL);
        right.addView(itemContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topRecyclerView = new RecyclerView(context);
        right.addView(topRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(right, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        follow(topRecyclerView, bottomRecyclerView);
        follow(bottomRecyclerView, topRecyclerView);
    }

    /** Scrolls the other list along while this one is dragged or flung. */
    private static void follow(RecyclerView list, final RecyclerView other) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The other list is moved by scrollBy and stays idle, so it does not echo back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    other.scrollBy(0, dy);
                }
            }
        });
    }

    /** The head above the left list and one column head per item above the right list. */
    public void setTopItems(View head, List<View> items) {
        headContainer.removeAllViews();
        if (head != null) {
            headContainer.addView(head);
        }
        itemContainer.removeAllViews();
        if (items != null) {
            for (View item : items) {
                itemContainer.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /** Empties both lists. */
    public void clearData() {
        clear(topRecyclerView);
        clear(bottomRecyclerView);
    }

    private static void clear(RecyclerView list) {
        if (list.getAdapter() instanceof BqAdapter) {
            ((BqAdapter) list.getAdapter()).getData().clear();
            list.getAdapter().notifyDataSetChanged();
        }
    }

    /** Hides the lists, keeping the heads. */
    public void showEmpty() {
        topRecyclerView.setVisibility(GONE);
        bottomRecyclerView.setVisibility(GONE);
    }

    public void showContent() {
        topRecyclerView.setVisibility(VISIBLE);
        bottomRecyclerView.setVisibility(VISIBLE);
    }

    public RecyclerView getTopRecyclerView() {
        return topRecyclerView;
    }

    public RecyclerView getBottomRecyclerView() {
        return bottomRecyclerView;
    }
}
