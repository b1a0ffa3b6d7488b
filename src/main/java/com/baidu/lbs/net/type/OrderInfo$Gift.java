/*
 * One gift line with a name, an int amount and a unit string, bound to its owning OrderInfo;
 * OrderInfo$ReturnGifts keeps these in its list.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$Gift implements Serializable {
    
    public String name;
    public int amount;
    public String unit;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$Gift(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
