/*
 * Backs a ViewPager with one IMMsgListInnerFragment per IMTabList entry, each built with the
 * single tabType shared by every page. The page count follows the list, and a null or empty list
 * gives no pages. refreshData swaps the list and type and notifies the pager. clear removes the
 * fragments FragmentPagerAdapter has already attached under its
 * "android:switcher:<containerId>:<itemId>" tags. Once they are gone, the pager cannot reuse an
 * old fragment by tag and calls getItem again for each page.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.im.IMMsgListInnerFragment;
import com.baidu.lbs.xinlingshou.im.model.IMTabList;

import java.util.List;

public class PagerIMCategaryTabAdapter extends FragmentPagerAdapter {
    private static transient IpChange $ipChange;

    private FragmentManager fragmentManager;

    /**
     * Only used inside clear and reset to null after the commit, so each clear starts a fresh
     * transaction.
     */
    private FragmentTransaction transaction;

    private List<IMTabList> tabList;

    private int tabType;

    public PagerIMCategaryTabAdapter(FragmentManager fm, List<IMTabList> tabList, int tabType) {
        super(fm);
        this.fragmentManager = fm;
        this.tabList = tabList;
        this.tabType = tabType;
    }

    @Override
    public Fragment getItem(int position) {
        // Each method first asks $ipChange whether it handles this key; if so the call is
        // dispatched there and the body is skipped.
        IpChange instantPatch = $ipChange;
        return AndroidInstantRuntime.support(instantPatch, "1493429066") ? (Fragment)instantPatch.ipc$dispatch("1493429066", new Object[]{this, Integer.valueOf(position)}) : IMMsgListInnerFragment.newInstance(tabList
            .get(position), tabType);
    }

    @Override
    public int getCount() {
        IpChange instantPatch = $ipChange;
        return AndroidInstantRuntime.support(instantPatch, "659417724") ? ((Integer)instantPatch.ipc$dispatch("659417724", new Object[]{this})).intValue() : (CollectionUtil.isEmpty(tabList)
            ? 0 : tabList.size());
    }

    public Fragment getFragment(int containerViewId, int id) {
        IpChange instantPatch = $ipChange;
        // The tag matches the one FragmentPagerAdapter gives an item it attaches, so id must be
        // that item's getItemId value, which by default is its position.
        return AndroidInstantRuntime.support(instantPatch, "-2078162900") ? (Fragment)instantPatch.ipc$dispatch("-2078162900", new Object[]{this, Integer.valueOf(containerViewId), Integer.valueOf(id)}) : fragmentManager
            .findFragmentByTag("android:switcher:" + containerViewId + ":" + id);
    }

    public void clear(ViewGroup container) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-48422054")) {
            instantPatch.ipc$dispatch("-48422054", new Object[]{this, container});
            return;
        }
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Only positions in the current tabList are looked up, so call this before refreshData
        // installs a shorter list; tabList must not be null here.
        for (int i = 0; i < tabList.size(); i++) {
            long id = getItemId(i);
            Fragment fragment = getFragment(container.getId(), (int)id);
            if (fragment != null) { transaction.remove(fragment); }
        }
        // Runs synchronously and does not throw if the activity state is already saved.
        transaction.commitNowAllowingStateLoss();
        transaction = null;
    }

    public void refreshData(List<IMTabList> tabList, int tabType) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1559439729")) {
            instantPatch.ipc$dispatch("-1559439729",
                new Object[]{this, tabList, Integer.valueOf(tabType)});
            return;
        }
        this.tabList = tabList;
        this.tabType = tabType;
        // Under the default getItemPosition, pages whose fragments are still attached keep them;
        // clear them first to rebuild with the new data.
        notifyDataSetChanged();
    }
}
