package com.baidu.lbs.xinlingshou.widget.store.earnskills;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager whose horizontal scrolling can be switched off, so a row of items
 * stays put while the page around it scrolls.
 */
public class SmoothScrolLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollHorizontallyEnabled = true;

    public SmoothScrolLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollHorizontallyEnabled(boolean enabled) {
        this.scrollHorizontallyEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollHorizontallyEnabled && super.canScrollHorizontally();
    }
}
