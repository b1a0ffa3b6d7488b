package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * Kind of an order as shown on the phone (its code and label).
 */
public class OrderType implements Serializable {
    public String type;
    public String title;
}
