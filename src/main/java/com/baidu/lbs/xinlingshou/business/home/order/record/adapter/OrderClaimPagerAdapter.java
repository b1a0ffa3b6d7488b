package com.baidu.lbs.xinlingshou.business.home.order.record.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.lbs.xinlingshou.business.home.order.record.ui.RecordOrderClaimInnerFragment;

/**
 * Pages of the order-record pager: one RecordOrderClaimInnerFragment a tab (claimable, claiming, claim succeeded and claim failed), each told its
 * tab index.
 */
public class OrderClaimPagerAdapter extends FragmentPagerAdapter {

    public static final int PAGE_COUNT = 4;

    private final FragmentManager fm;

    public OrderClaimPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return RecordOrderClaimInnerFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * The page at position once the pager has created it, else null. FragmentPagerAdapter tags
     * each page "android:switcher:<viewId>:<position>".
     */
    public Fragment getFragment(int viewId, int position) {
        return fm.findFragmentByTag("android:switcher:" + viewId + ":" + position);
    }
}
