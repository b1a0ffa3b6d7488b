/*
 * Carries the detail of one appeal: who filed it, its type, its reason, a list of photo strings
 * and a list of feed entries. Each feed entry has a title, time and content string. Every getter
 * returns the stored field as it is, so any of them returns null when nothing was set, and callers
 * must check before use.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

public class AppealListDetailMo implements Serializable {
    private String appeal_user_name;
    private String appeal_type;
    private String appeal_reason;
    private List<String> appeal_photo;
    /**
     * Read and written only through getList and setList, not through accessors named after the
     * field.
     */
    private List<FeedListBean> feed_list;


    public List<FeedListBean> getList() {
        return feed_list;
    }

    public void setList(List<FeedListBean> feed_list) {
        this.feed_list = feed_list;
    }

    public String getAppeal_user_name() {
        return appeal_user_name;
    }

    public void setAppeal_user_name(String appeal_user_name) {
        this.appeal_user_name = appeal_user_name;
    }

    public String getAppeal_type() {
        return appeal_type;
    }

    public void setAppeal_type(String appeal_type) {
        this.appeal_type = appeal_type;
    }

    public String getAppeal_reason() {
        return appeal_reason;
    }

    public void setAppeal_reason(String appeal_reason) {
        this.appeal_reason = appeal_reason;
    }

    public List<String> getAppeal_photo() {
        return appeal_photo;
    }

    public void setAppeal_photo(List<String> appeal_photo) {
        this.appeal_photo = appeal_photo;
    }

    /**
     * One entry of the feed list; as in the outer class, its getters return null for fields that
     * were never set.
     */
    public static class FeedListBean implements Serializable {

        private String appeal_title;
        private String appeal_time;
        private String appeal_content;


        public String getAppeal_title() {
            return appeal_title;
        }

        public void setAppeal_title(String appeal_title) {
            this.appeal_title = appeal_title;
        }

        public String getAppeal_time() {
            return appeal_time;
        }

        public void setAppeal_time(String appeal_time) {
            this.appeal_time = appeal_time;
        }

        public String getAppeal_content() {
            return appeal_content;
        }

        public void setAppeal_content(String appeal_content) {
            this.appeal_content = appeal_content;
        }


    }
}
