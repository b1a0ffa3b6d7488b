/*
 * A TabLayout that reports its horizontal scroll movement to an optional listener. All three
 * constructors install a scroll-change listener. On API 23 and above it passes oldScrollX minus
 * scrollX to the OnTabScrollListener set through setOnTabScrollListener; on older versions nothing
 * is reported.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        super(context);
        initScrollListener();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    private void initScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollListener != null) {
                        // The value is positive when the strip scrolls back toward the start:
                        // scrollX going from 120 to 100 gives 20. The listener is read on each
                        // change, so one set after construction still receives events.
                        scrollListener.onScrolling(oldScrollX - scrollX);
                    }
                }
            });
        }
    }

    private OnTabScrollListener scrollListener;

    public void setOnTabScrollListener(OnTabScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnTabScrollListener {
        void onScrolling(float dx);
    }
}
