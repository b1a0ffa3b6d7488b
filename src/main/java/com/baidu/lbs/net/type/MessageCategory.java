/*
 * Models one message category: display name and icon, an unread count, its messages, a level, a
 * total, and unread totals split by type. getTotal returns the count field rather than the size of
 * list or unread_count, so these values can disagree. Nested MessageInfo keeps every message field
 * as a private String behind getters only.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MessageCategory implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String icon_url;
    public int unread_count;

    public List<MessageInfo> list;
    public int level;
    public int count;

    public UnReadCountInfo no_read_total;


    /**
     * Returns count as stored; a null or shorter list does not change it.
     */
    public int getTotal() {
        return count;
    }

    /**
     * A fixed id keeps serialized instances compatible while the fields stay the same.
     * UnReadCountInfo declares none, so Java computes its id from the class structure.
     */
    private static final long serialVersionUID = 1L;

    public static class MessageInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String mid;
        private String id;
        private String publish_time;
        private String type;
        private String title;
        private String msg_type;
        private String is_read;
        private String abstract_content;
        private String content;
        private String url;
        private String show_time;


        /**
         * is_read stays a string, and this class does not decide which values mean read or unread.
         */
        public String getIsRead() {
            return is_read;
        }

        public String getPublishTime() {
            return publish_time;
        }

        public String getMid() {
            return mid;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getAbstract_content() {
            return abstract_content;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public String getShow_time() {
            return show_time;
        }

        private static final long serialVersionUID = 1L;
    }

    /**
     * Seven fixed unread-count slots, type_1 through type_7, each held as a string.
     */
    public static class UnReadCountInfo implements Serializable {
        public String type_1;
        public String type_2;
        public String type_3;
        public String type_4;
        public String type_5;
        public String type_6;
        public String type_7;
    }


}
