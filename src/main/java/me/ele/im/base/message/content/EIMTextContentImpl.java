/*
 * Wraps a plain AIM text body as a text content, reporting TEXT, or UNDEF when built around null.
 * Like the other adapters, each getter first offers the call to the $ipChange dispatcher and
 * otherwise reads the payload.
 */
package me.ele.im.base.message.content;

import com.alibaba.dingpaas.aim.AIMMsgTextContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;

public class EIMTextContentImpl implements EIMMessageContent.EIMTextContent {
    private static transient IpChange $ipChange;
    private AIMMsgTextContent aimMsgTextContent;

    public EIMTextContentImpl(AIMMsgTextContent aimMsgTextContent) {
        this.aimMsgTextContent = aimMsgTextContent;
    }

    public EIMMessage.ContentType getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1021550927")) {
            return (EIMMessage.ContentType) ipChange.ipc$dispatch("1021550927", new Object[]{this});
        } else if (this.aimMsgTextContent != null) {
            return EIMMessage.ContentType.TEXT;
        } else {
            return EIMMessage.ContentType.UNDEF;
        }
    }

    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1022000535")) {
            return (String) ipChange.ipc$dispatch("1022000535", new Object[]{this});
        } else if (this.aimMsgTextContent != null) {
            // The payload's text is returned unchanged, so it may be null; only a missing payload
            // gives the empty string.
            return this.aimMsgTextContent.text;
        } else {
            return "";
        }
    }

    public List<EIMMsgStructElement> getStructElements() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "542778667")) {
            return (List) ipChange.ipc$dispatch("542778667", new Object[]{this});
        }
        // Plain text holds no mentions, so a new empty list is returned on each call, matching the
        // result shape of the structured adapter.
        return new ArrayList();
    }
}
