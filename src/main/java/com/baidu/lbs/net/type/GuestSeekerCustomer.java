package com.baidu.lbs.net.type;

import java.io.Serializable;

/** How many guests the picked shops can reach, their average order price and the coupon amount. */
public class GuestSeekerCustomer implements Serializable {
    private static final long serialVersionUID = 1L;

    public String customer_num;
    public String kedan_price;
    public String coupon_amount;
}
