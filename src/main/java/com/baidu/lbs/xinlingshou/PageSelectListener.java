/*
 * Keeps the foreground flags of the four home fragments in step with the pager. The fragment at
 * the selected position gets onSelect and setIsForeground(true), and the other three get false.
 * Positions must match the fragment order in HomeActivity.initUI; a position outside 0..3 changes
 * nothing.
 */
package com.baidu.lbs.xinlingshou;

import com.baidu.lbs.xinlingshou.pager.PagerView$OnPageSelectListener;

class PageSelectListener implements PagerView$OnPageSelectListener{
    final HomeActivity homeActivity;

    PageSelectListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // onSelect runs before the flags change, so inside onSelect the fragment still sees its
        // previous foreground state. Example: selecting position 2 calls
        // mStoreOperateFragment.onSelect(), sets it to true and sets the other three to false.
        if (position == 0) {
            homeActivity.mNewOrderFragment.onSelect();
            homeActivity.mNewOrderFragment.setIsForeground(true);
            homeActivity.mFragmentOrderRecord.setIsForeground(false);
            homeActivity.mStoreOperateFragment.setIsForeground(false);
            homeActivity.mManageFragment.setIsForeground(false);
        } else if (position == 1) {
            homeActivity.mFragmentOrderRecord.onSelect();
            homeActivity.mNewOrderFragment.setIsForeground(false);
            homeActivity.mFragmentOrderRecord.setIsForeground(true);
            homeActivity.mStoreOperateFragment.setIsForeground(false);
            homeActivity.mManageFragment.setIsForeground(false);
        } else if (position == 2) {
            homeActivity.mStoreOperateFragment.onSelect();
            homeActivity.mStoreOperateFragment.setIsForeground(true);
            homeActivity.mNewOrderFragment.setIsForeground(false);
            homeActivity.mFragmentOrderRecord.setIsForeground(false);
            homeActivity.mManageFragment.setIsForeground(false);
        } else if (position == 3) {
            homeActivity.mManageFragment.onSelect();
            homeActivity.mNewOrderFragment.setIsForeground(false);
            homeActivity.mFragmentOrderRecord.setIsForeground(false);
            homeActivity.mStoreOperateFragment.setIsForeground(false);
            homeActivity.mManageFragment.setIsForeground(true);
        }

    }
}
