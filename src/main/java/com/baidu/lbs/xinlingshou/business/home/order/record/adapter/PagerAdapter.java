package com.baidu.lbs.xinlingshou.business.home.order.record.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.lbs.xinlingshou.business.home.order.record.ui.RecordOrderInnerFragment;

/**
 * Pages of the order-record pager: one RecordOrderInnerFragment a tab (completed and cancelled orders), each told its
 * tab index.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    public static final int PAGE_COUNT = 2;

    private final FragmentManager fm;

    public PagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return RecordOrderInnerFragment.newInstance(position);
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
