package com.baidu.lbs.xinlingshou.model;

/**
 * A shop category (what the shop sells) that a shop can be filed under, as the category list returns it; id "-1" is the list's "please choose" entry.
 */
public class ShopCategoryMo {
    public String id;
    public String name;

    public ShopCategoryMo() {
    }

    public ShopCategoryMo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
