/*
 * A ViewPager for photo pages that keeps up to three pages on each side of the current one built
 * and attached, so nearby pages are not recreated when the user swipes to them.
 */
package com.baidu.lbs.widget.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhotoViewPager(Context context) {
        super(context);
        setOffscreenPageLimit(3);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(3);
    }

    @Override
    public void setCurrentItem(int item) {
        // Delegates to ViewPager unless PatchProxy has a redirect for this id.
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 7116,
                new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 7116,
                    new Class[]{int.class}, Void.TYPE);
        } else {
            super.setCurrentItem(item);
        }
    }
}
