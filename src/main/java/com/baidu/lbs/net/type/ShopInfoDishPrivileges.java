package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * Whether the shop may set dish prices now, and the window in which that is forbidden.
 */
public class ShopInfoDishPrivileges implements Serializable {
    public int is_forbidden_set_dish_price;
    public String dish_forbidden_start_time;
    public String dish_forbidden_end_time;
    public String dish_forbidden_last_day;
}
