/*
 * Pages a vertical ScrollView by one full view height per page, holding every page as a child of a
 * single MistContainerView content view. Touch input flows through dispatchTouchEvent,
 * onInterceptTouchEvent and onTouchEvent; a release either flings, which snaps to a page chosen
 * from the velocity, or posts a runnable that settles on the nearest page. onScrollChanged is the
 * shared hub: it wraps the offset when looping, lays out pages as they become visible and derives
 * the current page, which the page-change listener is told about. bindChildren must run before
 * scrolling, since it creates mParent and sets pageCount.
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
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.node.scroll.ScrollAppearanceDelegate;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.WindowUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MistVerticalPager extends ScrollView implements IPager {

    private boolean isAppx = false;

    /* 控制惯性的缩放系数 */
    private float flingScale = 0.15f;
    /* 控制滑动阻力的大小 */
    private float flingOffsetRatio = 0.25f;
    /**
     * Scroll offset recorded on ACTION_DOWN; adjustPositionY takes its starting page from it, and
     * a loop wrap shifts it by the total height.
     */
    private int touchStartScrollY = -1;
    /**
     * Start offset of the ValueAnimator scroll; -1 means none has started, so onScrollChanged only
     * shifts it on a loop wrap once it is non-negative.
     */
    private int animStartScrollY = -1;

    private boolean scrollEnabled = true;

    /**
     * Only set on ACTION_DOWN while scrolling is enabled, and cleared on ACTION_UP or
     * ACTION_CANCEL; while true, auto-scrolling is skipped and visibility updates are applied at
     * once rather than posted.
     */
    private boolean isTouching = false;

    /**
     * Set by fling and cleared after the gesture ends, so a release that flings does not also post
     * settleRunnable.
     */
    private boolean isFlinging = false;

    /**
     * Separate from ScrollView's own scroller; settleRunnable polls it to follow a fling before
     * snapping.
     */
    private OverScroller scroller;

    private Runnable settleRunnable;

    private static final int settleDelay = 50;

    /**
     * Layout indexes of pages already laid out; setVisibleIndexes only lays out pages not in this
     * set.
     */
    Set<Integer> mVisibleIndexes = new HashSet<>();

    /**
     * 刚停下来的时候的页码。不一定是currentPage
     */
    private int settledPage = 0;

    /**
     * False until the first onLayout after bindChildren, which then applies currentPage.
     */
    private boolean isLaidOut = false;

    private int pageCount = 0;

    private long scrollAnimDuration = 300;

    private IPager.OnPageChangedListener onPageChangedListener;

    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean loopScrollEnabled;

    private boolean disallowParentIntercept = false;

    private ScrollAppearanceDelegate.OnScrollListener onScrollListener;

    /**
     * 之前的content-offset
     */
    int mLastContentOffset;

    /**
     * 之前的页码(currentPage)
     */
    private int previousPage = 0;

    /**
     * False until updatePageFromOffset first sees a page-aligned offset; that first page is
     * recorded without notifying the listener.
     */
    boolean notifyOnSwitch = false;

    private int currentPage;

    MistContainerView mParent;

    public MistVerticalPager(Context context) {
        this(context, null);
    }

    public MistVerticalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Polls the fling in 50 ms steps; once it has finished or stopped computing, it snaps to
        // the nearest page. For example, with scrollY 1600 and height 1000, (1600 + 500) / 1000
        // gives page 2, so it scrolls to 2000.
        scroller = new OverScroller(context);
        settleRunnable = new Runnable() {
            @Override
            public void run() {
                if (scroller.isFinished()) {
                    int sY = MistVerticalPager.this.getScrollY();
                    int height = MistVerticalPager.this.getHeight();
                    settledPage = (sY + height / 2) / height;
                    int pageScrollY = settledPage * height;
                    scrollToOffset(pageScrollY);
                    return;
                }
                if (scroller.computeScrollOffset()) {
                    scrollTo(scroller.getCurrX(), scroller.getCurrY());
                    postDelayed(this, settleDelay);
                    return;
                }
                int sY = MistVerticalPager.this.getScrollY();
                int height = MistVerticalPager.this.getHeight();
                settledPage = (sY + height / 2) / height;
                int pageScrollY = settledPage * height;
                scrollToOffset(pageScrollY);
            }
        };
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void setIsAppx(boolean isAppx) {
        this.isAppx = isAppx;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Object interceptView = WindowUtil.findInterceptRecursive(this, ScrollView.class, RecyclerView.class);
        disallowParentIntercept = interceptView != null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isLaidOut) {
            isLaidOut = true;
            setCurrentPage(currentPage, true);
        }
    }

    @Override
    public void fling(int velocityY) {
        // ScrollView gets only a scaled-down velocity, while the snap target is chosen from the
        // full velocity by adjustPositionY.
        super.fling((int) (velocityY * flingScale));
        adjustPositionY(velocityY);
        int height = getHeight() - getPaddingBottom() - getPaddingTop();
        int bottom = getChildAt(0).getHeight();
        // Vertical range is 0 to content height minus inner height, with half a page of overscroll
        // allowed.
        scroller.fling(getScrollX(),
                getScrollY(), 0, velocityY, 0, 0, 0,
                Math.max(0, bottom - height), 0, height / 2);
        isFlinging = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        boolean handled;
        int action = ev.getActionMasked();
        handled = super.onTouchEvent(ev);

        // A release that did not fling is left to settleRunnable, which snaps to the nearest page.
        if (handled && action == MotionEvent.ACTION_UP && !isFlinging) {
            postDelayed(settleRunnable, settleDelay);
        }
        return handled;
    }

    /**
     * 根据contentOffset刷新页码
     */
    private void updatePageFromOffset() {
        // Acts only when the offset sits exactly on a page boundary; for height 800 and offset
        // 2400 the layout index is 3, and it is then mapped to a child index.
        int h = getHeight();
        if (h > 0 && mLastContentOffset % h == 0) {
            int page = toChildIndex(Math.round(mLastContentOffset / h));
            if (notifyOnSwitch && currentPage != page) {
                previousPage = currentPage;
                currentPage = page;
                // Posted so the listener runs after the scroll callback, reading previousPage and
                // currentPage at that time.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onPageChangedListener != null) {
                            onPageChangedListener.OnPageChanged(previousPage, currentPage);
                        }
                    }
                });

            } else if (!notifyOnSwitch) {
                //第一次
                previousPage = currentPage;
                currentPage = page;
            }
            notifyOnSwitch = true;

        }
    }

    /**
     * With animated false, ScrollView's smoothScrollTo is used; with true, a ValueAnimator adds
     * its value from 0 to the distance onto animStartScrollY each frame, so a loop wrap that
     * shifts animStartScrollY keeps the animation continuous.
     */
    private void animateScrollTo(int destination, boolean animated) {
        if (!animated) {
            smoothScrollTo(getScrollX(), destination);
        } else {
            animStartScrollY = getScrollY();
            ValueAnimator animator = ValueAnimator.ofInt(0, destination - animStartScrollY);
            animator.setDuration(scrollAnimDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int newScrollY = animStartScrollY + (Integer) animation.getAnimatedValue();
                    scrollTo(getScrollX(), newScrollY);
                }
            });
            animator.start();
        }
    }

    private void scrollToOffset(int scrollY) {
        animateScrollTo(scrollY, false);
    }

    /**
     * Rounds up velocity times flingScale divided by page height, minus flingOffsetRatio, keeping
     * the sign. With height 1000, a velocity of 4000 gives ceil(0.6 - 0.25) = 1 page, while -1000
     * gives ceil(0.15 - 0.25) = 0.
     */
    private int computeFlingPageDelta(int velocityY, int currentPageHeight) {
        if (velocityY == 0) return 0;
        int offset = velocityY <= 0 ? -1 : 1;
        return (int) (offset * Math.ceil(velocityY * offset * flingScale / currentPageHeight - flingOffsetRatio));
    }

    /**
     * Moves at most one page away from the page where the touch began, in the direction of the
     * fling. With no page delta it snaps to the page nearest the current offset; without looping
     * it then clamps to the valid range.
     */
    protected void adjustPositionY(int velocityY) {
        if (mParent.getChildCount() > 0) {
            int currentPage = Math.round(getScrollY() * 1f / getHeight());
            int startPage = Math.round(touchStartScrollY * 1f / getHeight());
            int flingPageDelta = computeFlingPageDelta(velocityY, getHeight());
            int delta = Math.max(-1, Math.min(1, flingPageDelta));
            if (delta != 0) {
                startPage += delta;
            } else {
                startPage = currentPage;
            }

            startPage = Math.max(startPage, 0);
            //这里是确保不翻过头
            startPage = clampPageIndex(startPage, pageCount);
            snapToPage(startPage);
        }
    }

    @Override
    public void setLoopScrollEnable(boolean isLoopScrollEnable) {
        this.loopScrollEnabled = isLoopScrollEnable;
    }

    @Override
    public boolean getLoopScrollEnable() {
        return loopScrollEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_DOWN stops any running internal fling so the finger takes over from a steady
        // position.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            scroller.abortAnimation();
            touchStartScrollY = getScrollY();
            if (scrollEnabled) {
                isTouching = true;
            }
        }

        // The touch flags are reset only after super has run onTouchEvent, so the ACTION_UP check
        // there still sees isFlinging.
        final boolean wasIntercept = super.dispatchTouchEvent(event);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
            isFlinging = false;
        }
        return wasIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            // When a scrollable ancestor was found on attach, it is stopped from taking over the
            // gesture.
            if (disallowParentIntercept && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, l, t, oldl, oldt);
        }
        int contentOffset = getScrollY();
        // Skipped when the offset is unchanged and the jump is under one page, which avoids
        // repeating work for scrollTo calls that land on the same offset.
        if (mLastContentOffset == contentOffset && Math.abs(t - oldt) < getHeight()) {
            return;
        }

        int onceScrollHeight = getHeight();
        int totalHeight = pageCount * onceScrollHeight;

        // When looping, the layout has a copy of the last page at layout 0 and a copy of the first
        // at layout pageCount + 1. Crossing into these copies jumps by the total height to the
        // matching real page. For example, with 3 pages of 1000, moving up to 800 jumps to 3800,
        // showing the same content.
        if (loopScrollEnabled) {

            if (contentOffset < onceScrollHeight && mLastContentOffset > contentOffset) {
                contentOffset += totalHeight;
                mLastContentOffset = contentOffset;
                touchStartScrollY += totalHeight;
                if (animStartScrollY >= 0) {
                    animStartScrollY += totalHeight;
                }
                scrollTo(getScrollX(), contentOffset);
            } else if (contentOffset > totalHeight && mLastContentOffset < contentOffset) {
                contentOffset -= totalHeight;
                mLastContentOffset = contentOffset;
                touchStartScrollY -= totalHeight;
                if (animStartScrollY >= 0) {
                    animStartScrollY -= totalHeight;
                }
                scrollTo(getScrollX(), contentOffset);
            } else {
                mLastContentOffset = contentOffset;
            }

            // A fractional index such as 2.4 marks layout pages 2 and 3 as visible; while idle,
            // the update is posted instead of being laid out during the scroll callback.
            float index = contentOffset * 1.0f / onceScrollHeight;
            final Set<Integer> visibleIndexes = new HashSet<>();
            visibleIndexes.add((int) Math.floor(index));
            visibleIndexes.add((int) Math.ceil(index));
            if (isTouching) {
                setVisibleIndexes(visibleIndexes);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setVisibleIndexes(visibleIndexes);
                    }
                });
            }
        } else {
            mLastContentOffset = contentOffset;
        }
        updatePageFromOffset();
    }

    /**
     * 布局树中的index与child中的index的转换
     * loopScrollEnabled的时候，所有child加的0，1页是多余的
     *
     * @param layoutIndex 布局树中的index
     * @return child中的index
     */
    private int toChildIndex(int layoutIndex) {
        // Layout 0 maps to the last child and layout pageCount + 1 maps to the first child; the
        // others shift down by one.
        if (loopScrollEnabled) {
            if (layoutIndex == 0) {
                return pageCount - 1;
            } else if (layoutIndex == pageCount + 1) {
                return 0;
            } else {
                return layoutIndex - 1;
            }
        }
        return layoutIndex;
    }

    /**
     * 布局树中的index与child中的index的转换
     * loopScrollEnabled的时候，所有child加的0，1页是多余的
     *
     * @param index child中的index
     * @return 布局树中的index
     */
    private int toLayoutIndex(int index) {
        return loopScrollEnabled ? index + 1 : index;
    }

    @Override
    public void setChildren(List<DisplayNode> children) {
        bindChildren(children, null);
    }

    @Override
    public void setChildren(List<DisplayNode> children, ViewGroup container) {
        bindChildren(children, container);
    }

    /**
     * Resets paging state for a new page list. The given container is reused when it is a
     * MistContainerView, and otherwise a new one is made. In appx mode, reusing a container that
     * is already attached here keeps the current offset and marks the view as laid out.
     */
    private void bindChildren(List<DisplayNode> children, ViewGroup viewGroup) {
        if (!isAppx) {
            mLastContentOffset = 0;
            currentPage = 0;
        }
        // Drops pending listener and visibility posts from the previous content.
        handler.removeCallbacksAndMessages(null);
        isLaidOut = false;
        pageCount = children.size();
        //父布局复用
        boolean removeOtherViews = false;
        if (viewGroup instanceof MistContainerView) {
            mParent = (MistContainerView) viewGroup;
            removeOtherViews = true;
        } else {
            mParent = new MistContainerView(getContext());
        }

        if (getChildCount() > 0 && mParent.getParent() == this) {
            if (isAppx) {
                isLaidOut = removeOtherViews;
            }
        } else {
            if (isAppx) {
                removeOtherViews = false;
            }
            if (getChildCount() > 0) {
                removeAllViews();
            }
            // A view can have only one parent, so a reused container is detached first.
            if (mParent.getParent() != null) {
                ((ViewGroup) mParent.getParent()).removeView(mParent);
            }
            addView(mParent);
        }
        // Clearing mVisibleIndexes first makes setVisibleIndexes lay out every page; when looping
        // these are layout indexes 1 to pageCount.
        if (!isAppx || !removeOtherViews) {
            mLastContentOffset = 0;
            currentPage = 0;
            mVisibleIndexes.clear();
            Set<Integer> initIndexs = new HashSet<>();
            for (int i = 0; i < pageCount; i++) {
                initIndexs.add(toLayoutIndex(i));
            }
            setVisibleIndexes(initIndexs);
        }
    }

    /**
     * Size comes from this view's layout params; for example index 2 with height 600 gives a top
     * of 1200.
     */
    private Rect getPageRect(int index) {
        ViewGroup.LayoutParams p = getLayoutParams();
        Rect rect = new Rect(0, 0, p.width, p.height);
        rect.offset(0, rect.height() * index);
        return rect;
    }

    private void setVisibleIndexes(Set<Integer> indexes) {
        Set<Integer> newIndexes = new HashSet<>(indexes);
        newIndexes.removeAll(mVisibleIndexes);
        for (Integer index : newIndexes) {
            Rect rect = getPageRect(index);
            // Layout indexes are mapped to child indexes, so with looping both copy slots reuse
            // the real first or last child view.
            View view = mParent.getChildAt(toChildIndex(index));
            if (view == null) {
                KbdLog.e("setVisibleIndexes fail. mParent.count:" + mParent.getChildCount() + ", viewIndex:" + toChildIndex(index));
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof MistContainerView.LayoutParams) {
                ((MistContainerView.LayoutParams) lp).fillLayoutResult(rect);
            } else if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).topMargin = rect.top;
            }
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        // The whole passed set is stored, so pages outside it count as new the next time they are
        // requested.
        mVisibleIndexes.clear();
        mVisibleIndexes.addAll(indexes);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(int page, boolean animated) {
        this.currentPage = page;
        // With looping, the child page is turned into its layout index, which is one higher.
        final Rect rect = getPageRect(loopScrollEnabled ? toLayoutIndex(page) : page);
        // Before the first measure, the jump is posted until after layout; the target rect has
        // already been computed from the layout params.
        if (getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(getScrollX(), rect.top);
                }
            });
        } else {
            scrollTo(getScrollX(), rect.top);
        }
    }

    private int clampPageIndex(int index, int pageCount) {
        // With looping, indexes past either end are left as they are, since the copy pages and the
        // wrap in onScrollChanged handle them.
        if (loopScrollEnabled) {
            return index;
        }
        if (index < 0) {
            return 0;
        } else if (index >= pageCount) {
            return pageCount - 1;
        } else {
            return index;
        }
    }

    private void snapToPage(int page) {
        Rect rect = getPageRect(page);
        scrollToOffset(rect.top);
    }

    @Override
    public void autoScrollToPrevious() {
        if (isTouching) {
            return;
        }
        int page = currentPage - 1;
        // currentPage is a child index, so adding one converts the target to its layout index;
        // from child 0 this lands on layout 0, the copy of the last page.
        if (loopScrollEnabled) {
            page += 1;
        } else if (page < 0) {
            page = pageCount - 1;
        }
        Rect rect = getPageRect(page);
        animateScrollTo(rect.top, true);
    }

    @Override
    public void autoScrollToNext() {
        if (isTouching) {
            return;
        }
        int page = currentPage + 1;
        // From the last child this reaches layout pageCount + 1, the copy of the first page, and
        // the wrap in onScrollChanged then moves back to the real page.
        if (loopScrollEnabled) {
            page += 1;
        } else if (page >= pageCount) {
            page = 0;
        }
        Rect rect = getPageRect(page);
        animateScrollTo(rect.top, true);
    }

    @Override
    public void setScrollAnimDuration(float duration) {
        // Converts seconds to milliseconds, so 0.3 becomes 300.
        scrollAnimDuration = Math.round(duration * 1000);
    }

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void setOnPageChangedListener(IPager.OnPageChangedListener l) {
        onPageChangedListener = l;
    }

    @Override
    public void setOnScrollListener(ScrollAppearanceDelegate.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public ViewGroup getContentView() {
        return mParent;
    }

}
