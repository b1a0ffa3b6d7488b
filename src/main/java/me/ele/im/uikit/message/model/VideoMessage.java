/*
 * Wraps a raw video message and works out what the list needs to draw it: a playable address, a
 * cover, a size and a duration. Values recorded in the raw message's local extras win over the
 * video content, so a locally recorded or received file is used before the remote one. create
 * builds instances and returns null after logging a failed construction, and onRawMessageUpdated
 * re-reads the cached content from the current raw message. isValid only passes a message with a
 * non-empty address and nonzero width and height.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;
import android.view.ViewGroup;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.LeftVideoMessageViewHolder;
import me.ele.im.uikit.message.RightVideoMessageViewHolder;

public class VideoMessage extends Message implements MessageViewHolder {
    private static final String TAG = VideoMessage.class.getSimpleName();

    private EIMMessageContent.EIMVideoContent attachment;

    /**
     * Path of a downloaded copy, set from outside; getUrl prefers it to the remote address but not
     * to a recorded local file.
     */
    private String localPathReceived;

    public String getLocalPathReceived() {
        return localPathReceived;
    }

    public void setLocalPathReceived(String localPathReceived) {
        this.localPathReceived = localPathReceived;
    }

    /**
     * Returns null instead of throwing, for instance when the content is not video content and the
     * cast fails, so callers must check for null.
     */
    public static VideoMessage create(MemberInfo memberInfo, EIMMessage rawMessage) {
        try {
            return new VideoMessage(memberInfo, rawMessage);
        } catch (Exception e) {
            LogMsg.buildMsg("create", e).tag(TAG).e().submit();
            return null;
        }
    }

    private static String getAttachmentUrl(EIMMessageContent.EIMVideoContent content) {
        if (content == null) {
            return null;
        }
        return content.getUrl();
    }

    private VideoMessage(MemberInfo memberInfo, EIMMessage rawMessage) {
        super(memberInfo, rawMessage, 21);
        attachment = (EIMMessageContent.EIMVideoContent) rawMessage.getContent();
    }

    @Override
    protected void onRawMessageUpdated() {
        // If the cast fails, the previous attachment is kept.
        try {
            attachment = (EIMMessageContent.EIMVideoContent) getRawMessage().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        if (isDirectionSend()) {
            return LeftVideoMessageViewHolder.create(parent);
        }
        return RightVideoMessageViewHolder.create(parent);
    }

    @Override
    public String getUrl() {
        String recordUrl = getRawMessage().getLocalExt("local_video_url", "");
        if (!TextUtils.isEmpty(recordUrl)) {
            return recordUrl;
        }
        if (!TextUtils.isEmpty(localPathReceived)) {
            return localPathReceived;
        }
        return getAttachmentUrl(attachment);
    }

    public String getThumbNail() {
        // A local cover path is turned into a file URI; the remote picUrl is returned unchanged.
        String recordThumbNail = getRawMessage().getLocalExt("local_video_cover_url", "");
        if (!TextUtils.isEmpty(recordThumbNail)) {
            return "file://" + recordThumbNail;
        }
        return attachment == null ? null : attachment.picUrl();
    }

    public int getWidth() {
        try {
            // A missing extra reads as "0" and falls through to the content's width; for example
            // "640" gives 640, while a non-numeric value throws, is logged and yields 0.
            int recordWidth = Integer.valueOf(getRawMessage().getLocalExt("local_pic_width", "0"));
            return recordWidth == 0 ? (attachment == null ? 0 : attachment.getWidth()) : recordWidth;
        } catch (Exception e) {
            LogMsg.buildMsg("getWidth", e).tag(TAG).e().submit();
        }
        return 0;
    }

    public int getHeight() {
        try {
            int recordHeight = Integer.valueOf(getRawMessage().getLocalExt("local_pic_height", "0"));
            return recordHeight == 0 ? (attachment == null ? 0 : attachment.getHeight()) : recordHeight;
        } catch (Exception e) {
            LogMsg.buildMsg("getHeight", e).tag(TAG).e().submit();
        }
        return 0;
    }

    public long getDuration() {
        return attachment == null ? 0 : attachment.duration();
    }

    public boolean isValid() {
        EIMLogUtil.d(TAG, String.format("url[%s]\nwidth[%d]\nheight[%d]", getUrl(), getWidth(), getHeight()));
        return !(TextUtils.isEmpty(getUrl()) || getWidth() == 0 || getHeight() == 0);
    }
}
