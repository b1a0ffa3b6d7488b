/*
 * Holds one banner entry: a title, an image address, a content address, a type, a numeric message
 * id and a priority. It is Serializable. Each String getter returns an empty string in place of
 * null, and the numeric getters return 0 until they are set. Setters store what they are given,
 * including null, so null handling happens only on read.
 */
package com.baidu.lbs.xinlingshou.widget.banner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    /**
     * When support reports a replacement, each accessor below passes its call and arguments to
     * ipc$dispatch and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private String contentUrl;
    private String imageUrl;
    private long messageId;
    private int priority;
    private String title;
    private String type;

    public String getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "389267367")) {
            return (String) ipChange.ipc$dispatch("389267367", new Object[]{this});
        }
        // A null type reads back as an empty string, so callers cannot tell an unset type from one
        // set to an empty string.
        return this.type == null ? "" : this.type;
    }

    public void setType(String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1110370281")) {
            ipChange.ipc$dispatch("-1110370281", new Object[]{this, type});
        } else {
            // Null is stored as given; getType maps it to an empty string on read.
            this.type = type;
        }
    }

    public long getMessageId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1607897929")) {
            return ((Long) ipChange.ipc$dispatch("1607897929", new Object[]{this})).longValue();
        }
        // Reads 0 until setMessageId is called, which is the default value of a long field.
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "768783491")) {
            ipChange.ipc$dispatch("768783491", new Object[]{this, Long.valueOf(messageId)});
        } else {
            this.messageId = messageId;
        }
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1269730497")) {
            return (String) ipChange.ipc$dispatch("1269730497", new Object[]{this});
        }
        // Same null mapping as getType, so a missing title can be put into a text view without a
        // check.
        return this.title == null ? "" : this.title;
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1096660011")) {
            ipChange.ipc$dispatch("-1096660011", new Object[]{this, title});
        } else {
            this.title = title;
        }
    }

    public String getImageUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2110259071")) {
            return (String) ipChange.ipc$dispatch("-2110259071", new Object[]{this});
        }
        // Returns an empty string when no image address was set, so image loaders get a string,
        // never null.
        return this.imageUrl == null ? "" : this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-875849603")) {
            ipChange.ipc$dispatch("-875849603", new Object[]{this, imageUrl});
        } else {
            this.imageUrl = imageUrl;
        }
    }

    public String getContentUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1818276643")) {
            return (String) ipChange.ipc$dispatch("1818276643", new Object[]{this});
        }
        // Same empty-string mapping as the other String getters.
        return this.contentUrl == null ? "" : this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1577882341")) {
            ipChange.ipc$dispatch("-1577882341", new Object[]{this, contentUrl});
        } else {
            this.contentUrl = contentUrl;
        }
    }

    public int getPriority() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1466912866")) {
            return ((Integer) ipChange.ipc$dispatch("1466912866", new Object[]{this})).intValue();
        }
        // 0 until set. Nothing in this class sorts or compares entries by priority.
        return this.priority;
    }

    public void setPriority(int priority) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-859559040")) {
            ipChange.ipc$dispatch("-859559040", new Object[]{this, Integer.valueOf(priority)});
        } else {
            this.priority = priority;
        }
    }
}
