/*
 * Backs a ViewPager with a fixed array of IMTabEnum values, building one IMMsgListInnerFragment
 * per page from that value's tag. A null or empty array gives zero pages. getFragment finds a page
 * already attached by FragmentPagerAdapter through its "android:switcher" tag.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.im.IMMsgListInnerFragment;
import com.baidu.lbs.xinlingshou.model.IMTabEnum;

public class PagerIMTabAdapter extends FragmentPagerAdapter {
    private static transient IpChange $ipChange;

    private FragmentManager fragmentManager;

    /**
     * Fixed at construction; the page count never changes afterwards.
     */
    private final IMTabEnum[] tabs;

    public PagerIMTabAdapter(FragmentManager fm, IMTabEnum[] tabs) {
        super(fm);
        this.fragmentManager = fm;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        IpChange instantPatch = $ipChange;
        // position indexes the array directly, so it must lie in [0, getCount()).
        return AndroidInstantRuntime.support(instantPatch, "403489466") ? (Fragment)instantPatch.ipc$dispatch("403489466", new Object[]{this, Integer.valueOf(position)}) : IMMsgListInnerFragment.newInstance(tabs
            [position].tag);
    }

    @Override
    public int getCount() {
        IpChange instantPatch = $ipChange;
        return AndroidInstantRuntime.support(instantPatch, "1188970764") ? ((Integer)instantPatch.ipc$dispatch("1188970764", new Object[]{this})).intValue() : (CollectionUtil.isEmpty(tabs)
            ? 0 : tabs.length);
    }

    public Fragment getFragment(int containerViewId, int id) {
        IpChange instantPatch = $ipChange;
        // id must be the page's getItemId value, which by default is its position.
        return AndroidInstantRuntime.support(instantPatch, "-1960440132") ? (Fragment)instantPatch.ipc$dispatch("-1960440132", new Object[]{this, Integer.valueOf(containerViewId), Integer.valueOf(id)}) : fragmentManager
            .findFragmentByTag("android:switcher:" + containerViewId + ":" + id);
    }
}
