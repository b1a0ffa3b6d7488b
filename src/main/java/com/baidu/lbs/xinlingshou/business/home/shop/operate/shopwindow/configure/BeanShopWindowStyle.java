/*
 * Holds the state of one option row as ViewShopWindowAiOrPerson.setdata reads it. selected drives
 * the check box, showSuggest drives the suggestion icon, and title and detail fill the two texts.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

/**
 * item样式实体bean
 */
public class BeanShopWindowStyle {
    private boolean selected;
    private boolean showSuggest;
    private String title;
    private String detail;

    /**
     * The fields are mutable, so selection can be flipped in place with setSelected and the row
     * refilled through setdata.
     */
    public BeanShopWindowStyle(boolean selected, boolean showSuggest, String title, String detail) {
        this.selected = selected;
        this.showSuggest = showSuggest;
        this.title = title;
        this.detail = detail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowSuggest() {
        return showSuggest;
    }

    public void setShowSuggest(boolean showSuggest) {
        this.showSuggest = showSuggest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
