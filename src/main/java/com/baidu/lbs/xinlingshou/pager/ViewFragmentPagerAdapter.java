/*
 * Supplies a ViewPager with Fragments from a list it owns, using FragmentStatePagerAdapter to
 * manage them. Both setPages forms replace the list in order and then notify the pager. Because
 * getItemPosition answers POSITION_NONE, that notice makes the pager drop every existing page and
 * ask for each one again through getItem.
 */
package com.baidu.lbs.xinlingshou.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ViewFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's own copy of the pages, so later changes to a caller's list do not affect it.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public ViewFragmentPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public void setPages(List<Fragment> views) {
        if (PatchProxy.isSupport(new Object[]{views}, this, changeQuickRedirect, false, 7979, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{views}, this, changeQuickRedirect, false, 7979, new Class[]{List.class}, Void.TYPE);
        } else {
            // Clearing first makes a second call replace the pages rather than append; the notify
            // afterwards makes the pager read getCount again.
            mFragments.clear();
            mFragments.addAll(views);
            notifyDataSetChanged();
        }
    }

    public void setPages(Fragment[] views) {
        if (PatchProxy.isSupport(new Object[]{views}, this, changeQuickRedirect, false, 7980, new Class[]{Fragment[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{views}, this, changeQuickRedirect, false, 7980, new Class[]{Fragment[].class}, Void.TYPE);
            return;
        }
        mFragments.clear();

        // Copies in array order, so element i becomes page position i.
        for (int i = 0; i < views.length; i++) {
            mFragments.add(views[i]);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7981, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7981, new Class[0], Integer.TYPE)).intValue() : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions from 0 to getCount()-1, which keeps this lookup in
        // range.
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7982, new Class[]{Integer.TYPE}, Fragment.class) ? (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7982, new Class[]{Integer.TYPE}, Fragment.class) : mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setPages so the pager shows the current list.
        return POSITION_NONE;
    }
}
