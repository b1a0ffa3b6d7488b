package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import java.io.Serializable;

/**
 * One row of the shop arrangement (business category) edit list: either a title row (tag 1, with
 * its text in desc) or a category the shop can pick (tag 0), which may be selected and primary.
 */
public class ShopArrangeWrap implements Serializable {

    private int tag;
    private String desc;
    private String id;
    private String name;
    private boolean selected;
    private boolean primary;

    /** A title row. */
    public ShopArrangeWrap(int tag, String desc) {
        this.tag = tag;
        this.desc = desc;
    }

    /** A category row. */
    public ShopArrangeWrap(String id, String name, boolean selected, boolean primary) {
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
