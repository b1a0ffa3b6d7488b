package me.ele.im.uikit.bean;

import java.util.Map;

/**
 * One shortcut above the chat input: its label, look, and what a tap sends or opens (msgType).
 */
public class ShortCutBean {
    public String desc;
    public int msgType;
    public String actionUrl;
    public String iconUrl;
    public String titleColor;
    public String bgColor;
    public String bgFrameColor;
    public String msgContent;
    public String extension;
    public Map<String, Object> extra;
    public boolean beShowRedPoint;
    public boolean needClientSend;
    public int shortcutCode;
}
