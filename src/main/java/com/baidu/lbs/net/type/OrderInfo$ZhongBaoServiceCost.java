/*
 * Title, price and description strings held by OrderInfo.zhongbao_service_cost, bound to the
 * owning OrderInfo.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$ZhongBaoServiceCost implements Serializable {
    
    public String title;
    public String price;
    public String desc;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$ZhongBaoServiceCost(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
