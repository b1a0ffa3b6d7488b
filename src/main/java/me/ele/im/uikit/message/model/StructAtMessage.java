/*
 * Wraps a text message under message type 10 together with a copy of the structured elements from
 * its text content. Both getters return empty values instead of null.
 */
package me.ele.im.uikit.message.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.content.EIMMsgStructElement;
import me.ele.im.uikit.MemberInfo;

public class StructAtMessage extends TextMessage {
    private static transient IpChange $ipChange;

    /**
     * Initialized at declaration, so the list exists before the constructor body fills it.
     * Elements are copied into this list, so it is not shared with the message content.
     */
    private List<EIMMsgStructElement> msgStructElements = new ArrayList<>();

    /**
     * The message content is cast to EIMTextContent without a check; for a null msg the element
     * list stays empty.
     */
    public StructAtMessage(MemberInfo messageFrom, EIMMessage msg, String content) {
        super(messageFrom, msg, 10);
        this.content = content;
        if (msg != null) {
            msgStructElements.clear();
            msgStructElements.addAll(((EIMMessageContent.EIMTextContent) msg.getContent()).getStructElements());
        }

    }

    /**
     * Takes the text from the message's text content, or "" when msg is null, and passes it to the
     * three-argument constructor.
     */
    public StructAtMessage(MemberInfo messageFrom, EIMMessage msg) {
        this(messageFrom, msg, msg == null ? "" : ((EIMMessageContent.EIMTextContent) msg.getContent()).getContent());
    }



    public List<EIMMsgStructElement> getMsgStructElements() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1933636003")) {
            return (List<EIMMsgStructElement>) change.ipc$dispatch("-1933636003", new Object[]{this});
        }
        return msgStructElements == null ? Collections.emptyList() : msgStructElements;
    }

    @Override
    public String getContent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "712691042")) {
            return (String) change.ipc$dispatch("712691042", new Object[]{this});
        }
        return  content  == null ? "" : content;
    }

}
