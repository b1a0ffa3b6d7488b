/*
 * Handles a tap on one tab of a PagerTitle. It reads the tab's position from the Integer tag that
 * buildPagerTitle stored on it. If that position differs from the current page, it moves the
 * highlight to it and tells the title's listener.
 */
package com.baidu.lbs.xinlingshou.pager;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PagerTitle$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PagerTitle mPagerTitle;

    PagerTitle$1(PagerTitle pagerTitle) {
        this.mPagerTitle = pagerTitle;
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7957, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7957, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Object tag = view.getTag();
        // Views without an Integer tag are ignored.
        if (tag instanceof Integer) {
            int position = ((Integer) tag).intValue();
            //如果所选的标签就是当前的标签，则不执行操作
            if (this.mPagerTitle.mCurPage != position) {
                this.mPagerTitle.setCurPage(position);
                this.mPagerTitle.notifyTitleSelected(position);
            }
        }
    }
}
