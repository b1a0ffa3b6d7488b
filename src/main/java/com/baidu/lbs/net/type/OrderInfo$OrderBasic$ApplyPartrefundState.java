/*
 * One refund status entry: status, title, time and content strings plus a list of picture strings;
 * entries sit in feed_list of OrderInfo$OrderBasic$ApplyPartRefundFeed.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class OrderInfo$OrderBasic$ApplyPartrefundState implements Serializable {
    
    public String status;
    public String title;
    public String time;
    public String content;
    public List<String> pics;
    
    final OrderInfo$OrderBasic orderBasic;
    
    public OrderInfo$OrderBasic$ApplyPartrefundState(OrderInfo$OrderBasic orderBasic) {
        this.orderBasic = orderBasic;
    }
}
