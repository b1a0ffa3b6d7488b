/*
 * Mutable holder for one shortcut entry, with display text, background and foreground colour
 * strings, an icon and a scheme. Each is a plain String with no checking. LIMShortCutAdapter reads
 * only the text when binding an item.
 */
package me.ele.im.uikit.bean;

public class LIMShortCutBean {
    private String text;
    private String backGround;
    private String foregroundColor;
    private String icon;
    private String scheme;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackGround() {
        return backGround;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
