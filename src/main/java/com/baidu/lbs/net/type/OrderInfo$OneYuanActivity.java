package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The one-yuan promotion line of the order.
 */
public class OrderInfo$OneYuanActivity implements Serializable {
    public String title;
    public String price;
}
