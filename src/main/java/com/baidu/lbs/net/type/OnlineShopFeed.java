package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The self check-in feed of a shop that is not online yet: whether it may go online (with the
 * tips to show) and the steps it still has to take.
 */
public class OnlineShopFeed implements Serializable {

    /** "1" when the shop may go online now. */
    public String is_can_onlineshop;

    public String onlineshop_tips;

    public List<FeedListInfo> feed_list;

    /** One check-in step: its status (1 done, 2 under review), its tips and the page that does it. */
    public static class FeedListInfo implements Serializable {
        public int status;
        public String tips;
        public String url;
    }
}
