/*
 * Presents an AIM structured message, made of text and mention elements, as a text content.
 * getContent picks out the message text, getStructElements turns each mention element into an
 * EIMMsgStructElement, and getType marks it AT, or UNDEF when no payload was given. Both readers
 * return empty results rather than null when the payload or its element list is missing.
 */
package me.ele.im.base.message.content;

import com.alibaba.dingpaas.aim.AIMMsgStructContent;
import com.alibaba.dingpaas.aim.AIMMsgStructElement;
import com.alibaba.dingpaas.aim.AIMMsgStructElementType;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.utils.CollectionUtils;

public class EIMStructAtContentImpl implements EIMMessageContent.EIMTextContent {
    private static transient IpChange $ipChange;
    private AIMMsgStructContent aimMsgStructContent;

    public EIMStructAtContentImpl(AIMMsgStructContent aimMsgStructContent) {
        this.aimMsgStructContent = aimMsgStructContent;
    }

    public EIMMessage.ContentType getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "931799668")) {
            return (EIMMessage.ContentType) ipChange.ipc$dispatch("931799668", new Object[]{this});
        } else if (this.aimMsgStructContent != null) {
            return EIMMessage.ContentType.AT;
        } else {
            return EIMMessage.ContentType.UNDEF;
        }
    }

    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1276534020")) {
            return (String) ipChange.ipc$dispatch("-1276534020", new Object[]{this});
        } else if (this.aimMsgStructContent == null) {
            return "";
        } else {
            if (CollectionUtils.isEmpty(this.aimMsgStructContent.elements)) {
                return "";
            }
            // The first text element carries the message text
            for (AIMMsgStructElement element : this.aimMsgStructContent.elements) {
                // Only the first text element with a non-null textContent is used; for elements
                // [AT, TEXT "hi", TEXT "there"] the result is "hi", and later text is ignored.
                if (element.elementType == AIMMsgStructElementType.ELEMENT_TYPE_TEXT && element.textContent != null) {
                    return element.textContent.text;
                }
            }
            return "";
        }
    }

    public List<EIMMsgStructElement> getStructElements() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6526694")) {
            return (List) ipChange.ipc$dispatch("6526694", new Object[]{this});
        }
        ArrayList arrayList = new ArrayList();
        // Without a payload or element list an empty, mutable list is returned, never null.
        if (this.aimMsgStructContent == null || this.aimMsgStructContent.elements == null) {
            return new ArrayList();
        }
        for (AIMMsgStructElement element : this.aimMsgStructContent.elements) {
            // Skips null elements, non-AT elements and AT elements without atElement; the mentions
            // keep the order of the element list.
            if (element != null && element.elementType == AIMMsgStructElementType.ELEMENT_TYPE_AT && element.atElement != null) {
                // The SDK uid string is wrapped in a new EIMUserId, while the nickname and at-all
                // flag are copied across unchanged.
                arrayList.add(new EIMMsgStructElement(new EIMUserId(element.atElement.uid.uid), element.atElement.defaultNick, element.atElement.isAtAll));
            }
        }
        return arrayList;
    }
}
