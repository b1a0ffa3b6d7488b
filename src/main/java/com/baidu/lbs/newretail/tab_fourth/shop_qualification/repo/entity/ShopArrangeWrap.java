package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

/**
 * One row of the shop category picker: either a header (tag 1, with its desc text) or a category
 * (tag 0) with its id and name and whether it is selected and whether it is the primary one.
 */
public class ShopArrangeWrap {
    private int tag;
    private String desc;
    private String id;
    private String name;
    private boolean selected;
    private boolean primary;

    /** A header row: tag marks its view type, desc is the text it shows. */
    public ShopArrangeWrap(int tag, String desc) {
        this.tag = tag;
        this.desc = desc;
    }

    /** A category row. */
    public ShopArrangeWrap(String id, String name, boolean selected, boolean primary) {
        this.tag = 0;
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.primary = primary;
    }

    public int getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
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

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
