/*
 * Carries the content of one message nested in a combined message: a content type plus an optional
 * simple part and reply part, kept Serializable so it can be stored or sent and read back. The
 * constructor guards only the type. Each getter and toString first offers the call to the IpChange
 * held in $ipChange, and otherwise reads the fields directly.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public final class AIMMsgInnerCombineContent implements Serializable {
    public AIMMsgContentType contentType = AIMMsgContentType.CONTENT_TYPE_UNKNOW;
    public AIMMsgSimpleContent simpleContent;
    public AIMMsgReplyContent replyContent;
    private static final long serialVersionUID = 4855856104119663899L;
    public AIMMsgInnerCombineContent() {
    }
    public AIMMsgInnerCombineContent(AIMMsgContentType contentType, AIMMsgSimpleContent simpleContent, AIMMsgReplyContent replyContent) {
        // A null type keeps the CONTENT_TYPE_UNKNOW default, so this constructor never leaves
        // contentType null; both parts are stored as passed, nulls included.
        if(contentType!=null)
        {
            this.contentType = contentType;
        }
        this.simpleContent = simpleContent;
        this.replyContent = replyContent;
    }

    public AIMMsgContentType getContentType() {
        IpChange ipChange = $ipChange;
        // If the runtime reports support for this key on $ipChange, the call goes to it with this
        // as the only argument, and its result replaces the field value.
        if (AndroidInstantRuntime.support(ipChange, "-404827557")) {
            return (AIMMsgContentType) ipChange.ipc$dispatch("-404827557", new Object[]{this});
        }
        return this.contentType;
    }

    public AIMMsgSimpleContent getSimpleContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1055477275")) {
            return (AIMMsgSimpleContent) ipChange.ipc$dispatch("1055477275", new Object[]{this});
        }
        return this.simpleContent;
    }

    public AIMMsgReplyContent getReplyContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1940014451")) {
            return (AIMMsgReplyContent) ipChange.ipc$dispatch("-1940014451", new Object[]{this});
        }
        return this.replyContent;
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2085983813")) {
            return (String) ipChange.ipc$dispatch("2085983813", new Object[]{this});
        }
        // A null part prints as the text null, e.g.
        // contentType=CONTENT_TYPE_UNKNOW,simpleContent=null,replyContent=null.
        return "AIMMsgInnerCombineContent{" + "contentType=" + this.contentType + "," + "simpleContent=" + this.simpleContent + "," + "replyContent=" + this.replyContent + "}";
    }

    /**
     * Static, so one instance is shared by every object of this class and is left out of the
     * serialized form.
     */
    private static transient IpChange $ipChange;
}
