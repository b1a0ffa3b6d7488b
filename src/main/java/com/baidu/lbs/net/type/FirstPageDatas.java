package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The home page's feed; feed_md5 changes whenever the feed does, so an unchanged feed is not applied again.
 */
public class FirstPageDatas implements Serializable {
    public String feed_md5;
    public FeedInfo feed;

    public static class FeedInfo implements Serializable {
        public List<UnreadMessage> unread_message_list;

        /** One unread message of a category; mid names the category. */
        public static class UnreadMessage implements Serializable {
            public String mid;
            public String title;
            public String num;
        }
    }
}
