package com.baidu.lbs.net.type;

import java.util.List;

/**
 * Compensation title and its entries. This class does not implement Serializable.
 */
public class OrderInfo$OrderBasic$CompensationFeed {
    
    public String title;
    public List<OrderInfo$OrderBasic$CompensationFeed$FeedList> feed_list;
    
    final OrderInfo$OrderBasic orderBasic;
    
    public OrderInfo$OrderBasic$CompensationFeed(OrderInfo$OrderBasic orderBasic) {
        this.orderBasic = orderBasic;
    }
}
