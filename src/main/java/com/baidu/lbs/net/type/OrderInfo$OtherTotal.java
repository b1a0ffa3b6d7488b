/*
 * A title and price string pair held by OrderInfo.other_total_cost, bound to its owning OrderInfo.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$OtherTotal implements Serializable {
    
    public String title;
    public String price;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$OtherTotal(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
