/*
 * Entry type stored in OrderInfo$OrderBasic$CompensationFeed.feed_list; the constructor keeps that
 * feed in a final field, so each entry stays linked to the feed it was built for.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * One compensation entry with string amounts and times, plus the int flag is_show_price.
 */
public class OrderInfo$OrderBasic$CompensationFeed$FeedList implements Serializable {
    
    public String compensation_price;
    public String compensation_time;
    public String compensation_title;
    public String compensation_content;
    public String compensation_extra;
    /**
     * An int rather than a boolean, so test it against a value, not as a truth flag.
     */
    public int is_show_price;
    
    final OrderInfo$OrderBasic$CompensationFeed compensationFeed;
    
    public OrderInfo$OrderBasic$CompensationFeed$FeedList(OrderInfo$OrderBasic$CompensationFeed compensationFeed) {
        this.compensationFeed = compensationFeed;
    }
}
