/*
 * A ScrollView with scroll bars and fading edges switched off that reports every touch event as
 * handled, so a gesture it receives is not handed back to parent views.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ScrollView that always consumes its touch events.
 */
public class MatchLayout extends ScrollView {

    /**
     * Unlike the other two constructors, this one keeps the ScrollView's default scroll bar and
     * fading edge settings.
     */
    public MatchLayout(Context context) {
        super(context);
    }

    public MatchLayout(Context context, AttributeSet attrs) {
        // Passes the platform scrollViewStyle attribute, so inflated views get ScrollView defaults
        // and still run the setup below.
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public MatchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 4690, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 4690, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The superclass still handles scrolling; its return value is dropped and true is reported
        // regardless.
        super.onTouchEvent(event);
        return true;
    }
}
