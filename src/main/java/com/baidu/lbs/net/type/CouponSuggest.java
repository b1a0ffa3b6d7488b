package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The server's suggestion for a new coupon: its name and type, whether it may stack with other
 * coupons (1) or not (0), the limits of each field, and the shops that may join, by coupon kind.
 */
public class CouponSuggest implements Serializable {
    private static final long serialVersionUID = 1L;

    public String activity_name;
    public String coupon_type_name;
    public int is_support_conflict_coupon;
    public LimitTipList limit_tip_list;
    public CityList zhiling;
    public CityList manfan;
    public CityList newuser;
    public CityList intelligent;

    /** The limits of the coupon's fields; day counts are 0 when unlimited. */
    public static class LimitTipList implements Serializable {
        private static final long serialVersionUID = 1L;

        public LimitTipItem amount_limit;
        public LimitTipItem use_rule;
        public LimitTipItem return_rule;
        public LimitTipItem sum_stock_limit;
        public LimitTipItem day_stock_limit;
        public LimitTipItem coupon_start_time;
        public LimitTipItem coupon_end_time;
        public int day_limit;
        public int receive_day_limit;
    }

    /** The range a field may take, the suggested value and the tip shown when out of range. */
    public static class LimitTipItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public int lower_limit;
        public int upper_limit;
        public int suggest_price;
        public String tip;
    }
}
