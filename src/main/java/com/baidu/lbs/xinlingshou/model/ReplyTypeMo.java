package com.baidu.lbs.xinlingshou.model;

/**
 * A review type that auto-reply can be switched on for (good, medium, bad), with whether it is
 * picked in the type list.
 */
public class ReplyTypeMo {
    private String name;
    private boolean selected;
    private String type;

    public ReplyTypeMo(String name, boolean selected, String type) {
        this.name = name;
        this.selected = selected;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }
}
