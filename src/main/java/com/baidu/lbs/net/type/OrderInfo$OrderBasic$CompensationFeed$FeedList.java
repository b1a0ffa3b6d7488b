package com.baidu.lbs.net.type;

/**
 * One compensation entry with string amounts and times, plus the int flag is_show_price. It does
 * not implement Serializable.
 */
public class OrderInfo$OrderBasic$CompensationFeed$FeedList {
    
    public String compensation_price;
    public String compensation_time;
    public String compensation_title;
    public String compensation_content;
    public String compensation_extra;
    public int is_show_price;
    
    final OrderInfo$OrderBasic$CompensationFeed compensationFeed;
    
    public OrderInfo$OrderBasic$CompensationFeed$FeedList(OrderInfo$OrderBasic$CompensationFeed compensationFeed) {
        this.compensationFeed = compensationFeed;
    }
}
