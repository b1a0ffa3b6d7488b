/*
 * A titled list of OrderInfo$OrderBasic$ApplyPartrefundState entries with an extra title string,
 * held by OrderInfo$OrderBasic.apply_partrefund_feed and bound to that record at construction.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class OrderInfo$OrderBasic$ApplyPartRefundFeed implements Serializable {
    
    public String title;
    public String title_extra;
    public List<OrderInfo$OrderBasic$ApplyPartrefundState> feed_list;
    
    final OrderInfo$OrderBasic orderBasic;
    
    public OrderInfo$OrderBasic$ApplyPartRefundFeed(OrderInfo$OrderBasic orderBasic) {
        this.orderBasic = orderBasic;
    }
}
