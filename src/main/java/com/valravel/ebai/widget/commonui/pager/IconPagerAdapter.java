/*
 * Adds per-page icon ids and a count to the title adapter, reading each value straight from the
 * PagerItemModel at that position for tab strips that query through IconTabProvider.
 */
package com.valravel.ebai.widget.commonui.pager;

import androidx.fragment.app.FragmentManager;

public class IconPagerAdapter extends TitlePagerAdapter implements PagerSlidingTabStrip.IconTabProvider  {

    public IconPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getPageIconResIdN(int position) {
        // A position past the end of the list, or a null item, yields 0, which is also
        // PagerItemModel's default when no icon is set.
        if (position < mPageItems.size()) {
            PagerItemModel bean = mPageItems.get(position);
            if (bean != null) {
                return bean.getIconResidN();
            }
        }
        return 0;
    }

    @Override
    public int getPageIconResIdS(int position) {
        if (position < mPageItems.size()) {
            PagerItemModel bean = mPageItems.get(position);
            if (bean != null) {
                return bean.getIconResidS();
            }
        }
        return 0;
    }

    @Override
    public int getPageCount(int position) {
        // Returns the raw count, which is -1 for items whose count was never set.
        if (position < mPageItems.size()) {
            PagerItemModel bean = mPageItems.get(position);
            if (bean != null) {
                return bean.getCount();
            }
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike the parent, this adds no "(count)" suffix, and a null title is returned as null
        // rather than "".
        if (position < mPageItems.size()) {
            PagerItemModel bean = mPageItems.get(position);
            if (bean != null) {
                return bean.getTitle();
            }
        }
        return "";
    }
}
