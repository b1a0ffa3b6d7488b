/*
 * Plain holder for one pager page: the view shown as its content, an optional title, an optional
 * count and two icon resource ids, which the adapters read when building pages, tab titles and
 * icons.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class PagerItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no count; TitlePagerAdapter adds "(count)" only when the value is not -1, so a
     * count of 0 shows as "(0)".
     */
    private int count = -1;
    private View dataView;
    /**
     * Both icon ids default to 0, the same value IconPagerAdapter returns for a missing item.
     */
    private int iconResidN = 0;
    private int iconResidS = 0;
    private String title;

    /**
     * The title stays null, which TitlePagerAdapter shows as an empty string.
     */
    public PagerItemModel(View dataView) {
        this.dataView = dataView;
    }

    public PagerItemModel(View dataView, String title) {
        this.dataView = dataView;
        this.title = title;
    }

    public View getDataView() {
        return this.dataView;
    }

    public void setDataView(View dataView) {
        this.dataView = dataView;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIconResidN() {
        return this.iconResidN;
    }

    public void setIconResidN(int iconResidN) {
        this.iconResidN = iconResidN;
    }

    public int getIconResidS() {
        return this.iconResidS;
    }

    public void setIconResidS(int iconResidS) {
        this.iconResidS = iconResidS;
    }
}
