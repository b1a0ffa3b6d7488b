/*
 * Supplies a ViewPager with fragments from its own copy of a PagerItemModel list, and builds each
 * tab title from the item's title and count.
 */
package com.valravel.ebai.widget.commonui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitlePagerAdapter extends FragmentPagerAdapter {

    protected List<PagerItemModel> mPageItems = new ArrayList<>();

    /**
     * 马上设置数据
     *
     * @param items
     */
    public void setPageItems(List<PagerItemModel> items) {
        // A null list is ignored and the old pages stay, while an empty list clears them. Items
        // are copied in, so later edits to the caller's list show only after another call.
        if (items != null) {
            mPageItems.clear();
            mPageItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public TitlePagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < mPageItems.size()) {
            PagerItemModel item = mPageItems.get(position);
            if (item != null) {
                String title = item.getTitle() != null ? item.getTitle() : "";
                // For example, title "Orders" with count 3 gives "Orders(3)", count -1 gives
                // "Orders", and a null title with count 0 gives "(0)".
                if (item.getCount() != -1) {
                    title += "(" + item.getCount() + ")";
                }
                return title;
            }
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return mPageItems.get(position).getDataView();
    }

    @Override
    public int getCount() {
        return mPageItems.size() > 0 ? mPageItems.size() : 0;
    }

    /**
     * Because super.destroyItem is never called, FragmentPagerAdapter does not detach a page's
     * fragment once it has been created.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的Fragment
    }
}
