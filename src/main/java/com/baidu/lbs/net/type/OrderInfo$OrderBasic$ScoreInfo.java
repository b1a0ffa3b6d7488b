package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The rating the customer gave the order.
 */
public class OrderInfo$OrderBasic$ScoreInfo implements Serializable {
    public String score;
    public String title;
}
