/*
 * Implements a horizontal pager over one content container whose child views each fill one
 * page-width slot. Touch release snaps to the nearest page, and a fling moves at most one page
 * from where the touch began. autoScrollToNext and autoScrollToPrevious animate page changes
 * through a ValueAnimator. With loop scrolling on, pages sit at virtual indexes 1..n, virtual 0
 * and n+1 reuse the last and first views, and onScrollChanged jumps the offset by n page widths at
 * the edges. Page changes are detected only when the offset lands exactly on a page boundary, and
 * they are reported through a main-thread handler.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.core.widget.ScrollerCompat;

import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.scroll.ScrollAppearanceDelegate;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.WindowUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Horizontal pager with optional loop scrolling and auto-scrolling.
 * <p>
 * MistPager also responsible for fling-distance (bias, factor ...)
 */
public class MistPager extends HorizontalScrollView implements IPager {
    /**
     * When true, reloadViews keeps the current offset and page, and skips re-laying out a
     * container that was handed in already prepared.
     */
    protected boolean isAppx = false;

    /**
     * distance that will trigger a page scroll multiply this value by pager width
     */
    private float flingFactor = 0.15f;

    /**
     * bias subtracted before rounding up the fling page count
     */
    private float flingBias = 0.25f;

    /**
     * Delay in milliseconds between steps of the custom scroller.
     */
    static final int FLING_DELAY = 50;
    /**
     * Scroll offset at the last ACTION_DOWN, or -1 before any touch; adjustPositionX uses it as
     * the origin page, and loop wrapping shifts it with the content.
     */
    int mScrollOffsetOnTouchDown = -1;
    /**
     * Start offset of the running auto-scroll animation, or -1 before the first one; loop wrapping
     * shifts it so the animator keeps moving from the equivalent position.
     */
    int mAutoScrollAnimationOnStart = -1;

    /**
     *   manual scroll switches
     */
    boolean mManualScrollEnable = true;

    /**
     * Enables the n+2 virtual page layout with wrap-around at both ends.
     */
    boolean loopScrollEnable;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL, and only while manual scrolling is enabled;
     * it blocks auto-scrolling and makes visible-index updates synchronous.
     */
    boolean mIsTouching = false;
    /**
     * Set by fling() during super.onTouchEvent, so the ACTION_UP branch of onTouchEvent can skip
     * posting the snap task.
     */
    boolean mIsFling = false;

    /**
     * Secondary scroller; when it has no running fling, mScrollerTask snaps straight to the
     * nearest page.
     */
    ScrollerCompat mCustomScroller;
    Runnable mScrollerTask;
    IPager.OnPageChangedListener mOnPageChangedListener;

    /**
     * We use this variable to detect pager offset change.
     */
    int mLastContentOffset;
    /**
     * the 'mCurrentPage' logical page to render by scrolling position see
     * {@link #getCurrentPage() }
     */
    int mCurrentPage;

    /**
     * Virtual indexes whose views were last positioned by setVisibleIndexes.
     */
    Set<Integer> mVisibleIndexes = new HashSet<Integer>();

    /**
     * Page index computed by the snap task: the page nearest to the current scroll offset.
     */
    int mActiveFeature = 0;
    /**
     * False after reloadViews, so the next onLayout re-applies mCurrentPage.
     */
    boolean init = false;
    int childrenCount = 0;
    MistContainerView mParent;
    /**
     * Duration in milliseconds of the auto-scroll animation; setScrollAnimDuration converts
     * seconds into this value.
     */
    long animationDuration = 300L;

    /**
     * Main-thread handler for deferred visible-index updates and page-change callbacks;
     * reloadViews clears its pending work.
     */
    Handler mSetVisibleIndexedHandler = new Handler(Looper.getMainLooper());
    private boolean hasInterceptingParent = false;
    private int previousPage = 0;

    /**
     * When false, the next boundary hit updates mCurrentPage silently; updateCurrentPage then sets
     * it true, so later changes notify.
     */
    boolean notifyOnSwitch = false;

    /**
     * Scroll listener.
     */
    ScrollAppearanceDelegate.OnScrollListener mOnScrollListener;

    public MistPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the pager itself is not reported as an
        // accessibility node.
        setImportantForAccessibility(2);

        //自定义scroller
        mCustomScroller = ScrollerCompat.create(context, new DecelerateInterpolator());
        mScrollerTask = new Runnable() {
            @Override
            public void run() {
                if (!mCustomScroller.isFinished() && mCustomScroller.computeScrollOffset()) {
                    scrollTo(mCustomScroller.getCurrX(), mCustomScroller.getCurrY());
                    // continue postNext
                    postDelayed(this, FLING_DELAY);
                } else {
                    // Snaps to the page whose slot holds the view's centre, e.g. width 1000,
                    // scrollX 1600: (1600 + 500) / 1000 = 2, so it scrolls to 2000.
                    int pageWidth = getWidth();
                    // pager width
                    mActiveFeature = (getScrollX() + (pageWidth / 2)) / pageWidth;
                    // getScrollX + half page width
                    int scrollPosition = mActiveFeature * pageWidth;
                    // nearest page scroll position
                    // scroll to nearest page
                    smoothScrollToRect(scrollPosition);
                }
            }
        };
        setHorizontalScrollBarEnabled(false);
    }

    public MistPager(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Remembered so onInterceptTouchEvent can stop the ancestor found here from taking over
        // horizontal drags.
        hasInterceptingParent = WindowUtil.findInterceptRecursive(this, HorizontalScrollView.class) != null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!init) {
            init = true;
            // The first layout after a reload moves to the stored page, since the width is unknown
            // before layout.
            setCurrentPage(mCurrentPage, true);
        }
    }

    //自定义scroller
    @Override
    public void fling(int velocityX) {
        /*
            下面会调用HorizontalScrollView#fling
            经过观察, 该方法使用的mScroller是OverScroller
             */
        super.fling((int) (velocityX * flingFactor));
        // Moves to a whole page chosen from the touch-down page and the fling direction, replacing
        // the scaled fling that super.fling started.
        adjustPositionX(velocityX);

        int width = getWidth();

        // Horizontal scroll range of the single content child, clamped to 0 below for the custom
        // fling.
        int scrollOffsetX = getChildAt(0).getWidth() - width;
        //冲量, 作用是快速翻页
        int fling = (int) (velocityX * flingFactor);

        /*
         * 这个 mCustomScroller变量为ScrollerCompat, 用于自己按照速率翻页时需要使用
         */
        mCustomScroller.fling(getScrollX(), getScrollY(), fling, 0, 0, Math.max(0, scrollOffsetX), 0, 0, width / 2, 0);
        // Must be set before onTouchEvent checks it after super.onTouchEvent returns on ACTION_UP.
        mIsFling = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture unconsumed, so parents can handle it.
        if (!mManualScrollEnable) {
            return false;
        }
        int action = ev.getActionMasked();
        boolean result = super.onTouchEvent(ev);
        if (result && action == MotionEvent.ACTION_UP) {
            // A release without a fling posts the snap task, which settles on the nearest page
            // after FLING_DELAY.
            if (!mIsFling) {
                //手动调整位置
                postDelayed(mScrollerTask, FLING_DELAY);
            }
        }
        return result;
    }

    /**
     * Updates the current page once the offset lies exactly on a page boundary.
     */
    void updateCurrentPage() {
        int w = getWidth();
        // Only exact page offsets count, so intermediate offsets during a scroll never change the
        // page; e.g. width 1000 and offset 2000 gives virtual page 2.
        if (w > 0 && (mLastContentOffset % w == 0)) {
            int pos = viewIndexForVirtualIndex(Math.round(mLastContentOffset / w));
            if (notifyOnSwitch && mCurrentPage != pos) {
                this.previousPage = mCurrentPage;
                mCurrentPage = pos;
                // The runnable reads previousPage and mCurrentPage when it runs, not when it is
                // posted.
                mSetVisibleIndexedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnPageChangedListener != null) {
                            mOnPageChangedListener.OnPageChanged(previousPage, mCurrentPage);
                        }
                    }
                });
            } else if (!notifyOnSwitch) {
                this.previousPage = mCurrentPage;
                mCurrentPage = pos;
            }
            notifyOnSwitch = true;
        }
    }

    /**
     * Smooth scroll to position with animation.
     */
    void smoothScrollToRectWithAnim(int x, boolean withAnim) {
        if (withAnim) {
            mAutoScrollAnimationOnStart = getScrollX();
            // Animates the distance from the start rather than absolute positions, so
            // onScrollChanged can move the start by a loop span mid-animation without a visible
            // jump.
            ValueAnimator val = ValueAnimator.ofInt(0, x - mAutoScrollAnimationOnStart);
            val.setDuration(animationDuration);
            val.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int interpolatedRelativeTargetValue = ((Integer) valueAnimator.getAnimatedValue());
                    int offset = mAutoScrollAnimationOnStart + interpolatedRelativeTargetValue;
                    scrollTo(offset, getScrollY());
                }
            });
            val.start();
        } else {
            smoothScrollTo(x, getScrollY());
        }
    }

    /**
     * Small wrapper around {@link HorizontalScrollView#smoothScrollTo(int,
     * int)}
     */
    void smoothScrollToRect(int x) {
        smoothScrollToRectWithAnim(x, false);
    }

    /**
     * Implement a fling-like behavior where an increase of 'flingFactor'*100%
     * results in scrolling one additional pane-width.
     *
     * @param velocity  length of the fling
     * @param paneWidth pane width in pixels
     * @return Number of pages to flip. (&lt;0 for left flips, &gt;0 for right
     * flips, 0 = no flipping)
     */
    int getFlingCount(final int velocity, final int paneWidth) {
        // Signed ceil(|v| * factor / width - bias). E.g. width 1000: v=4000 gives ceil(0.6 - 0.25)
        // = 1, v=1000 gives ceil(-0.1) = 0, v=-10000 gives -ceil(1.25) = -2. The integer division
        // velocity / |velocity| yields the sign ±1.
        return velocity == 0 ? 0 : (int) (velocity / Math.abs(velocity) * Math.ceil(Math.abs(velocity) * flingFactor / paneWidth - flingBias));
    }

    /**
     * Adjust scroll position according to velocity and scroll offset.
     *
     * @param velocity velocity in virtual space
     */
    protected void adjustPositionX(int velocity) {
        if (childrenCount > 0) {
            // Pane numbers use getWidth(), while scrollToPage positions use the layout-param
            // width, so both widths must agree.
            int currentPane = Math.round(getScrollX() * 1.f / getWidth());
            int originPane = Math.round(mScrollOffsetOnTouchDown * 1.f / getWidth());
            // Limits a fling to one page. E.g. down at 2000 with width 1000 is pane 2, and v=-5000
            // gives count -1, so the target is pane 1 at offset 1000.
            int flingCount = Math.max(-1, Math.min(1, getFlingCount(velocity, getWidth())));
            //Offset of length 1 on fling.
            int pane = flingCount != 0 ? originPane + flingCount : currentPane;
            //Never go below the first page.
            pane = Math.max(pane, 0);
            // Without loop scrolling the target is clamped to the last page.
            int targetPosition = safeTargetPosition(pane, childrenCount);
            scrollToPage(targetPosition);
        }
    }

    @Override
    public void setLoopScrollEnable(boolean enable) {
        loopScrollEnable = enable;
    }

    @Override
    public boolean getLoopScrollEnable() {
        return loopScrollEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int ea = ev.getAction() & MotionEvent.ACTION_MASK;
        if (ea == MotionEvent.ACTION_DOWN) {
            // Stops any custom fling, so a new touch starts from the current offset.
            mCustomScroller.abortAnimation();
            mScrollOffsetOnTouchDown = getScrollX();
            if (mManualScrollEnable) {
                mIsTouching = true;
            }
        }
        boolean res = super.dispatchTouchEvent(ev);
        // Flags are cleared after super.dispatchTouchEvent, so onTouchEvent still sees mIsFling
        // for this ACTION_UP.
        if (ea == MotionEvent.ACTION_UP || ea == MotionEvent.ACTION_CANCEL) {
            mIsTouching = false;
            mIsFling = false;
        }
        return res;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mManualScrollEnable) {
            // Asks the direct parent and its ancestors not to intercept, so an enclosing
            // horizontal scroller does not steal the drag.
            if (hasInterceptingParent && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            // Never intercepts while manual scrolling is off, so children still receive touches.
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, l, t, oldl, oldt);
        }
        int scrollX = getScrollX();

        /*
         * Skip re-check if scrollX not moved, unless scroll distance is larger than a screen.
         */
        if (!(mLastContentOffset == scrollX) || !(Math.abs(l - oldl) < getWidth())) {
            int width = getWidth();
            // Despite its name, boundLeft is the right-hand wrap threshold, n page widths;
            // boundRight is the left-hand threshold, one width.
            int boundLeft = (childrenCount) * width;
            int boundRight = width;
            if (loopScrollEnable) {
                // Moving left into virtual page 0 jumps forward by n pages to the same view. E.g.
                // n=3, width 1000: 900 becomes 3900, which still lies between the copies of views
                // 2 and 0.
                if (scrollX < boundRight && mLastContentOffset > scrollX) {
                    scrollX += boundLeft;
                    mScrollOffsetOnTouchDown += boundLeft;
                    mLastContentOffset = scrollX;
                    if (mAutoScrollAnimationOnStart >= 0) {
                        mAutoScrollAnimationOnStart += boundLeft;
                    }
                    scrollTo(scrollX, getScrollY());
                } else if (scrollX > boundLeft && mLastContentOffset < scrollX) {
                    scrollX -= boundLeft;
                    mLastContentOffset = scrollX;
                    mScrollOffsetOnTouchDown -= boundLeft;
                    if (mAutoScrollAnimationOnStart >= 0) {
                        mAutoScrollAnimationOnStart -= boundLeft;
                    }
                    scrollTo(scrollX, getScrollY());
                } else {
                    mLastContentOffset = scrollX;
                }
                // The one or two virtual pages overlapping the viewport, e.g. 3900 / 1000 gives
                // {3, 4}.
                float ratio = 1f * scrollX / width;
                final Set<Integer> _visibleIndexes = new HashSet<Integer>();
                _visibleIndexes.add((int) (Math.floor(ratio)));
                _visibleIndexes.add((int) (Math.ceil(ratio)));
                if (mIsTouching) {
                    setVisibleIndexes(_visibleIndexes);
                } else {
                    // Outside a touch, such as during flings and animations, layout is deferred to
                    // the main handler rather than done inside the scroll callback.
                    mSetVisibleIndexedHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setVisibleIndexes(_visibleIndexes);
                        }
                    });
                }
            } else {
                mLastContentOffset = scrollX;
            }
            updateCurrentPage();
        }
    }

    /**
     * With loop scrolling and n=3, virtual 0 maps to view 2, virtual 4 to view 0, and virtual 1..3
     * to views 0..2.
     */
    int viewIndexForVirtualIndex(int index) {
        if (loopScrollEnable) {
            if (index == 0) {
                return childrenCount - 1;
            } else if (index == childrenCount + 1) {
                return 0;
            }
            return index - 1;
        }
        return index;
    }

    int virtualIndexForViewIndex(int index) {
        return loopScrollEnable ? index + 1 : index;
    }

    @Override
    public void setChildren(List<DisplayNode> children) {
        reloadViews(children, null);
    }

    @Override
    public void setChildren(List<DisplayNode> children, ViewGroup contentView) {
        reloadViews(children, contentView);
    }

    void reloadViews(List<DisplayNode> children, ViewGroup contentView) {
        //appx 切换时不回滚到页面第一个page
        if (!isAppx) {
            mLastContentOffset = 0;
            mCurrentPage = 0;
        }
        // Drops stale visible-index updates and page-change callbacks queued for the old children.
        mSetVisibleIndexedHandler.removeCallbacksAndMessages(null);
        init = false;
        childrenCount = children.size();
        boolean hasPrepared = false;
        if (contentView instanceof MistContainerView) {
            mParent = (MistContainerView) contentView;
            hasPrepared = true;
        } else {
            mParent = new MistContainerView(getContext());
        }
        // The pager already hosts this container, so it is reused rather than re-added.
        if (getChildCount() > 0 && mParent.getParent() == this) {
            if (isAppx) {
                // In appx mode a reused, prepared container counts as initialised, so onLayout
                // does not jump pages.
                init = hasPrepared;
            }
        } else {
            if (isAppx) {
                hasPrepared = false;
            }
            if (getChildCount() > 0) {
                removeAllViews();
            }
            // The view is detached from any previous parent before addView.
            if (mParent.getParent() != null) {
                ((ViewGroup) mParent.getParent()).removeView(mParent);
            }
            addView(mParent);
        }

        if (isAppx) {
            // A container handed in prepared keeps its position and layout in appx mode.
            if (hasPrepared) {
                return;
            }
        }
        mLastContentOffset = 0;
        mCurrentPage = 0;
        mVisibleIndexes.clear();
        Set<Integer> _visibleIndexes = new HashSet<Integer>();
        // Lays out every real page at its virtual slot, 1..n with looping or 0..n-1 without; loop
        // edge slots are placed later by onScrollChanged.
        for (int i = 0; i < childrenCount; ++i) {
            _visibleIndexes.add(virtualIndexForViewIndex(i));
        }
        setVisibleIndexes(_visibleIndexes);
    }

    Rect rectForIndex(int index) {
        Rect rect = new Rect();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Page size comes from the layout params, so they must hold exact pixel sizes; e.g. width
        // 1000 and index 2 gives 2000..3000.
        rect.set(0, 0, lp.width, lp.height);
        rect.offset(index * rect.width(), 0);
        return rect;
    }

    void setVisibleIndexes(Set<Integer> visibleIndexes) {
        Set<Integer> _visibleIndexes = new HashSet<Integer>(visibleIndexes);
        // Only newly visible indexes are positioned; an index that left the set is positioned
        // again when it returns.
        _visibleIndexes.removeAll(mVisibleIndexes);
        for (Integer index : _visibleIndexes) {
            Rect rect = rectForIndex(index);
            // In loop mode the same view is moved between its real slot and an edge copy slot.
            View view = mParent.getChildAt(viewIndexForVirtualIndex(index));
            if (view == null) {
                KbdLog.e("setVisibleIndexes fail. mParent.count:" + mParent.getChildCount() + ", viewIndex:" + viewIndexForVirtualIndex(index));
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof MistContainerView.LayoutParams) {
                ((MistContainerView.LayoutParams) lp).fillLayoutResult(rect);
            } else if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).leftMargin = rect.left;
            }
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        mVisibleIndexes.clear();
        mVisibleIndexes.addAll(visibleIndexes);
    }

    int safeTargetPosition(int position, int childrenCount) {
        if (loopScrollEnable) {
            return position;
        }
        // Without loop scrolling out-of-range pages clamp, e.g. n=3: 5 becomes 2 and -1 becomes 0.
        if (position < 0) {
            return 0;
        } else if (position >= childrenCount) {
            return childrenCount - 1;
        } else {
            return position;
        }
    }

    void scrollToPage(int index) {
        Rect r = rectForIndex(index);
        // Plain smooth scroll with no animator, used for fling targets.
        smoothScrollToRect(r.left);
    }

    /**
     * Animates to the previous page.
     */
    @Override
    public void autoScrollToPrevious() {
        if (mIsTouching) {
            return;
        }
        // The loop adjustment turns view index k-1 into virtual index k. From page 0 this targets
        // virtual 0, and onScrollChanged then wraps the animation.
        int index = mCurrentPage - 1;
        if (loopScrollEnable) {
            index += 1;
        } else {
            // Without looping, the first page goes back to the last.
            if (index < 0) {
                index = childrenCount - 1;
            }
        }
        Rect r = rectForIndex(index);
        smoothScrollToRectWithAnim(r.left, true);
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public void setCurrentPage(int currentIndex, boolean notify) {
        this.notifyOnSwitch = notify;
        // mCurrentPage holds a view index, not a virtual one.
        mCurrentPage = currentIndex;
        final Rect r = rectForIndex(loopScrollEnable ? virtualIndexForViewIndex(currentIndex) : currentIndex);
        // Before the first layout, the scroll is posted so it runs after the view has a size.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(r.left, getScrollY());
                }
            });
        } else {
            scrollTo(r.left, getScrollY());
        }
    }

    @Override
    public void setScrollAnimDuration(float duration) {
        // Seconds to milliseconds, e.g. 0.35 becomes 350.
        animationDuration = Math.round(duration * 1000f);
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        // Affects only touch input; auto-scrolling still runs.
        this.mManualScrollEnable = enabled;
    }

    /**
     * Animates to the next page.
     */
    @Override
    public void autoScrollToNext() {
        if (mIsTouching) {
            return;
        }
        // With loop scrolling, view k+1 sits at virtual k+2, so from the last page this targets
        // the copy of view 0 past the end, and wrapping follows.
        int index = mCurrentPage + 1;
        if (loopScrollEnable) {
            index += 1;
        } else {
            // Without looping, the last page goes on to the first.
            if (index == childrenCount) {
                index = 0;
            }
        }
        Rect r = rectForIndex(index);
        smoothScrollToRectWithAnim(r.left, true);
    }

    @Override
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.mOnPageChangedListener = listener;
    }

    @Override
    public void setOnScrollListener(ScrollAppearanceDelegate.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    public ViewGroup getContentView() {
        return mParent;
    }

    @Override
    public void setIsAppx(boolean isAppx) {
        this.isAppx = isAppx;
    }
}
