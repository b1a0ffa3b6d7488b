/*
 * Keeps PagerView in step when the ViewPager reports a newly selected page. It stores the position
 * in mCurPage, moves the tab highlight to it, then passes it to the outside OnPageSelectListener
 * if one is set. Scroll progress and scroll state events are ignored.
 */
package com.baidu.lbs.xinlingshou.pager;

import android.support.v4.view.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PagerView$1 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PagerView mPagerView;

    PagerView$1(PagerView pagerView) {
        this.mPagerView = pagerView;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7966, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7966, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mPagerView.mCurPage = position;
        // This is how the tab row follows both swipes and PagerView.setCurPage calls.
        this.mPagerView.mPagerTitle.setCurPage(this.mPagerView.mCurPage);
        if (this.mPagerView.mOnPageSelectListener != null) {
            this.mPagerView.mOnPageSelectListener.onPageSelected(position);
        }
    }
}
