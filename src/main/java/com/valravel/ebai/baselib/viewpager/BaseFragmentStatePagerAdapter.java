/*
 * Pager adapter base that marks only the current page as visible, and holds back that marking
 * while the hosting fragment or activity is hidden. setPrimaryItem records the current page and
 * either shows it at once or sets a pending flag. The callback registered on the host fragment
 * clears that flag when the host becomes visible, and hides the page when the host goes invisible.
 */
package com.valravel.ebai.baselib.viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.baselib.fragment.BaseVisibilityFragment;
import com.valravel.ebai.baselib.fragment.FragmentVisibilityLifeCycle;

public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private BaseActivity mHostActivity;
    private BaseVisibilityFragment mHostFragment;
    /**
     * Page last passed to setPrimaryItem; the host callback shows or hides this page.
     */
    private Fragment mCurrentPrimaryItem = null ;
    private int mCurrentIndex;
    /**
     * True when the current page became primary while its host was hidden, so its onSelect is
     * still owed.
     */
    private boolean mSelectPending;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, BaseVisibilityFragment fragment, BaseActivity baseActivity) {
        super(fm);
        mHostFragment = fragment;
        mHostActivity = baseActivity;

        // With no host fragment no callback exists, so a page chosen while the activity was not
        // resumed stays hidden until another page becomes primary.
        if (mHostFragment != null) {
            mHostFragment.addFragmentVisibilityCallback(new FragmentVisibilityLifeCycle() {
                @Override
                public void onVisible() {
                    if (mCurrentPrimaryItem != null) {
                        // onSelect fires only for a selection made while hidden; a page already
                        // selected while visible just gets its flags restored.
                        if (mSelectPending && mCurrentPrimaryItem instanceof BaseFragment) {
                            ((BaseFragment) mCurrentPrimaryItem).onSelect();
                        }
                        mSelectPending = false;
                        mCurrentPrimaryItem.setMenuVisibility(true);
                        mCurrentPrimaryItem.setUserVisibleHint(true);
                    }
                }

                @Override
                public void onInvisible() {
                    if (mCurrentPrimaryItem != null) {
                        // Only the user-visible hint is cleared; menu visibility is left
                        // unchanged.
                        mCurrentPrimaryItem.setUserVisibleHint(false);
                    }
                }
            });
        }
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment newPrimary = (Fragment) object;
        Fragment oldPrimary = mCurrentPrimaryItem;
        mCurrentPrimaryItem = newPrimary;
        mCurrentIndex = position;
        // Repeat calls with the same page do nothing.
        if (newPrimary != oldPrimary) {
            if (oldPrimary != null) {
                oldPrimary.setMenuVisibility(false);
                oldPrimary.setUserVisibleHint(false);
            }
            if (newPrimary != null) {
                // The new page is only shown as visible while its host is visible
                boolean isVisible = false;
                // For example, selecting page 2 while the host fragment is hidden leaves it hidden
                // with mSelectPending true; onVisible then calls onSelect and shows it.
                if (mHostFragment != null) {
                    isVisible = mHostFragment.isFragmentVisible();
                } else if (mHostActivity != null) {
                    isVisible = mHostActivity.isResume;
                }
                mSelectPending = !isVisible;
                if (isVisible) {
                    if (newPrimary instanceof BaseFragment) {
                        ((BaseFragment)newPrimary).onSelect();
                    }
                    newPrimary.setMenuVisibility(true);
                    newPrimary.setUserVisibleHint(true);
                } else {
                    newPrimary.setMenuVisibility(false);
                    newPrimary.setUserVisibleHint(false);
                }
            }
        }
    }

}
