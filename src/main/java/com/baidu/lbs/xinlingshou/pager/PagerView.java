/*
 * Combines a PagerTitle tab row and a ScrollViewPager, inflated from the pager_view layout, into
 * one tabbed pager of Fragments. A tap on a tab goes through PagerView$2 into setCurPage and then
 * to the ViewPager. The ViewPager's page change comes back through PagerView$1, which updates
 * mCurPage, the tab highlight and the outside OnPageSelectListener. Callers must call
 * setViewPagerAdapter before setPageViews, and setTitle to build the tabs. Swiping starts
 * disabled.
 */
package com.baidu.lbs.xinlingshou.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.lbs.uilib.widget.pager.ScrollViewPager;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PagerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the adapter so setPageViews can hand pages to it; it is null until setViewPagerAdapter
     * is called.
     */
    private ViewFragmentPagerAdapter mAdapter;
    PagerTitle mPagerTitle;
    private ScrollViewPager mPager;
    private Context mContext;

    /**
     * Last page requested through setCurPage or reported by the ViewPager; shared with
     * PagerView$1.
     */
    int mCurPage = 0;

    /**
     * False by default, so setCurPage jumps to a page without a scroll animation.
     */
    private boolean mAnimatble = false;
    PagerView$OnPageSelectListener mOnPageSelectListener;

    /**
     * Both listeners are field initializers, so they exist before the constructors call init,
     * which registers them.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new PagerView$1(this);

    private PagerTitle$OnTitleSelectedListener mOnTitleSelectedListener = new PagerView$2(this);

    public PagerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Tab position i maps to page position i, so titles must come in the same order as the pages.
     */
    public void setTitle(TitleItem[] titles) {
        if (PatchProxy.isSupport(new Object[]{titles}, this, changeQuickRedirect, false, 7968, new Class[]{TitleItem[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titles}, this, changeQuickRedirect, false, 7968, new Class[]{TitleItem[].class}, Void.TYPE);
        } else {
            mPagerTitle.setTitle(titles);
        }
    }

    public void setOffscreenPageLimit(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 7969, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 7969, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Passed to the ViewPager, which keeps that many pages alive on each side of the
            // current one.
            mPager.setOffscreenPageLimit(count);
        }
    }

    public int getCurPage() {
        return mCurPage;
    }

    /**
     * Stores the page and moves the ViewPager; the tab highlight moves later, when the ViewPager
     * reports the selection to PagerView$1.
     */
    public void setCurPage(int curPage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(curPage)}, this, changeQuickRedirect, false, 7970, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(curPage)}, this, changeQuickRedirect, false, 7970, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mCurPage = curPage;
        mPager.setCurrentItem(mCurPage, mAnimatble);
    }

    public void setViewPagerAdapter(ViewFragmentPagerAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 7971, new Class[]{ViewFragmentPagerAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 7971, new Class[]{ViewFragmentPagerAdapter.class}, Void.TYPE);
            return;
        }
        mAdapter = adapter;
        mPager.setAdapter(adapter);
    }

    /**
     * Requires setViewPagerAdapter first, since the pages go into mAdapter.
     */
    public void setPageViews(List<Fragment> views) {
        if (PatchProxy.isSupport(new Object[]{views}, this, changeQuickRedirect, false, 7972, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{views}, this, changeQuickRedirect, false, 7972, new Class[]{List.class}, Void.TYPE);
        } else {
            mAdapter.setPages(views);
        }
    }

    /**
     * Array form of the same call, with the same requirement.
     */
    public void setPageViews(Fragment[] views) {
        if (PatchProxy.isSupport(new Object[]{views}, this, changeQuickRedirect, false, 7973, new Class[]{Fragment[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{views}, this, changeQuickRedirect, false, 7973, new Class[]{Fragment[].class}, Void.TYPE);
        } else {
            mAdapter.setPages(views);
        }
    }

    public void setOnPageSelectListener(PagerView$OnPageSelectListener listener) {
        mOnPageSelectListener = listener;
    }

    /**
     * Turns swiping on or off. initUI starts with it off, so until it is enabled, pages change
     * only through tabs or setCurPage.
     */
    public void setScrollble(boolean scrollble) {
        if (PatchProxy.isSupport(new Object[]{new Byte(scrollble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7974, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(scrollble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7974, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mPager.setScrollble(scrollble);
        }
    }

    public void setAnimatble(boolean animatble) {
        mAnimatble = animatble;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7975, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7975, new Class[0], Void.TYPE);
        } else {
            initUI();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7976, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7976, new Class[0], Void.TYPE);
        } else {
            // Inflates into this FrameLayout. The layout must hold a PagerTitle with id
            // pager_title and a ScrollViewPager with id viewpager, or the casts below fail.
            View root = View.inflate(mContext, R.layout.pager_view, this);
            mPagerTitle = (PagerTitle) root.findViewById(R.id.pager_title);

            mPager = (ScrollViewPager) root.findViewById(R.id.viewpager);
            // 设置滚动不可用
            mPager.setScrollble(false);
            // 禁止Pager滚动条显示
            mPager.setVerticalScrollBarEnabled(false);
            // 设置pager滑动事件
            mPager.setOnPageChangeListener(mOnPageChangeListener);
            // 设置标签item选择事件
            mPagerTitle.setOnTitleSelectedListener(mOnTitleSelectedListener);
        }
    }

    /**
     * Passes -1 as the count of the tab at tabIndex. tabIndex must lie within the titles given to
     * setTitle, because getCurrentTab returns null otherwise.
     */
    public void showRedDot(int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 7977, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 7977, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mPagerTitle.getCurrentTab(tabIndex).setCount(-1);
        }
    }

    /**
     * Passes 0 as the count of that tab, under the same index rule as showRedDot.
     */
    public void hideReDot(int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 7978, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tabIndex)}, this, changeQuickRedirect, false, 7978, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mPagerTitle.getCurrentTab(tabIndex).setCount(0);
        }
    }
}
