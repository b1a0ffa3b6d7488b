/*
 * Supplies a ViewPager with exactly two pages, each a ShopwindowListFragment built with index 0 or
 * 1, and lets callers get a page back from the FragmentManager once it exists. getItem runs only
 * when the manager has no fragment for a position yet. getFragment does not create anything: it
 * looks the page up by the tag FragmentPagerAdapter gives each page it adds, "android:switcher:"
 * plus the pager id, a colon and the item id. So it returns null until the pager has built that
 * position.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ShopwindowPagerAdapter extends FragmentPagerAdapter {
    private static transient IpChange $ipChange;

    private FragmentManager fragmentManager;

    public ShopwindowPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // When AndroidInstantRuntime.support reports that the IpChange handles this key, the call
        // and its arguments go to ipc$dispatch and its result is returned, so the body below is
        // skipped; every method here starts with the same check.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1275264370")) {
            return (Fragment) ipChange.ipc$dispatch("1275264370", new Object[]{this, position});
        }
        // Position maps straight to the fragment's index argument, so page 0 gets newInstance(0)
        // and page 1 gets newInstance(1); any other position gets null.
        switch (position) {
            case 0:
                return ShopwindowListFragment.newInstance(0);
            case 1:
                return ShopwindowListFragment.newInstance(1);
            default:
                return null;
        }
    }

    /**
     * 由父容器ViewPager和ShopwindowPagerAdapter共同生成的id，可通过getItemId获得
     * 故可通过ViewPager的id和ShopwindowPagerAdapter的itemId确定一个Fragment
     *
     * @param containerId viewPager.getId()
     * @param position    viewPager.getAdapter().getItemId()
     */
    public ShopwindowListFragment getFragment(int containerId, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1248805996")) {
            return (ShopwindowListFragment) ipChange.ipc$dispatch("1248805996", new Object[]{this, containerId, position});
        }
        // findFragmentByTag returns null if the pager has not yet added this page, and the cast
        // passes that null through unchanged.
        ShopwindowListFragment fragment = (ShopwindowListFragment) fragmentManager.findFragmentByTag
                ("android:switcher:" + containerId + ":" + position);
        return fragment;
    }

    @Override
    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-319652524")) {
            return (Integer) ipChange.ipc$dispatch("-319652524", new Object[]{this});
        }
        // Must match the cases in getItem: raising it to 3 without a new case would make getItem
        // return null for position 2.
        return 2;
    }
}
