package com.baidu.lbs.net.type;

/** New rank of one dish in its category, sent when the dishes are reordered. */
public class DishMenuSortParams {
    public String dish_id;
    public String dish_category_id;
    public String rank;
}
