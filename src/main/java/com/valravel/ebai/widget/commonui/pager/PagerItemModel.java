/*
 * Holds one page's fragment together with its tab title, badge count and two drawable ids, which
 * the pager adapters read when they build pages and tabs.
 */
package com.valravel.ebai.widget.commonui.pager;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

public class PagerItemModel {
    // 具体详细内容界面
    private Fragment dataView;
    // 对应title
    private String title;

    // 上面红色角标展示信息
    private int count = -1;
    // 图标索引
    private @DrawableRes
    int iconResidN = 0;
    // 图标选中索引
    private @DrawableRes
    int iconResidS = 0;

    /**
     * Leaves the title null, which TitlePagerAdapter shows as an empty string before any count
     * suffix.
     */
    public PagerItemModel(Fragment dataView) {
        this.dataView = dataView;
    }

    public PagerItemModel(Fragment dataView, String title) {
        this.dataView = dataView;
        this.title = title;
    }

    public Fragment getDataView() {
        return dataView;
    }

    public void setDataView(Fragment dataView) {
        this.dataView = dataView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    /**
     * Passing -1 removes the "(n)" suffix that TitlePagerAdapter adds to the title, and any other
     * value, 0 included, is shown, e.g. "(0)".
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getIconResidN() {
        return iconResidN;
    }

    public void setIconResidN(int iconResidN) {
        this.iconResidN = iconResidN;
    }

    public int getIconResidS() {
        return iconResidS;
    }

    public void setIconResidS(int iconResidS) {
        this.iconResidS = iconResidS;
    }
}
