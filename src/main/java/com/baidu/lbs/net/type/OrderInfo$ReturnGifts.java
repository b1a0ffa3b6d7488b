/*
 * A titled gift list with an int total; OrderInfo uses this type for three fields. total is stored
 * on its own and is not taken from list.size().
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class OrderInfo$ReturnGifts implements Serializable {
    
    public String title;
    public List<OrderInfo$Gift> list;
    public int total;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$ReturnGifts(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
