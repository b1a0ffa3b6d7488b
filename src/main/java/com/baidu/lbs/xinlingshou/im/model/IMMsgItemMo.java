package com.baidu.lbs.xinlingshou.im.model;

import android.text.format.DateUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.uikit.conversation.ConversationHelper;

/**
 * One row of the shop's message list: a chat (mIMConversation) or a message category of the
 * platform (imCategoryModel).
 */
public class IMMsgItemMo {
    public EIMConversation mIMConversation;
    public IMCategoryModel imCategoryModel;

    public String getName() {
        return mIMConversation == null ? null : mIMConversation.getName();
    }

    public String getGroupTag() {
        return mIMConversation == null ? null : mIMConversation.getGroupTag();
    }

    public String getGroupIcon() {
        return mIMConversation == null ? null : mIMConversation.getGroupIcon();
    }

    public String getIMUserImageUrl() {
        return mIMConversation == null ? null : mIMConversation.getUserAvatar();
    }

    public boolean getMuteNotification() {
        return mIMConversation != null && mIMConversation.getMuteNotification();
    }

    /**
     * A group chat of the shop's business rather than a chat with one customer.
     */
    public boolean isBusinessConversation() {
        return mIMConversation != null && mIMConversation.getType() == EIMConversationTypeEnum.MULTI;
    }

    public int getUnReadCount() {
        if (mIMConversation != null) {
            return mIMConversation.getUnReadCount();
        }
        return imCategoryModel == null ? 0 : imCategoryModel.unreadMsgNum;
    }

    /**
     * When the chat last changed: the time of day for today, else the date.
     */
    public String getConversationTime() {
        if (mIMConversation == null || mIMConversation.getUpdateTime() <= 0) {
            return "";
        }
        long time = mIMConversation.getUpdateTime();
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Shows the text of the chat's last message.
     */
    public void showConversationContent(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(mIMConversation == null || mIMConversation.getLastMessage() == null ? ""
                : ConversationHelper.getMessageContentAndType(mIMConversation.getLastMessage()).first);
    }
}
