package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The delivery fee line.
 */
public class OrderInfo$TakeoutCost implements Serializable {
    public String title;
    public String price;
}
