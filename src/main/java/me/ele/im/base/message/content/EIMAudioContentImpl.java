/*
 * Adapts an AIMMsgAudioContent to the app's audio message interface, reading each value from the
 * wrapped object on every call. A null wrapped object is tolerated throughout: each getter then
 * falls back to UNDEF, an empty string, zero or an empty array instead of throwing.
 */
package me.ele.im.base.message.content;

import com.alibaba.dingpaas.aim.AIMMsgAudioContent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;

public class EIMAudioContentImpl implements EIMMessageContent.EIMAudioContent {

    private AIMMsgAudioContent aimMsgAudioContent;

    public EIMAudioContentImpl(AIMMsgAudioContent aimMsgAudioContent) {
        this.aimMsgAudioContent = aimMsgAudioContent;
    }

    @Override
    public EIMMessage.ContentType getType() {
        // AUDIO is reported only while a wrapped object exists, so callers can tell a null-backed
        // wrapper apart.
        if (null != aimMsgAudioContent)
            return EIMMessage.ContentType.AUDIO;

        return EIMMessage.ContentType.UNDEF;
    }

    @Override
    public String getUrl() {
        return null != aimMsgAudioContent ? aimMsgAudioContent.url : "";
    }

    @Override
    public long getSize() {
        // Size is the length of the audio bytes held in memory, not a remote file size, so a
        // message carrying only a URL and no bytes reports 0.
        return null != aimMsgAudioContent && null != aimMsgAudioContent.binaryData ? aimMsgAudioContent.binaryData.length : 0;
    }

    @Override
    public Map<String, String> getExtension() {
        return Collections.emptyMap();
    }

    @Override
    public long getDuration() {
        return null != aimMsgAudioContent ? aimMsgAudioContent.duration : 0;
    }

    @Override
    public List<Integer> getVolumns() {
        if (null != aimMsgAudioContent) {
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }

    @Override
    public byte[] getData() {
        // When an object is wrapped, its binaryData field is returned as is, so the result is null
        // if that field is null; only a null wrapped object yields the empty array.
        return null != aimMsgAudioContent ? aimMsgAudioContent.binaryData : new byte[0];
    }

    @Override
    public String getMediaId() {
        return null != aimMsgAudioContent ? aimMsgAudioContent.getMediaId() : "";
    }

    @Override
    public String getMimeType() {
        return null != aimMsgAudioContent ? aimMsgAudioContent.getMimeType() : "";
    }

}
