/*
 * Decides whether the surrounding pull-to-refresh layout may start a pull. On every touch event,
 * dispatchTouchEvent reads scrollState and records topReached and bottomReached, then passes the
 * event on. canPullDown and canPullUp combine those flags with the enable switches. Both flags
 * start true, so before any touch the list can be pulled both ways.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.Pullable2;

public class NicePullableSpecialRecyclerView extends PullableRecyclerView implements Pullable2 {

    private boolean topReached = true, bottomReached = true;

    /**
     * 是否可以下拉，如果为false,不管列表是否在顶部都不能下拉
     */
    private boolean pullDownEnabled = true;

    /**
     * 是否可以上拉，如果为false,不管列表是否在底部都不能上拉
     */
    private boolean pullUpEnabled = true;

    public NicePullableSpecialRecyclerView(Context context) {
        super(context);

    }

    public NicePullableSpecialRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NicePullableSpecialRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public final boolean canPullDown() {
        return pullDownEnabled
                && topReached;
    }

    @Override
    public final boolean canPullUp() {
        return pullUpEnabled && bottomReached;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 根据当前状态判断列表是否到达顶部或底部
        switch (scrollState.getState()) {
            // States -1 and 2 block both pulls, and state 0 allows only pulling down. Any other
            // value keeps the flags from the previous event.
            case -1:
                topReached = false;
                bottomReached = false;
                break;
            case 0:
                topReached = true;
                bottomReached = false;
                break;
            case 1:
                // In state 1 the top list decides both flags, so its manager must be a
                // LinearLayoutManager. The list is at the top when item 0 is fully visible.
                if (((LinearLayoutManager) getContentView().getTopRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                    topReached = true;
                } else {
                    topReached = false;
                }

                // At the bottom when the last fully visible position is the final index, for
                // example 9 with 10 items. An empty list gives -1 on both sides, so bottomReached
                // is true while topReached is false.
                if (((LinearLayoutManager) getContentView().getTopRecyclerView().getLayoutManager()).findLastCompletelyVisibleItemPosition() == getTopAdapter().getItemCount() - 1) {
                    bottomReached = true;
                } else {
                    bottomReached = false;
                }
                break;
            case 2:
                topReached = false;
                bottomReached = false;
                break;
            default:
                break;
        }

        // The event is always passed on, and the flags only feed canPullDown and canPullUp.
        return super.dispatchTouchEvent(ev);
    }
}
