package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The packing box fee line.
 */
public class OrderInfo$OrderMealFee implements Serializable {
    public String title;
    public String price;
    public String user_payed_price;
}
