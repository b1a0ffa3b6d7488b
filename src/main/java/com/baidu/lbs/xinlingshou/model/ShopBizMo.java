package com.baidu.lbs.xinlingshou.model;

/**
 * A business form (the kind of shop) that a shop can be filed under, as the business-form list returns it; id "-1" is the list's "please choose" entry.
 */
public class ShopBizMo {
    public String id;
    public String name;

    public ShopBizMo() {
    }

    public ShopBizMo(String id, String name) {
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
