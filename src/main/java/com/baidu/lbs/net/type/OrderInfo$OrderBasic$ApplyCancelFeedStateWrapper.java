package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The cancel-request feed: a title and its states in order.
 */
public class OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper implements Serializable {
    public String title;
    public String title_extra;
    public List<OrderInfo$OrderBasic$ApplyCancelFeedState> feed_list;
}
