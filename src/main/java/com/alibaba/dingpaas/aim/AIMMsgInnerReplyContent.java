/*
 * Holds a reply's nested content as one content type and one simple part, kept Serializable. Its
 * getters and toString follow the same pattern: they first offer the call to the IpChange in
 * $ipChange, and otherwise read the fields.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public final class AIMMsgInnerReplyContent implements Serializable {
    public AIMMsgContentType contentType = AIMMsgContentType.CONTENT_TYPE_UNKNOW;
    public AIMMsgSimpleContent content;
    private static final long serialVersionUID = 5046269183712934744L;
    public AIMMsgInnerReplyContent() {
    }
    public AIMMsgInnerReplyContent(AIMMsgContentType contentType, AIMMsgSimpleContent content) {
        // A null type keeps the CONTENT_TYPE_UNKNOW default, so contentType stays non-null here;
        // content is stored as passed, even when null.
        if(contentType!=null)
        {
            this.contentType = contentType;
        }
        this.content = content;
    }

    public AIMMsgContentType getContentType() {
        IpChange ipChange = $ipChange;
        // On support for this key, the hook's result is returned instead of the field.
        if (AndroidInstantRuntime.support(ipChange, "1787384912")) {
            return (AIMMsgContentType) ipChange.ipc$dispatch("1787384912", new Object[]{this});
        }
        return this.contentType;
    }

    public AIMMsgSimpleContent getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1506542946")) {
            return (AIMMsgSimpleContent) ipChange.ipc$dispatch("1506542946", new Object[]{this});
        }
        return this.content;
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-618845126")) {
            return (String) ipChange.ipc$dispatch("-618845126", new Object[]{this});
        }
        // A null content prints as null, e.g. contentType=CONTENT_TYPE_UNKNOW,content=null.
        return "AIMMsgInnerReplyContent{" + "contentType=" + this.contentType + "," + "content=" + this.content + "}";
    }

    /**
     * Shared by all instances and not written when an object is serialized.
     */
    private static transient IpChange $ipChange;
}
