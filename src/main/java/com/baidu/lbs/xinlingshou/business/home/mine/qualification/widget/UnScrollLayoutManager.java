/*
 * A LinearLayoutManager that reports it can scroll in neither direction, so a RecyclerView using
 * it does not scroll its items. The constructors pass their arguments straight to the parent.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class UnScrollLayoutManager extends LinearLayoutManager {
    public UnScrollLayoutManager(Context context) {
        super(context);
    }

    public UnScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public UnScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false from both methods turns off touch scrolling on both axes, whatever the
     * orientation is.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
