/*
 * Wraps a raw chat message whose body is text, keeping the string and choosing a right-side holder
 * for sent messages and a left-side one otherwise. The two-argument constructor pulls the text out
 * of the raw content, while the other constructors let a caller supply the text or a different
 * type code.
 */
package me.ele.im.uikit.message.model;

import android.view.ViewGroup;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.LeftTextMessageViewHolder;
import me.ele.im.uikit.message.RightTextMessageViewHolder;

public class TextMessage extends Message {

    protected String content;

    public TextMessage(MemberInfo memberInfo, EIMMessage rawMessage) {
        // Casting to text content throws ClassCastException if the raw message carries another
        // content type.
        this(memberInfo, rawMessage, ((EIMMessageContent.EIMTextContent) rawMessage.getContent()).getContent());
    }

    public TextMessage(MemberInfo memberInfo, EIMMessage rawMessage, String content) {
        super(memberInfo, rawMessage, 0);
        this.content = content;
    }

    /**
     * Leaves content null, so getContent returns null unless a subclass assigns it.
     */
    public TextMessage(MemberInfo memberInfo, EIMMessage rawMessage, int messageType) {
        super(memberInfo, rawMessage, messageType);
    }

    public String getContent() {
        return content;
    }

    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        if (isDirectionSend()) {
            return RightTextMessageViewHolder.create(parent);
        }

        return LeftTextMessageViewHolder.create(parent);
    }
}
