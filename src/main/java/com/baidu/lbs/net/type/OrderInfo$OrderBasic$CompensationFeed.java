/*
 * Referenced by OrderInfo$OrderBasic.compensation_feed; feed_list stays null until assigned, so
 * check it before iterating.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * Compensation title and its entries.
 */
public class OrderInfo$OrderBasic$CompensationFeed implements Serializable {
    
    public String title;
    public List<OrderInfo$OrderBasic$CompensationFeed$FeedList> feed_list;
    
    final OrderInfo$OrderBasic orderBasic;
    
    public OrderInfo$OrderBasic$CompensationFeed(OrderInfo$OrderBasic orderBasic) {
        this.orderBasic = orderBasic;
    }
}
