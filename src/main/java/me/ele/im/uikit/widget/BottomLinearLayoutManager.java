/*
 * Layout manager for a list that stays pinned to its last item until a scroll happens. While
 * keepBottom is true, every layout pass first jumps to the last item. setScrollPosition instead
 * queues a one-time jump to a given position and offset and turns pinning off. Any scroll state
 * change also turns pinning off. Smooth scrolls align the target with the start edge, and
 * exceptions from the base layout are printed and ignored.
 */
package me.ele.im.uikit.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.uikit.EIMManager;

public class BottomLinearLayoutManager extends LinearLayoutManager {
    /**
     * True from construction, and cleared by setScrollPosition, setKeepBottom(false) or any scroll
     * state change.
     */
    private boolean keepBottom = true;
    /**
     * Pending one-shot target position; -1 means none.
     */
    private int needScrollPosition = -1;
    /**
     * Offset used together with needScrollPosition; it is read only while that position is 0 or
     * more.
     */
    private int needSecollOffset = -1;

    public BottomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setKeepBottom(boolean keepBottom) {
        this.keepBottom = keepBottom;
    }

    public void setScrollPosition(int needScrollPosition, int offset) {
        this.needScrollPosition = needScrollPosition;
        this.needSecollOffset = offset;
        this.keepBottom = false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        EIMLogUtil.d(EIMManager.TAG, "onLayoutChildren keepBottom: " + keepBottom + " ,needScrollPosition: " + needScrollPosition + ",offset:" + needSecollOffset);
        // keepBottom takes precedence, so a position queued earlier stays pending for as long as
        // it is true.
        if (keepBottom) {
            // For an empty adapter the position passed here is -1.
            scrollToPositionWithOffset(getItemCount() - 1, -5200);
        } else if (needScrollPosition >= 0) {

            scrollToPositionWithOffset(needScrollPosition, needSecollOffset);
            // Clearing the position makes the jump happen once; later passes lay out normally.
            needScrollPosition = -1;
        }

        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // 布局异常时忽略
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // A drag, fling or settle all stop bottom-pinning until setKeepBottom(true) is called.
        keepBottom = false;
        super.onScrollStateChanged(state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // The target is aligned with the list's start edge instead of the nearest edge.
        TopSnapSmoothScroller topSnapSmoothScroller = new TopSnapSmoothScroller(recyclerView.getContext());
        topSnapSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSnapSmoothScroller);
    }


    /**
     * Snaps the target view's start edge to the parent's start edge on both axes.
     */
    public class TopSnapSmoothScroller extends LinearSmoothScroller {

        public TopSnapSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
