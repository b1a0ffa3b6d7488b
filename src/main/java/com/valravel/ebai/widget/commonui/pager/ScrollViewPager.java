/*
 * A ViewPager whose swiping can be switched off at runtime, while setCurrentItem keeps working.
 */
package com.valravel.ebai.widget.commonui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    private boolean mScrollble = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean flag) {
        this.mScrollble = flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When swiping is disabled, returning false leaves the event unconsumed, so the pager
        // never starts a drag from it.
        if (mScrollble) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While swiping is disabled, not intercepting lets touches reach the page's child views.
        if (mScrollble) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

}
