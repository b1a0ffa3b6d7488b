/*
 * PagerAdapter backed by a list of PagerItemModel entries, where each page is the model's view.
 * setPageItems replaces the list and notifies the pager. instantiateItem adds a page's view to the
 * container and returns that view as the page key, which isViewFromObject matches by identity and
 * destroyItem removes. Titles combine the model's title and count, and getItemPosition makes the
 * pager rebuild every page after each notification.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TitlePagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPager mViewPager;
    /**
     * The adapter owns this list: setPageItems copies the entries into it, so later changes to the
     * caller's list do not show up here.
     */
    protected List<PagerItemModel> mPageItems = new ArrayList();

    public void setPageItems(List<PagerItemModel> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 525, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 525, new Class[]{List.class}, Void.TYPE);
        } else if (items != null) {
            this.mPageItems.clear();
            this.mPageItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public CharSequence getPageTitle(int index) {
        PagerItemModel item;
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 526, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 526, new Class[]{Integer.TYPE}, CharSequence.class);
        }
        // Example: title "Orders" with count 3 gives "Orders(3)", a null title with count 3 gives
        // "(3)", and count -1 leaves just the title; an index past the end returns "".
        String title = "";
        if (index < this.mPageItems.size() && (item = this.mPageItems.get(index)) != null) {
            if (item.getTitle() != null) {
                title = item.getTitle();
            }
            if (item.getCount() != -1) {
                title = title + "(" + item.getCount() + ")";
            }
        }
        return title;
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 527, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 527, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        }
        // With no items, or a null view for this page, the method returns null and nothing is
        // added to the container.
        if (this.mPageItems.size() <= 0 || this.mPageItems.get(position).getDataView() == null) {
            return null;
        }
        // addView requires the page view to have no parent yet, and the same instance is returned
        // as the page key.
        container.addView(this.mPageItems.get(position).getDataView());
        return this.mPageItems.get(position).getDataView();
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 528, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 528, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Exceptions from the removal are printed and swallowed, so a stale page never
        // aborts the pager's teardown.
        try {
            // Only View keys are removed, so a null key returned by instantiateItem is skipped.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 529, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 529, new Class[0], Integer.TYPE)).intValue();
        }
        // Equal to the list size; an empty list gives 0.
        int count = 0;
        if (this.mPageItems.size() > 0) {
            count = this.mPageItems.size();
        }
        return count;
    }

    // POSITION_NONE: pages are rebuilt on every notifyDataSetChanged
    @Override // android.support.v4.view.PagerAdapter
    public int getItemPosition(Object object) {
        return -2;
    }
}
