/*
 * Holds the display state of one window mode choice: its title, its detail text, whether it is
 * selected and whether the suggest marker shows. ViewShopWindowAiOrPerson.setdata reads all four
 * fields to fill its row.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.meituan.robust.ChangeQuickRedirect;

public class BeanShopWindowStyle {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String detail;
    private boolean isSelected;
    private boolean showSuggest;
    private String title;

    /**
     * The two boolean flags come first in the argument order, then the title, then the detail.
     */
    public BeanShopWindowStyle(boolean isSelected, boolean showSuggest, String title, String detail) {
        this.isSelected = isSelected;
        this.showSuggest = showSuggest;
        this.title = title;
        this.detail = detail;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isShowSuggest() {
        return this.showSuggest;
    }

    public void setShowSuggest(boolean showSuggest) {
        this.showSuggest = showSuggest;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
