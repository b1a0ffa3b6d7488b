/*
 * Wraps an AIMMsgCustomContent whose binaryData carries a text payload, exposing it as raw text,
 * as a string map parsed by JsonUtils, and as its numeric custom type.
 */
package me.ele.im.base.message.content;

import com.alibaba.dingpaas.aim.AIMMsgCustomContent;

import java.util.Collections;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.utils.JsonUtils;

public class EIMCustomContentImpl implements EIMMessageContent.EIMCustomContent {

    private AIMMsgCustomContent aimMsgCustomContent;

    public EIMCustomContentImpl(AIMMsgCustomContent aimMsgCustomContent) {
        this.aimMsgCustomContent = aimMsgCustomContent;
    }

    @Override
    public Map<String, String> getExtension() {
        // The map is rebuilt from the decoded bytes on every call, so callers that need it
        // repeatedly should keep the result.
        return null != aimMsgCustomContent ? JsonUtils.getMapFromStr(new String(aimMsgCustomContent.binaryData)) : Collections.emptyMap();
    }

    public String getData() {
        return null != aimMsgCustomContent ? new String(aimMsgCustomContent.binaryData) : "";
    }

    @Override
    public int customType() {
        // 0 is the custom type reported when nothing is wrapped.
        return null != aimMsgCustomContent ? aimMsgCustomContent.type : 0;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public EIMMessage.ContentType getType() {
        return null;
    }

    @Override
    public String getUrl() {
        return "";
    }

}
