/*
 * A horizontal pager that snaps scrolling to whole page widths and reports page changes to a
 * listener. It reads HorizontalScrollView's private mScroller by reflection so it can tell whether
 * a scroll animation is still running. Touch release, animated scrolls and the inherited
 * updateCurrentPage hook all lead into dispatchPageChange, which turns mLastContentOffset into a
 * page index and posts the change. The notifyOnSwitch flag is shared state: computeScroll raises
 * it around the superclass call, onScrollChanged clears it, and setCurrentPage sets it from its
 * caller, so it decides whether a change found after scrolling has ended is reported.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 分页滚动视图，通过反射读取HorizontalScrollView的mScroller判断滚动状态，并在翻页后通知页码变化。
 */
public class MistPagerFix extends MistPager implements IPager {

    /**
     * Holds the page that was current before the latest reported change; it is copied into a final
     * local before being handed to the posted listener call.
     */
    private int previousPage2 = 0;

    /**
     * When true, dispatchPageChange reports a page change even after the reflected scroller has
     * finished.
     */
    boolean notifyOnSwitch = false;
    /**
     * Reflected reference to the superclass's own scroller; stays null if reflection fails, and
     * then isScrollAnimationDone always returns false.
     */
    private OverScroller scroller;

    public MistPagerFix(Context context) {
        this(context, null);
    }

    public MistPagerFix(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * Runs from the constructor after super, so the superclass has already created its scroller;
     * any failure, including a missing field, is only logged.
     */
    private void initScroller() {
        try {
            Field scrollerField = HorizontalScrollView.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = (OverScroller) scrollerField.get(this);
        } catch (Throwable e) {
            KbdLog.e("field to read mScroller fail.");
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With manual scrolling disabled the event is not consumed and the superclass never sees
        // it.
        if (!mManualScrollEnable) return false;

        int eventAction = event.getActionMasked();

        boolean result = super.onTouchEvent(event);
        if (!result) return result;   // 父类没有消耗事件，不做处理

        // Example: width 1080 and scrollX 2160 on release gives remainder 0, so the page is
        // reported at once; scrollX 2000 leaves remainder 920, so mScrollerTask is posted to run
        // 50 ms later instead.
        if (eventAction == MotionEvent.ACTION_UP && !mIsFling) {
            if (getScrollX() % getWidth() == 0) { //停在正好页面边界，不会触发自动回弹，需要单独处理
                dispatchPageChange(true);
            } else {
                postDelayed(mScrollerTask, 50);
            }
        }

        return result;
    }

    private boolean isScrollAnimationDone() {
        if (scroller != null) {
            return scroller.isFinished();
        }
        return false;
    }

    @Override
    void updateCurrentPage() {
        dispatchPageChange(notifyOnSwitch);
    }


    private void dispatchPageChange(boolean notify) {
        int currentPageWidth = getWidth();

        // Only acts when the last offset sits exactly on a page boundary; a zero width before
        // layout, or the offset of -1 set by reloadViews (since -1 % 1080 is -1), is skipped.
        if (currentPageWidth > 0 && mLastContentOffset % currentPageWidth == 0) {
            // Example: offset 3240 with width 1080 is virtual index 3, which
            // viewIndexForVirtualIndex maps to the view index stored as the page.
            int newPageIndex = viewIndexForVirtualIndex(mLastContentOffset / currentPageWidth);
            KbdLog.d("updateCurrentPage >> isScrollEnd=" + isScrollAnimationDone() + " last="
                + mCurrentPage + " cur=" + newPageIndex + " notify=" + notify);

            // 滚动器未结束或要求通知时，页码变化才分发
            if ((!isScrollAnimationDone() || notify) && mCurrentPage != newPageIndex) {
                previousPage2 = mCurrentPage;
                mCurrentPage = newPageIndex;

                // The listener runs on a later message-loop pass with these captured values, so
                // later writes to mCurrentPage do not change what it receives.
                final int _last = previousPage2;
                final int _curr = mCurrentPage;

                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnPageChangedListener != null) {
                            mOnPageChangedListener.OnPageChanged(_last, _curr);
                        }
                    }
                });
            }

            // Set to true on every aligned check, whether or not a change was dispatched.
            notifyOnSwitch = true;
        }
    }

    @Override
    void smoothScrollToRectWithAnim(int newPos, boolean animate) {
        // Animates a delta from 0 to newPos minus the start scrollX, scrolling on each frame, then
        // reports the page with notify forced true; without animation the superclass
        // smoothScrollTo is used and no page report is made here.
        if (animate) {
            mAutoScrollAnimationOnStart = getScrollX();
            ValueAnimator animator = ValueAnimator.ofInt(0, newPos - mAutoScrollAnimationOnStart);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int newX = mAutoScrollAnimationOnStart + (Integer) animation.getAnimatedValue();
                    scrollTo(newX, getScrollY());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    KbdLog.d("updateCurrentPage.onAnimationEnd >> newX=" + newPos);
                    dispatchPageChange(true);
                }
            });
            animator.start();
        } else {
            smoothScrollTo(newPos, getScrollY());
        }
    }

    @Override
    protected void adjustPositionX(int velocity) {
        if (childrenCount > 0) {
            // The current page is rounded to the nearest page while the touch-down page is
            // floored. Example: width 1080 and touch-down offset 1100 give page 1; a fling count
            // of 3 is clamped to 1, so the target is page 2; a count of 0 keeps the nearest page.
            int currentPageIdx = Math.round(getScrollX() * 1.0f / getWidth());
            int pageOnTouchDown = (int)Math.floor(mScrollOffsetOnTouchDown * 1.0f / getWidth());
            int flingVelocity = getFlingCount(velocity, getWidth());
            int minVel = 1;

            flingVelocity = Math.max(-minVel, Math.min(minVel, flingVelocity));
            int targetPageIdx = flingVelocity == 0 ? currentPageIdx : pageOnTouchDown + flingVelocity;
            KbdLog.d("updateCurrentPage.adjustPositionX >> cur=" + currentPageIdx + " touchPos=" + pageOnTouchDown
                    + " target=" + targetPageIdx + " vel=" + velocity);

            // Negative targets are raised to 0 before safeTargetPosition bounds the index using
            // childrenCount.
            scrollToPage(safeTargetPosition(Math.max(targetPageIdx, 0), childrenCount));
        }
    }

    @Override
    public void computeScroll() {
        // The flag is true only while the superclass advances its scroll, so any page check it
        // triggers reports changes.
        notifyOnSwitch = true;
        super.computeScroll();
        notifyOnSwitch = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll movement clears the flag, so a later check after the scroller has finished
        // reports nothing unless something raises it again.
        notifyOnSwitch = false;
    }

    /**
     * 覆写父类的同名方法，重建或复用子视图容器。
     */
    @Override
    void reloadViews(List<DisplayNode> children, ViewGroup reusableView) {
        if (!isAppx) {
            // Page state is set to -1 so the next aligned check treats any page as a change.
            mLastContentOffset = -1;
            mCurrentPage = -1;
        }
        //停止滚动
        mCustomScroller.abortAnimation();
        // Both scrollers are stopped so no pending scroll reports a page against the new children.
        if (scroller != null)
            scroller.abortAnimation();

        //取消所有visible事件
        mSetVisibleIndexedHandler.removeCallbacksAndMessages(null);

        init = false;

        childrenCount = children.size();

        //添加或复用MistContainerView（parent view）
        boolean layoutChanged = true;
        // layoutChanged stays true only when a container passed in is reused and is already this
        // view's child; in appx mode that case keeps page state and sets init.
        if (reusableView instanceof MistContainerView) {
            mParent = (MistContainerView) reusableView;
        } else {
            layoutChanged = false;
            mParent = new MistContainerView(getContext());
        }
        if (getChildCount() <= 0 || mParent.getParent() != this) {
            layoutChanged = false;
            if (getChildCount() > 0) {
                removeAllViews();
            }
            if (mParent.getParent() != null) {
                ((ViewGroup) mParent.getParent()).removeView(mParent);
            }
            addView(mParent);
        } else if (isAppx) {
            init = layoutChanged;
        }

        // In every other case page state is reset and every view index is marked visible through
        // its virtual index.
        if (!isAppx || !layoutChanged) {
            mLastContentOffset = -1;
            mCurrentPage = -1;

            Set<Integer> indexes = new HashSet<>();
            for (int i = 0; i < childrenCount; i++) {
                indexes.add(virtualIndexForViewIndex(i));
            }
            setVisibleIndexes(indexes);
        }
    }

    @Override
    public void setCurrentPage(int page, boolean notify) {
        // Width of the first child; when it or this view still measures 0, the scroll is deferred
        // with post so it runs on a later message-loop pass.
        int currentPageWidth = getChildCount() > 0 ? getChildAt(0).getWidth() : 0;

        notifyOnSwitch = notify;
        mCurrentPage = page;
        // With looping enabled the page is converted to its virtual index before its rectangle is
        // looked up.
        final Rect rect = rectForIndex(loopScrollEnable ? virtualIndexForViewIndex(mCurrentPage) : mCurrentPage);
        if (getWidth() == 0 || currentPageWidth == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(rect.left, getScrollY());
                }
            });
        } else {
            scrollTo(rect.left, getScrollY());
        }
    }

}
