/*
 * Wraps a raw audio message for the chat list, exposing its bytes, id, address and duration, and
 * tracking whether the local user has heard it. create builds instances and returns null after
 * logging any construction failure, such as content that is not audio. Sent messages get the
 * left-side holder and others the right-side one.
 */
package me.ele.im.uikit.message.model;

import android.view.ViewGroup;

import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.LeftVoiceMessageViewHolder;
import me.ele.im.uikit.message.RightVoiceMessageViewHolder;

public class VoiceMessage extends Message {
    private static final String TAG = VoiceMessage.class.getSimpleName();
    private final byte[] data;
    private final String voiceId;
    private final String url;
    private EIMMessageContent.EIMAudioContent attachment;
    private boolean isRead = false;

    private VoiceMessage(MemberInfo memberInfo, EIMMessage rawMessage) {
        super(memberInfo, rawMessage, 2);
        attachment = (EIMMessageContent.EIMAudioContent) rawMessage.getContent();
        // These three values are captured once; onRawMessageUpdated refreshes only attachment, so
        // getDuration and getUrl follow later content while getData and getVoiceId keep the
        // originals.
        data = attachment.getData();
        voiceId = rawMessage.getId();
        url = attachment.getUrl();
    }

    public static VoiceMessage create(MemberInfo memberInfo, EIMMessage rawMessage) {
        try {
            return new VoiceMessage(memberInfo, rawMessage);
        } catch (Exception e) {
            LogMsg.buildMsg("create", e).tag(TAG).e().submit();
            return null;
        }
    }

    @Override
    protected void onRawMessageUpdated() {
        try {
            attachment = (EIMMessageContent.EIMAudioContent) getRawMessage().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        if (isDirectionSend()) {
            return LeftVoiceMessageViewHolder.create(parent);
        }
        return RightVoiceMessageViewHolder.create(parent);
    }


    public byte[] getData() {
        return data;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public long getDuration() {
        return attachment != null ? attachment.getDuration() : 0;
    }

    @Override
    public String getUrl() {
        return attachment.getUrl();
    }

    /**
     * True once markAsRead has run or the base reports the message as read; the local flag is
     * never cleared.
     */
    @Override
    public boolean isReadByMyself() {
        return isRead || super.isReadByMyself();
    }

    public void markAsRead() {
        isRead = true;
    }
}
