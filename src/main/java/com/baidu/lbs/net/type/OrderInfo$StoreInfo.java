package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The store that took the order.
 */
public class OrderInfo$StoreInfo implements Serializable {
    public String shop_name;
    public String shop_address;
    public String location_shop;
}
