package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The customer's rating of the order.
 */
public class OrderInfo$OrderComment implements Serializable {
    public String score;
    public String content;
}
