/*
 * A ViewPager whose swiping can be switched off. When scrollable is false, onInterceptTouchEvent
 * and onTouchEvent both return false, so the pager neither takes gestures from its children nor
 * responds to drags itself. The flag defaults to true, can be set from the KOViewPager scrollable
 * XML attribute, and can be changed at runtime through setScrollable.
 */
package com.altezo.sdk.picker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KoViewPager extends ViewPager {

    private transient static IpChange $ipChange;

    /**
     * Checked on every touch event, so a change made with setScrollable applies from the next
     * event onward.
     */
    private boolean scrollable = true;

    public KoViewPager(Context context) {
        // Pagers created in code skip the attribute read and keep scrollable true.
        super(context);
    }

    public KoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styleAttributes = null;
        try {
            styleAttributes = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.KOViewPager,
                    0, 0
            );
            this.scrollable = styleAttributes.getBoolean(
                    R.styleable.KOViewPager_scrollable,
                    true
            );
        } finally {
            // The finally block recycles the TypedArray even if reading the attribute throws. The
            // null check covers obtainStyledAttributes itself failing.
            if (styleAttributes != null) {
                styleAttributes.recycle();
            }
        }

    }

    public void setScrollable(boolean scrollable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "76427620")) {
            ipChange.ipc$dispatch("76427620", new Object[]{this, Boolean.valueOf(scrollable)});
            return;
        }
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2014220108")) {
            return ((Boolean) ipChange.ipc$dispatch("-2014220108", new Object[]{this, ev})).booleanValue();
        }
        if (!this.scrollable) {
            // Returning false leaves the gesture to the child pages, so taps and child scrolling
            // keep working while paging by drag is off.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "146305520")) {
            return ((Boolean) ipChange.ipc$dispatch("146305520", new Object[]{this, ev})).booleanValue();
        }
        if (!this.scrollable) {
            // Returning false here means the event is not consumed, so the pager receives no
            // further events of that gesture.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

}
