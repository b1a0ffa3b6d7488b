/*
 * Serves a fixed list of ready-made views to a ViewPager, one page per view. instantiateItem adds
 * the view at the requested position to the container and returns that same view as the page key.
 * isViewFromObject matches pages to keys by identity, and destroyItem removes the view again. So
 * each view sits in the container only while the pager keeps its page. A null list gives zero
 * pages.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AdapterForBigImage extends PagerAdapter {

    /**
     * When this is set and PatchProxy reports the method as patched, the method returns the
     * dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and not copied. After its contents change, the pager must be told through
     * notifyDataSetChanged.
     */
    public List<View> mList;
    public Context mContext;

    public AdapterForBigImage(Context context, List<View> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5215, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5215, new Class[0], Integer.TYPE);
        }
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The returned key is the view itself, so a plain reference comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 5216, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 5216, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }
        // The view must not already have a parent, or addView throws. destroyItem removing it
        // keeps it free for the next time this page is created.
        container.addView(mList.get(position));
        return mList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), o}, this, changeQuickRedirect, false, 5217, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), o}, this, changeQuickRedirect, false, 5217, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        container.removeView((View) o);
    }
}
