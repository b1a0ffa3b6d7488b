package com.baidu.lbs.net.type;

/** New rank of one dish category, sent when the categories are reordered. */
public class DishCategorySortParams {
    public String dish_category_id;
    public String rank;
}
