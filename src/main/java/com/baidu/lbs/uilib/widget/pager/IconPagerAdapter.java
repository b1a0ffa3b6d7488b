/*
 * Extends the title adapter so each page can also supply two icon resource ids and a raw count,
 * read from the matching PagerItemModel in the inherited list. All four lookups share one guard:
 * an index at or past the list's size, or a null entry, returns a fallback value instead of
 * reading the item. The getPageTitle override returns the model's title as it is, without the
 * count suffix the parent appends.
 */
package com.baidu.lbs.uilib.widget.pager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IconPagerAdapter extends TitlePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 0 when the index is past the end or the entry is null; 0 is also the model's default
     * when no id was set, so the two cases look the same.
     */
    public int getPageIconResIdN(int index) {
        PagerItemModel item;
        int iconId = 0;
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 487, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 487, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (index < this.mPageItems.size() && (item = this.mPageItems.get(index)) != null) {
            iconId = item.getIconResidN();
        }
        return iconId;
    }

    /**
     * Same lookup as getPageIconResIdN but for the S icon id, also falling back to 0.
     */
    public int getPageIconResIdS(int index) {
        PagerItemModel item;
        int iconId = 0;
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 488, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 488, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (index < this.mPageItems.size() && (item = this.mPageItems.get(index)) != null) {
            iconId = item.getIconResidS();
        }
        return iconId;
    }

    /**
     * The fallbacks differ: with two items, index 2 returns 0, while an item whose count was never
     * set returns its default of -1.
     */
    public int getPageCount(int index) {
        PagerItemModel item;
        int count = 0;
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 489, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 489, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (index < this.mPageItems.size() && (item = this.mPageItems.get(index)) != null) {
            count = item.getCount();
        }
        return count;
    }

    @Override // com.baidu.lbs.uilib.widget.pager.TitlePagerAdapter, android.support.v4.view.PagerAdapter
    public CharSequence getPageTitle(int index) {
        PagerItemModel item;
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 490, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 490, new Class[]{Integer.TYPE}, CharSequence.class);
        }
        // An item with a null title makes this method return null, because the empty string is
        // kept only for an index past the end or a null item.
        String title = "";
        if (index < this.mPageItems.size() && (item = this.mPageItems.get(index)) != null) {
            title = item.getTitle();
        }
        return title;
    }
}
