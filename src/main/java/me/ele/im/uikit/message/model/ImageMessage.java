/*
 * Image chat message model. create casts the raw content to image content and builds the instance;
 * on any failure, such as content of another type, it logs and returns null. The URL and size
 * getters prefer values stored in the raw message's local ext (local_pic_url, local_pic_width,
 * local_pic_height) over the attachment's. onRawMessageUpdated re-reads the attachment when the
 * raw message changes. isValid needs a non-empty URL and non-zero width and height.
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
import me.ele.im.uikit.message.LeftImageMessageViewHolder;
import me.ele.im.uikit.message.RightImageMessageViewHolder;

public class ImageMessage extends Message implements MessageViewHolder {
    private static final String TAG = ImageMessage.class.getSimpleName();

    private EIMMessageContent.EIMImageContent attachment;
    /**
     * Fixed at construction; the getUrl override below never reads it and recomputes the URL on
     * every call.
     */
    private final String url;

    public static ImageMessage create(MemberInfo memberInfo, EIMMessage message) {
        try {
            EIMMessageContent.EIMImageContent attachment = (EIMMessageContent.EIMImageContent) message.getContent();
            return new ImageMessage(memberInfo, message, getUrl(attachment));
        } catch (Exception e) {
            LogMsg.buildMsg("create", e).tag(TAG).e().submit();
            return null;
        }
    }

    private static String getUrl(EIMMessageContent.EIMImageContent attachment) {
        if (attachment == null) {
            return null;
        }
        String url = attachment.getUrl();
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        return url;
    }

    private ImageMessage(MemberInfo memberInfo, EIMMessage message, String url) {
        super(memberInfo, message, 1);
        this.attachment = (EIMMessageContent.EIMImageContent) message.getContent();
        this.url = url;
    }


    /**
     * If the new content is not image content the cast fails, the trace is printed, and the
     * previous attachment is kept.
     */
    @Override
    protected void onRawMessageUpdated() {
        try {
            attachment = (EIMMessageContent.EIMImageContent) getRawMessage().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        if (isDirectionSend()) {
            return LeftImageMessageViewHolder.create(parent);
        } else {
            return RightImageMessageViewHolder.create(parent);
        }
    }

    @Override
    public String getUrl() {
        String path = getRawMessage().getLocalExt("local_pic_url", "");
        if (!TextUtils.isEmpty(path)) {
            return "file://" + path;
        }
        return getUrl(attachment);
    }

    public int getWidth() {
        try {
            // The local value defaults to "0"; a stored 0 falls back to the attachment width.
            // Non-numeric text throws, is logged, and yields 0 without trying the attachment.
            int value = Integer.valueOf(getRawMessage().getLocalExt("local_pic_width", "0"));
            if (value == 0) {
                value = attachment == null ? 0 : attachment.getWidth();
            }
            return value;
        } catch (Exception e) {
            LogMsg.buildMsg("getWidth", e).tag(TAG).e().submit();
        }
        return 0;
    }

    public int getHeight() {
        try {
            // Same rules as getWidth: a local 0 falls back to the attachment height, and a parse
            // failure returns 0.
            int value = Integer.valueOf(getRawMessage().getLocalExt("local_pic_height", "0"));
            if (value == 0) {
                value = attachment == null ? 0 : attachment.getHeight();
            }
            return value;
        } catch (Exception e) {
            LogMsg.buildMsg("getHeight", e).tag(TAG).e().submit();
        }
        return 0;
    }

    /**
     * Each getter runs twice, once for the debug log and once for the check, so every lookup and
     * parse is repeated.
     */
    public boolean isValid() {
        EIMLogUtil.d(TAG, String.format("url[%s]\nwidth[%d]\nheight[%d]", getUrl(), getWidth(), getHeight()));

        if (TextUtils.isEmpty(getUrl())
                || (getWidth() == 0)
                || (getHeight() == 0)) {
            return false;
        }
        return true;
    }
}
