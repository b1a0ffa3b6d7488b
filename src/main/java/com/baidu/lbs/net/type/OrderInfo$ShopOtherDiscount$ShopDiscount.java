package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One discount entry of the shop or customer discount lists.
 */
public class OrderInfo$ShopOtherDiscount$ShopDiscount implements Serializable {
    public String title;
    public String price;
    public String desc;
}
