package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The server's suggestion for a new daily special: whether the shop has set its rule already
 * (is_set_rule 1, then dish_base_rule holds it), whether it may be changed (is_modified 1), the
 * ranges of the per-order and per-day limits and of the commodity count, and the shops by city.
 */
public class SpecialEventSuggestInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int is_set_rule;
    public int is_modified;
    public SpecialEventCreateInfo.DishBaseRule dish_base_rule;
    public SpecialEventLimit order_limit_num;
    public SpecialEventLimit day_limit_num;
    public SpecialEventLimit dish_limit_num;
    public CityList city_shop_list;
}
