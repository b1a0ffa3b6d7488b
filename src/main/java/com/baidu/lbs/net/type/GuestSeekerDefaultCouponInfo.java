package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The suggested guest-seeking coupon: its name, start, amount, how many to send, the shops'
 * average order price, whether it may stack with other coupons (1) or not (0), and the shops.
 */
public class GuestSeekerDefaultCouponInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String coupon_name;
    public String coupon_start_time;
    public String coupon_amount_recom;
    public String coupon_send_recom;
    public String coupon_use_recom;
    public int is_support_conflict_coupon;
    public int total_shop_num;
    public City[] city_shop_list;
}
