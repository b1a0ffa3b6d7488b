/*
 * Totals block for OrderInfo.order_total: titles, customer and shop prices, item count and
 * descriptions as strings, with logistics_id and pay_type as ints. Parse the price strings before
 * any arithmetic.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$OrderTotal implements Serializable {
    
    public String title;
    public String title_after;
    public String customer_price;
    public String customer_title;
    public String customer_title_after;
    
    /**
     * 订单中商品数量
     */
    public String number;
    public int logistics_id;
    public int pay_type;
    public String shop_price;
    public String shop_price_final;
    public String total_desc;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$OrderTotal(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
