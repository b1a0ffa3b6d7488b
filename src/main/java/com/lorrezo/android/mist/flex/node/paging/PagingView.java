/*
 * Hosts a horizontal or vertical pager child that shows one page per display node, tracks the
 * current page and the page count, and runs optional timed auto-scrolling. The createPager
 * overloads build or reuse the pager through createPager(int, Context), which tries an injected
 * IPagerCreator first. They size the pager from the layout result in density-scaled pixels and
 * hand it the children. The pager reports page turns back through OnPageChanged, which updates
 * currentPage, the paging control indicator and an external listener. Auto-scroll runs only while
 * attached, windowVisible and isShown() all hold, and the lifecycle callbacks feed viewAppear and
 * viewDisappear, which start and stop the AutoRunner. Each method first asks AndroidInstantRuntime
 * whether $ipChange handles its key, and if so forwards its arguments to ipc$dispatch instead of
 * running the body.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.flex.node.LayoutResult;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class PagingView extends MistContainerView implements IViewReusable, IPager.OnPageChangedListener, IPagerCreator {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Passed to the pager by the four-argument createPager, then replaced by whatever the pager
     * returns from getContentView, so the next call of that overload hands it back.
     */
    private ViewGroup contentView;
    /**
     * Held weakly so this view does not keep its display node alive; getMountedNode yields null
     * once the node has been collected.
     */
    private WeakReference<DisplayNode> mountedNode;
    private MistItem currentMistItem;
    IPagerCreator mPagerCreator;
    IPager mPager;

    /**
     * -1 means no initial page has been stored yet; setInitPage only stores non-negative values.
     */
    private int initPage = -1;
    /**
     * Last page index known here; set by setCurrentPage and OnPageChanged, and reset to 0 whenever
     * a new pager is built.
     */
    private int currentPage;
    private int pageCount = 0;
    /**
     * True from the moment viewAppear starts auto-scroll until viewDisappear stops it; keeps start
     * and stop from running twice in a row.
     */
    private boolean autoRunStarted = false;
    /**
     * Together with attached and isShown(), this must be true before viewAppear will start
     * auto-scrolling.
     */
    private boolean windowVisible = false;
    private boolean attached = false;

    private AutoRunner autoRunner;


    PagingControlView mPageControlView;

    PagingExternalChangeListener mExternalPageChangeListener;

    public PagingView(Context context) {
        super(context);
    }

    public void setPagerCreator(IPagerCreator creator) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1895086740")) {
            ipChange.ipc$dispatch("1895086740", new Object[]{this, creator});
        } else {
            this.mPagerCreator = creator;
        }
    }

    /**
     * Has no effect while no pager exists, and the flag is not kept for a pager created later.
     */
    public void setIsAppx(boolean isAppx) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-447944069")) {
            ipChange.ipc$dispatch("-447944069", new Object[]{this, Boolean.valueOf(isAppx)});
        } else if (mPager != null) {
            mPager.setIsAppx(isAppx);
        }
    }

    /**
     * Returns true if the given item is already the current one, otherwise stores it and returns false.
     */
    public boolean setCurrentMistItem(MistItem mistItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1359146046")) {
            return ((Boolean) ipChange.ipc$dispatch("1359146046", new Object[]{this, mistItem})).booleanValue();
        }
        // Identity comparison, so an equal but distinct MistItem counts as a new item.
        if (this.currentMistItem == mistItem) {
            return true;
        }
        this.currentMistItem = mistItem;
        return false;
    }

    /**
     * A new non-negative value is stored and applied; otherwise a stored value is applied again,
     * so setInitPage(-1) after setInitPage(2) moves back to page 2. A pager must already exist,
     * since setCurrentPage calls into mPager.
     */
    public void setInitPage(int initPage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "152495592")) {
            ipChange.ipc$dispatch("152495592", new Object[]{this, Integer.valueOf(initPage)});
        } else if (initPage != this.initPage && initPage >= 0) {
            this.initPage = initPage;
            setCurrentPage(initPage);
        } else if (this.initPage >= 0) {
            setCurrentPage(this.initPage);
        }
    }

    /**
     * Detaches the current pager and destroys the auto runner.
     */
    public void destroyLastPager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1221464037")) {
            ipChange.ipc$dispatch("-1221464037", new Object[]{this});
            return;
        }
        if (mPager != null) {
            // Unhook the listener first so the removed pager can no longer drive OnPageChanged on
            // this view.
            mPager.setOnPageChangedListener(null);
            View child = (View) mPager;
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
        }
        if (autoRunner != null) {
            autoRunner.destroy();
            autoRunner = null;
        }
    }

    /**
     * Variant without a caller-supplied container: reuses the pager only if its class matches the
     * direction (0 horizontal, anything else vertical) and adds it as the last child. It then
     * adopts the pager's content view as contentView for the next call.
     */
    public void createPager(final boolean loop, int direction, LayoutResult layoutResult,
                            final List<DisplayNode> children, float pagerAnimDuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "825732096")) {
            ipChange.ipc$dispatch("825732096", new Object[]{this, Boolean.valueOf(loop), Integer.valueOf(direction), layoutResult, children, Float.valueOf(pagerAnimDuration)});
            return;
        }
        if (direction == 0) {
            if (mPager == null || !(mPager instanceof MistPager)) {
                mPager = new MistPager(getContext());
            }
        } else if (mPager == null || !(mPager instanceof MistVerticalPager)) {
            mPager = new MistVerticalPager(getContext());
        }
        mPager.setScrollAnimDuration(pagerAnimDuration);
        mPager.setLoopScrollEnable(loop);
        mPager.setOnPageChangedListener(this);

        // Layout sizes are in dp; for example 320 x 180 at density 2.0 becomes 640 x 360 pixels
        // after rounding.
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(density * ((float) layoutResult.size[0]));
        int height = Math.round(density * ((float) layoutResult.size[1]));

        LayoutParams lp = new LayoutParams(width, height);
        addView((View) mPager, lp);

        // One page per child node, so an empty list gives a page count of 0.
        pageCount = children.size();

        mPager.setChildren(children, contentView);
        contentView = mPager.getContentView();

        KbdLog.d("PagingView createPager");
    }

    /**
     * @param direction 0=horizontal 1=vertical
     */
    public void createPager(ViewGroup containerView, final boolean loop, int direction, LayoutResult layoutResult,
                            final List<DisplayNode> children, float pagerAnimDuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "110815841")) {
            ipChange.ipc$dispatch("110815841", new Object[]{this, containerView, Boolean.valueOf(loop), Integer.valueOf(direction), layoutResult, children, Float.valueOf(pagerAnimDuration)});
        } else {
            // Delegates with addAtStart false, so the pager is appended after any existing
            // children.
            createPager(containerView, loop, direction, layoutResult, children, pagerAnimDuration, false);
        }
    }

    /**
     * Builds a new pager only when none exists or its class does not match the direction. A new
     * pager resets currentPage to 0 and replaces an IPager found at child index 0. A reused pager
     * is refilled with the new children and returned to currentPage.
     */
    public void createPager(ViewGroup containerView, final boolean loop, int direction, LayoutResult layoutResult,
                            final List<DisplayNode> children, float pagerAnimDuration, boolean addAtStart) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-859630445")) {
            ipChange.ipc$dispatch("-859630445", new Object[]{this, containerView, Boolean.valueOf(loop), Integer.valueOf(direction), layoutResult, children, Float.valueOf(pagerAnimDuration), Boolean.valueOf(addAtStart)});
            return;
        }
        boolean pagerCreated = false;
        if (direction == 0) {
            if (mPager == null || !(mPager instanceof MistPager)) {
                mPager = null;
                mPager = createPager(direction,getContext());
                if(mPager == null){
                    // Covers an override of createPager(int, Context) that returns null; this
                    // class's own factory always returns a pager.
                    mPager = new MistPager(getContext());
                }
                currentPage = 0;
                // Only index 0 is checked, which is where addAtStart places the pager.
                if(getChildCount() > 0 && IPager.class.isInstance(getChildAt(0))) {
                    removeViewAt(0);
                }
                pagerCreated = true;
            }
        } else if (mPager == null || !(mPager instanceof MistVerticalPager)) {
            mPager = null;
            mPager = createPager(direction,getContext());
            if(mPager == null){
                mPager = new MistVerticalPager(getContext());
            }
            currentPage = 0;
            if(getChildCount() > 0 && IPager.class.isInstance(getChildAt(0))) {
                removeViewAt(0);
            }
            pagerCreated = true;
        }

        mPager.setScrollAnimDuration(pagerAnimDuration);
        mPager.setLoopScrollEnable(loop);
        mPager.setOnPageChangedListener(this);
        float f = getResources().getDisplayMetrics().density;
        int width = Math.round(((float) layoutResult.size[0]) * f);
        int height = Math.round(((float) layoutResult.size[1]) * f);
        LayoutParams lp = new LayoutParams(width, height);
        // With addAtStart the pager goes to index 0 unless this view is already its parent, in
        // which case it keeps its position. A pager held by another parent is detached first,
        // because a view can have only one parent.
        if (addAtStart) {
            View v = (View) mPager;
            ViewParent parent = v.getParent();
            if (parent == null) {
                addView(v, 0, lp);
            } else if (parent != this) {
                ((ViewGroup) parent).removeView(v);
                addView(v, 0, lp);
            }
        } else {
            addView((View) mPager, lp);
        }
        pageCount = children.size();
        mPager.setChildren(children, containerView);
        // A reused pager is moved back to the remembered page
        if (!pagerCreated) {
            mPager.setCurrentPage(currentPage, false);
        }
        KbdLog.d("PagingView createPager");
    }

    /**
     * Resizes the existing pager for a new layout result without rebuilding it; does nothing when
     * there is no pager or it is not a View.
     */
    public void ensurePagerSize(LayoutResult layoutResult) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2089524255")) {
            ipChange.ipc$dispatch("-2089524255", new Object[]{this, layoutResult});
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(density * ((float) layoutResult.size[0]));
        int height = Math.round(density * ((float) layoutResult.size[1]));
        IPager pager = getPager();
        if (pager instanceof View) {
            ((View) pager).setLayoutParams(new LayoutParams(width, height));
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1988481056")) {
            ipChange.ipc$dispatch("-1988481056", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Set before viewAppear, which refuses to start auto-scroll unless attached is true.
        attached = true;
        viewAppear();
    }

    @Override
    protected void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-579399933")) {
            ipChange.ipc$dispatch("-579399933", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        // Cleared so a later viewAppear cannot restart auto-scroll until the view is attached
        // again.
        attached = false;
        viewDisappear();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "233199434")) {
            ipChange.ipc$dispatch("233199434", new Object[]{this, changedView, Integer.valueOf(visibility)});
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // isShown() also reflects every ancestor's visibility, so hiding any parent stops
        // auto-scroll.
        if(isShown()) {
            viewAppear();
        } else {
            viewDisappear();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1809640646")) {
            ipChange.ipc$dispatch("-1809640646", new Object[]{this, Integer.valueOf(visibility)});
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE counts; INVISIBLE and GONE both stop auto-scroll.
        this.windowVisible = visibility == View.VISIBLE;
        if(windowVisible) {
            viewAppear();
        }
        else {
            viewDisappear();
        }
    }

    /**
     * Starts auto-scroll once per appearance. autoRunStarted is set even if no AutoRunner exists
     * yet, so a later autoScroll call starts its new runner at once.
     */
    public void viewAppear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "75069652")) {
            ipChange.ipc$dispatch("75069652", new Object[]{this});
        } else if (!autoRunStarted) {
            if (windowVisible && isShown() && attached) {
                autoRunStarted = true;
                startAutoRunner();
            }
        }
    }

    /**
     * Stops only if a start was recorded, so repeated disappear events do nothing.
     */
    public void viewDisappear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1544670558")) {
            ipChange.ipc$dispatch("1544670558", new Object[]{this});
        } else if (!autoRunStarted) {
        } else {
            autoRunStarted = false;
            stopAutoRunner();
        }
    }

    /**
     * A positive interval creates the runner once, converting seconds to milliseconds (2.5 gives
     * 2500), and an existing runner keeps its first interval. The runner starts now only if
     * viewAppear already ran; otherwise viewAppear starts it later. Zero or a negative interval
     * destroys the runner.
     */
    public void autoScroll(float intervalSeconds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1764907730")) {
            ipChange.ipc$dispatch("-1764907730", new Object[]{this, Float.valueOf(intervalSeconds)});
            return;
        }
        if (intervalSeconds > 0.0f) {
            if (autoRunner == null) {
                autoRunner = new AutoRunner(mPager);
                autoRunner.setInterval(Math.round(intervalSeconds * 1000.0f));
            }
            if (autoRunStarted) {
                autoRunner.start();
                return;
            } else {
                return;
            }
        }
        if (autoRunner != null) {
            autoRunner.destroy();
            autoRunner = null;
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "367626520")) {
            ipChange.ipc$dispatch("367626520", new Object[]{this, Boolean.valueOf(scrollEnabled)});
        } else {
            mPager.setScrollEnabled(scrollEnabled);
        }
    }



    /**
     * Records the page first, then jumps without animation (false).
     */
    private void setCurrentPage(int page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1023604613")) {
            ipChange.ipc$dispatch("-1023604613", new Object[]{this, Integer.valueOf(page)});
            return;
        }
        currentPage = page;
        mPager.setCurrentPage(currentPage, false);
    }

    /**
     * No-op until autoScroll has created a runner.
     */
    public void startAutoRunner() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2005812357")) {
            ipChange.ipc$dispatch("-2005812357", new Object[]{this});
        } else if (autoRunner != null) {
            autoRunner.start();
        }
    }

    public void stopAutoRunner() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1438014509")) {
            ipChange.ipc$dispatch("1438014509", new Object[]{this});
        } else if (autoRunner != null) {
            autoRunner.stop();
        }
    }

    public void setOnPageChangeListener(PagingExternalChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1716660625")) {
            ipChange.ipc$dispatch("-1716660625", new Object[]{this, listener});
        } else {
            mExternalPageChangeListener = listener;
        }
    }

    /**
     * Null only hides the previous control and keeps the reference. A non-null control is taken
     * from any previous parent and appended as a child of this view.
     */
    public void setPagingControl(PagingControlView pagingControl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-384265058")) {
            ipChange.ipc$dispatch("-384265058", new Object[]{this, pagingControl});
        } else if (pagingControl == null) {
            if (mPageControlView != null) {
                mPageControlView.setVisibility(GONE);
            }
        } else {
            mPageControlView = pagingControl;
            if (mPageControlView.getParent() != null) {
                ((ViewGroup) mPageControlView.getParent()).removeView(mPageControlView);
            }
            addView(mPageControlView);
        }
    }

    public View getPageControlView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1770556877")) {
            return (View) ipChange.ipc$dispatch("-1770556877", new Object[]{this});
        }
        return mPageControlView;
    }

    public int getCurrentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1863814289")) {
            return ((Integer) ipChange.ipc$dispatch("-1863814289", new Object[]{this})).intValue();
        }
        return currentPage;
    }

    public int getPageCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1759269865")) {
            return ((Integer) ipChange.ipc$dispatch("-1759269865", new Object[]{this})).intValue();
        }
        return pageCount;
    }

    /**
     * Derived from the pager's class rather than stored: 1 for a MistVerticalPager, otherwise 0,
     * including when no pager exists.
     */
    public int getScrollDirection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1800570843")) {
            return ((Integer) ipChange.ipc$dispatch("-1800570843", new Object[]{this})).intValue();
        } else if (mPager instanceof MistVerticalPager) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Called by the pager after a page turn; from is not used here.
     */
    @Override
    public void OnPageChanged(int from, int to) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-520018922")) {
            ipChange.ipc$dispatch("-520018922", new Object[]{this, Integer.valueOf(from), Integer.valueOf(to)});
            return;
        }
        currentPage = to;
        // Only a control that is currently VISIBLE gets its selected indicator moved.
        if (!(mPageControlView == null || mPageControlView.getVisibility() != View.VISIBLE)) {
            mPageControlView.setSelected(to);
        }
        if (mExternalPageChangeListener != null) {
            mExternalPageChangeListener.OnPageChanged(this, to);
        }
    }

    public IPager getPager() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-473482734")) {
            return (IPager) ipChange.ipc$dispatch("-473482734", new Object[]{this});
        }
        return mPager;
    }

    @Override
    public void setMountedNode(DisplayNode displayNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-494653436")) {
            ipChange.ipc$dispatch("-494653436", new Object[]{this, displayNode});
        } else if (displayNode == null) {
            mountedNode = null;
        } else {
            mountedNode = new WeakReference<>(displayNode);
        }
    }

    @Override
    public DisplayNode getMountedNode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "696613844")) {
            return (DisplayNode) ipChange.ipc$dispatch("696613844", new Object[]{this});
        }
        return mountedNode != null ? mountedNode.get() : null;
    }

    @Override
    public IPager createPager(int direction, Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "724352523")) {
            return (IPager) ipChange.ipc$dispatch("724352523", new Object[]{this, Integer.valueOf(direction), context});
        }
        IPager pager;
        if (!(mPagerCreator == null || (pager = mPagerCreator.createPager(direction, context)) == null)) {
            return pager;
        }
        if (direction == 1) {
            return new MistVerticalPager(context);
        }
        return new MistPager(context);
    }

    /**
     * Notified after each page change with this view and the new page index.
     */
    public interface PagingExternalChangeListener {
        void OnPageChanged(PagingView pagingView, int i);
    }
}
