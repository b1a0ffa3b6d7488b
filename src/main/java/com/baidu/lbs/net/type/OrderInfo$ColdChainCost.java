/*
 * A title and price pair, both kept as strings, that OrderInfo holds in its cold_chain_cost field;
 * the constructor binds it to the OrderInfo it belongs to.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$ColdChainCost implements Serializable {
    
    public String title;
    public String price;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$ColdChainCost(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
