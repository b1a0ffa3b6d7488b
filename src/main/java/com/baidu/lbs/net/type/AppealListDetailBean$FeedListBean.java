/*
 * Holds one entry of an appeal's feed as three strings: title, time and content. Each has a plain
 * getter and setter with no checks, so null or empty values pass through unchanged.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AppealListDetailBean$FeedListBean implements Serializable {
    /**
     * Static slot for the Robust patch library; none of the accessors in this class read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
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
