package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * Crowd-sourced delivery state of an order.
 */
public class OrderCrowdSourcingInfo implements Serializable {
    public String op_status;
    public String delivery_fee;
    public boolean is_show;
}
