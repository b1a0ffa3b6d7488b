package me.ele.im.limoo.activity.extension;

/**
 * One button of the extension panel: its action, title and icon.
 */
public class PanelBtnItem {
    public String action;
    public String title;
    public String icon;

    public PanelBtnItem(String title, String icon, String action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }
}
