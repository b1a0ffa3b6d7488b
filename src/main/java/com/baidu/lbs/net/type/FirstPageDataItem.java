/*
 * Holds one item of a first-page feed and answers display questions about it. The text checks use
 * TextUtils.isEmpty, so a null and an empty string both count as absent. The int flags count as
 * set only when they equal 1.
 */
package com.baidu.lbs.net.type;

import android.text.TextUtils;

import java.io.Serializable;

public class FirstPageDataItem implements Serializable {

    public String title;
    public String content;
    public FirstPageDataItem$BriefAndCoinDetail detail;
    public String url;
    public String img_url;
    public String icon_url;
    public String index_id;
    public int feed_type;

    public int is_can_top;
    public int is_can_dislike;
    public int is_top;
    public int is_promotion;
    public String feed_stat_id;
    public String feed_stat_type;

    /**
     * Example: url null or "" returns false; any non-empty url returns true.
     */
    public boolean isCanJump() {
        if (!TextUtils.isEmpty(url)) {
            return true;
        }
        return false;
    }

    public boolean hasImg() {
        if (!TextUtils.isEmpty(img_url)) {
            return true;
        }
        return false;
    }

    public boolean hasContent() {
        if (!TextUtils.isEmpty(content)) {
            return true;
        }
        return false;
    }

    /**
     * Values such as 0, 2 or -1 all give false.
     */
    public boolean isPromotion() {
        return is_promotion == 1;
    }

    public boolean isCanTop() {
        return is_can_top == 1;
    }

    public boolean isCanDislike() {
        return is_can_dislike == 1;
    }

    public boolean isOnTop() {
        return is_top == 1;
    }

    public String getContent() {
        return content;
    }

}
