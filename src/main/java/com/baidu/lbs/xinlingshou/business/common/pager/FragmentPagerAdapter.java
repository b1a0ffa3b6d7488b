package com.baidu.lbs.xinlingshou.business.common.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen's tab pages, in tab order. The home's off-screen limit of 5 keeps every tab's
 * fragment alive, so moving between tabs keeps their state; a new adapter's pages replace the old
 * adapter's, whose fragments are destroyed.
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private final Context context;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /** Copies the pages, so later changes to the caller's list do not alter them. */
    public void setPages(List<Fragment> pages) {
        fragments.clear();
        if (pages != null) {
            fragments.addAll(pages);
        }
        notifyDataSetChanged();
    }

    public void setPages(Fragment[] pages) {
        setPages(pages == null ? null : Arrays.asList(pages));
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
