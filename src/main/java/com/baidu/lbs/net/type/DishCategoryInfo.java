package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A dish category of the shop's menu. */
public class DishCategoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String dish_category_id;
    public String supplier_dish_category_id;
    public String name;
    public String rank;
    public String wid;
    public String supplier_wid;
    public String menu_count;

    // set on the client: chosen in a list
    public boolean isSelected;
}
