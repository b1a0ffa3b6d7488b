/*
 * ViewPager whose user swiping can be turned off through setScrollble. While the flag is false,
 * both touch hooks return false without running the ViewPager logic, so a drag neither moves the
 * pager nor is taken from child views. Programmatic setCurrentItem is not overridden and still
 * works.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as true, so the pager behaves like a normal ViewPager until it is locked.
     */
    private boolean mScrollble = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.mScrollble = scrollble;
    }

    @Override // android.support.v4.view.ViewPager, android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        // When the pager is locked, returning false reports the event as not consumed, so the
        // pager does not respond to it.
        return PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 471, new Class[]{MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 471, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue() : !this.mScrollble ? false : super.onTouchEvent(ev);
    }

    @Override // android.support.v4.view.ViewPager, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the pager is locked, returning false lets child views keep receiving the gesture
        // instead of the pager taking it over as a swipe.
        return PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 472, new Class[]{MotionEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 472, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue() : !this.mScrollble ? false : super.onInterceptTouchEvent(ev);
    }
}
