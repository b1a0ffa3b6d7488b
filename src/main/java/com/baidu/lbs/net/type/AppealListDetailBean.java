/*
 * Describes one appeal: who filed it, its type and reason, a list of photo strings and a list of
 * FeedListBean entries. Every accessor stores or returns the reference it is given, so the caller
 * and this bean share the same lists.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AppealListDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String appeal_user_name;
    private String appeal_type;
    private String appeal_reason;
    /**
     * Setting this keeps the caller's list reference as is, so later edits to that list show up
     * here.
     */
    private List<String> appeal_photo;
    /**
     * Read and written through getList and setList, whose names differ from this field's name.
     */
    private List<AppealListDetailBean$FeedListBean> feed_list;

    public List<AppealListDetailBean$FeedListBean> getList() {
        return feed_list;
    }

    public void setList(List<AppealListDetailBean$FeedListBean> list) {
        feed_list = list;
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
}
