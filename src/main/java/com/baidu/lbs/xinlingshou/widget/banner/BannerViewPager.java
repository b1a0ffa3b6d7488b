/*
 * A ViewPager for banners that can turn off user swiping, plays page changes over a fixed
 * duration, and can size itself to its tallest page. init reads the touch slop. It then uses
 * reflection to replace the pager's private mScroller with a PageChangeDurationScroller set to 800
 * ms. While intercepting touches, it records the down point and asks the parent not to intercept
 * only during a clearly horizontal drag. In auto-fit mode, onMeasure measures every child at
 * unspecified height and remembers the last positive result.
 */
package com.baidu.lbs.xinlingshou.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Field;

public class BannerViewPager extends ViewPager {
    private static transient /* synthetic */ IpChange $ipChange;
    private float mDownX;
    private float mDownY;
    private boolean mEnableAutoFitHeight;
    /**
     * Tallest child height from the most recent measure that found one. It is reused when every
     * child measures 0.
     */
    private int mLastHeight;
    private float mMoveX;
    private float mMoveY;
    private boolean mScrollable;
    /**
     * Touch slop in pixels from ViewConfiguration: how far a finger must move before the motion
     * counts as a drag.
     */
    private int mSlop;

    /**
     * Scroller whose every scroll lasts mDuration milliseconds: 1000 by default, or the value
     * passed to a constructor.
     */
    public class PageChangeDurationScroller extends Scroller {
        private static transient /* synthetic */ IpChange $ipChange;
        private int mDuration;

        public PageChangeDurationScroller(Context context) {
            super(context);
            this.mDuration = 1000;
        }

        public PageChangeDurationScroller(Context context, int duration) {
            super(context);
            this.mDuration = 1000;
            this.mDuration = duration;
        }

        public PageChangeDurationScroller(Context context, int duration, Interpolator interpolator) {
            super(context, interpolator);
            this.mDuration = 1000;
            this.mDuration = duration;
        }

        // ignores the requested duration and always uses mDuration
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Once setPageChangeDuration has installed this scroller, the pager's page animations
            // come through this override.
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1310683356")) {
                ipChange.ipc$dispatch("-1310683356", new Object[]{this, Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(duration)});
            } else {
                super.startScroll(startX, startY, dx, dy, this.mDuration);
            }
        }
    }

    public BannerViewPager(Context context) {
        super(context);
        this.mScrollable = true;
        this.mLastHeight = 0;
        this.mEnableAutoFitHeight = true;
        // Scrolling and auto-fit height start enabled, and init then installs the 800 ms scroller.
        init(context);
    }

    public BannerViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mScrollable = true;
        this.mLastHeight = 0;
        this.mEnableAutoFitHeight = true;
        init(context);
    }

    public void setAllowUserScrollable(boolean scrollable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-821854798")) {
            ipChange.ipc$dispatch("-821854798", new Object[]{this, Boolean.valueOf(scrollable)});
        } else {
            // When false, both touch methods below return false, so user swipes are ignored.
            // setCurrentItem calls still change pages.
            this.mScrollable = scrollable;
        }
    }

    private void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2134439939")) {
            ipChange.ipc$dispatch("-2134439939", new Object[]{this, context});
            return;
        }
        this.mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setPageChangeDuration(800);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1493782506")) {
            return ((Boolean) ipChange.ipc$dispatch("1493782506", new Object[]{this, motionEvent})).booleanValue();
        }
        // Returning false without calling super means the pager never intercepts while swiping is
        // off.
        if (!this.mScrollable) {
            return false;
        }
        // Other actions than ACTION_DOWN and ACTION_MOVE only reach super.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                this.mMoveX = motionEvent.getX();
                this.mMoveY = motionEvent.getY();
                // Deltas are measured from the point of the last ACTION_DOWN. With a slop of 24
                // px, a move of 30 px right and 10 px down is horizontal and blocks the parent. A
                // move of 30 right and 24 down lets the parent intercept again.
                float deltaX = this.mMoveX - this.mDownX;
                float deltaY = this.mMoveY - this.mDownY;
                // keep the parent from intercepting only for a clearly horizontal drag
                if (Math.abs(deltaX) <= this.mSlop || Math.abs(deltaY) >= this.mSlop) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    ViewParent parent2 = getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
        } else {
            this.mDownX = motionEvent.getX();
            this.mDownY = motionEvent.getY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Short-circuit evaluation means ViewPager never sees the event while swiping is off, and
        // the event is reported as unhandled.
        return this.mScrollable && super.onTouchEvent(motionEvent);
    }

    public void setPageChangeDuration(int duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1966804425")) {
            ipChange.ipc$dispatch("1966804425", new Object[]{this, Integer.valueOf(duration)});
            return;
        }
        try {
            // mScroller is a private ViewPager field, so it is replaced by reflection. If the
            // lookup or the set fails, the stack trace is printed and the pager keeps the scroller
            // it had.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            declaredField.set(this, new PageChangeDurationScroller(getContext(), duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1482308336")) {
            ipChange.ipc$dispatch("1482308336", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
        } else if (!this.mEnableAutoFitHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // size to the tallest child, falling back to the last known height
            int maxHeight = 0;
            for (int index = 0; index < getChildCount(); index++) {
                View childAt = getChildAt(index);
                // An UNSPECIFIED height lets each page report its natural height.
                childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredHeight = childAt.getMeasuredHeight();
                if (measuredHeight > maxHeight) {
                    maxHeight = measuredHeight;
                }
            }
            // Pages of 180, 240 and 200 px give 240, which is stored. If no child reports a
            // positive height, for example before pages are added, the stored height is used, and
            // that is 0 until one has been seen.
            if (maxHeight > 0) {
                this.mLastHeight = maxHeight;
            } else {
                maxHeight = this.mLastHeight;
            }
            // EXACTLY forces the pager to the chosen height.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
        }
    }

    public void enableAutoFitHeight(boolean enable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1039940523")) {
            ipChange.ipc$dispatch("1039940523", new Object[]{this, Boolean.valueOf(enable)});
        } else {
            // The new setting is read at the next measure pass. This method does not request a
            // layout itself.
            this.mEnableAutoFitHeight = enable;
        }
    }
}
