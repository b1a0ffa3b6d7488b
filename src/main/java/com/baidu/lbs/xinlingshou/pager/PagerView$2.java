/*
 * Links a tab tap to the pager: PagerView.setCurPage moves the ViewPager, and its page change then
 * comes back through PagerView$1 to update the tabs and the outside listener.
 */
package com.baidu.lbs.xinlingshou.pager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PagerView$2 implements PagerTitle$OnTitleSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PagerView mPagerView;

    PagerView$2(PagerView pagerView) {
        this.mPagerView = pagerView;
    }

    public void onTitleSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7967, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7967, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mPagerView.setCurPage(position);
        }
    }
}
