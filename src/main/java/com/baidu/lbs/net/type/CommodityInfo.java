package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * A commodity that a daily special can be set on. is_disabled 1 means it can't be picked
 * (disabled_reason says why); rule_price and day_stock are the special's price and daily stock.
 */
public class CommodityInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String dish_id;
    public String dish_name;
    public String orig_price;
    public String left_num;
    public int is_disabled;
    public String disabled_reason;
    public String rule_price;
    public String day_stock;

    // set on the client: picked in the list
    public boolean is_chosen;
}
