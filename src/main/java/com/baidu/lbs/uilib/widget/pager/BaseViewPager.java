/*
 * Composite widget that stacks a tab strip and a swipe-lockable pager in a RelativeLayout, with
 * both children wired to one adapter. The constructor runs init, which builds the children, picks
 * the adapter type and tab placement from isIconPage, and adds the children with position rules.
 * Callers then supply pages through setList, and page selection, listeners and swipe locking are
 * passed on to the children. Each method that calls PatchProxy first asks it whether to dispatch
 * the call elsewhere, and runs its own body only when it does not.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BaseViewPager extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The tab strip, adapter and pager are created once in init, so they are non-null once
     * construction has finished.
     */
    protected NewDotPagerSlidingTabStrip mPagerTabs;
    /**
     * Declared as TitlePagerAdapter, but it holds an IconPagerAdapter when isIconPage returns
     * true.
     */
    protected TitlePagerAdapter mPagerAdapter;
    protected ScrollViewPager mViewPager;
    protected Context mContext;

    public BaseViewPager(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    /**
     * Gives the list to the adapter, which ignores null and otherwise replaces its items and
     * notifies. It then rebinds the tab strip to the pager, which also happens when the list is
     * null.
     */
    public void setList(List<PagerItemModel> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 473, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 473, new Class[]{List.class}, Void.TYPE);
        } else {
            mPagerAdapter.setPageItems(list);
            mPagerTabs.setViewPager(mViewPager);
        }
    }

    public void setCurrentItem(int item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 474, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 474, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mViewPager.setCurrentItem(item);
        }
    }

    public int getCurrentItem() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Integer.TYPE)).intValue() : mViewPager.getCurrentItem();
    }

    /**
     * The listener is given to the tab strip, not registered on the pager directly.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 476, new Class[]{ViewPager.OnPageChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 476, new Class[]{ViewPager.OnPageChangeListener.class}, Void.TYPE);
        } else {
            mPagerTabs.setOnPageChangeListener(listener);
        }
    }

    /**
     * Only touch-driven swiping is affected; setCurrentItem still changes pages while the pager is
     * locked.
     */
    public void setScrollble(boolean scrollble) {
        if (PatchProxy.isSupport(new Object[]{new Byte(scrollble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 477, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(scrollble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 477, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mViewPager.setScrollble(scrollble);
        }
    }

    public NewDotPagerSlidingTabStrip getmPagerTabs() {
        return mPagerTabs;
    }

    /**
     * Returns false here, so this class uses TitlePagerAdapter with tabs on top, while a subclass
     * that returns true gets IconPagerAdapter with tabs at the bottom. init calls this from the
     * constructor, so an override runs before the subclass's own field initializers.
     */
    public boolean isIconPage() {
        return false;
    }

    private void init(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, 478, new Class[]{AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, 478, new Class[]{AttributeSet.class}, Void.TYPE);
            return;
        }
        this.mPagerTabs = new NewDotPagerSlidingTabStrip(this.mContext, attrs);
        // The tab strip needs an id because the pager's layout rules refer to it through getId().
        this.mPagerTabs.setId(R.id.pager_tab);
        this.mPagerTabs.setShouldExpand(true);
        if (isIconPage()) {
            this.mPagerAdapter = new IconPagerAdapter();
        } else {
            this.mPagerAdapter = new TitlePagerAdapter();
        }
        this.mViewPager = new ScrollViewPager(this.mContext, attrs);
        this.mViewPager.setId(R.id.pager_view);
        this.mViewPager.setAdapter(this.mPagerAdapter);
        if (isIconPage()) {
            // Icon tabs sit at the bottom, pager fills the space above them
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rule 12 is ALIGN_PARENT_BOTTOM; the pager then gets rule 10 (ALIGN_PARENT_TOP) and
            // rule 2 (ABOVE the strip's id), so it spans from the top edge down to the strip.
            params.addRule(12);
            addView(this.mPagerTabs, params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params2.addRule(10);
            params2.addRule(2, this.mPagerTabs.getId());
            addView(this.mViewPager, params2);
            return;
        }
        // Title tabs sit at the top, pager below them
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.addRule(10);
        addView(this.mPagerTabs, params3);
        RelativeLayout.LayoutParams params22 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Rule 3 is BELOW, anchored to the strip's id, so the pager starts directly under the
        // tabs.
        params22.addRule(3, this.mPagerTabs.getId());
        addView(this.mViewPager, params22);
    }
}
