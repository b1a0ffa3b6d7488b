/*
 * Wraps an AIMMsgTextContent as linked content: only the type, text, size and extension come from
 * the wrapped object, while the picture URL, title and URL are always empty strings.
 */
package me.ele.im.base.message.content;

import com.alibaba.dingpaas.aim.AIMMsgTextContent;

import java.util.Collections;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;

public class EIMLinkContentImpl implements EIMMessageContent.EIMLinkedContent {

    private AIMMsgTextContent aimMsgTextContent;

    public EIMLinkContentImpl(AIMMsgTextContent aimMsgTextContent) {
        this.aimMsgTextContent = aimMsgTextContent;
    }

    @Override
    public EIMMessage.ContentType getType() {

        // LINKED is reported only while a text object is wrapped; otherwise UNDEF.
        if (null != aimMsgTextContent)
            return EIMMessage.ContentType.LINKED;

        return EIMMessage.ContentType.UNDEF;
    }

    @Override
    public long getSize() {
        // Size counts UTF-16 chars of the text, not encoded bytes, so "héllo" gives 5; a null text
        // gives 0.
        return null != aimMsgTextContent && null != aimMsgTextContent.text ? aimMsgTextContent.text.length() : 0;
    }

    @Override
    public Map<String, String> getExtension() {
        return null != aimMsgTextContent ? aimMsgTextContent.extension : Collections.emptyMap();
    }

    @Override
    public String getText() {
        return null != aimMsgTextContent ? aimMsgTextContent.text : "";
    }

    @Override
    public String getPicUrl() {
        return "";
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

}
