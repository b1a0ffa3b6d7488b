package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * A daily special being created: its rule, commodities, shops, dates (ms) and, unless
 * is_all_open_time is 1, the daily hours open_time to close_time.
 */
public class SpecialEventCreateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public DishBaseRule dish_base_rule = new DishBaseRule();
    public List dish_list;
    public List<Shop> shop_list;
    public long start_time;
    public long end_time;
    public int is_all_open_time;
    public String open_time;
    public String close_time;

    /**
     * How the special is billed (takeout_price_type 0 original price, 1 special price), whether it
     * stacks with other offers (is_conflict 0) or not (1), -1 for not chosen yet, and the limits
     * per order and per day.
     */
    public static class DishBaseRule implements Serializable {
        private static final long serialVersionUID = 1L;

        public int takeout_price_type = -1;
        public int is_conflict = -1;
        public int order_limit_num;
        public int day_limit_num;
    }
}
