/*
 * Provides the two pages of the claim screen: the claimable orders opened from the claim center,
 * then the claim records. getFragment finds a page that is already added by the tag built from a
 * position and an OrderEnum index.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.lbs.xinlingshou.business.card.claim.fragment.OrderClaimFragment;
import com.baidu.lbs.xinlingshou.business.card.claim.fragment.OrderClaimRecordFragment;
import com.baidu.lbs.xinlingshou.model.OrderEnum;

public class ClaimPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;

    public ClaimPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Page 0 uses the factory with the claim-center source flag; page 1 is a new record
            // fragment.
            return OrderClaimFragment.getInstance(OrderClaimFragment.fromClaimCenter);
        } else if (position == 1) {
            return new OrderClaimRecordFragment();
        } else {
            return null;
        }
    }

    public Fragment getFragment(int position, OrderEnum tab) {
        // The tag follows FragmentPagerAdapter's "android:switcher:" pattern, with position in the
        // first slot and tab.index in the second. The result is null when no fragment carries it.
        return fm.findFragmentByTag("android:switcher:" + position + ":" + tab.index);
    }

    @Override
    public int getCount() {
        // Fixed at two, so the pager asks getItem only for positions 0 and 1.
        return 2;
    }
}
