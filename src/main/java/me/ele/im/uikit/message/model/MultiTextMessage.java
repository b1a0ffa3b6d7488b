/*
 * Models a custom text message whose text comes with a list of clickable items, each with its own
 * target URLs. One constructor reads both from the message's custom JSON data through a temporary
 * Gson-built instance. The other takes them directly and marks the message as a URL message.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.MemberInfo;

public class MultiTextMessage extends CustomMessage {

    public List<TextClickItem> textMsgList; //跳转item
    public String content; //原文
    /**
     * True only for messages built by the direct constructor.
     */
    private boolean isUrl = false;

    public MultiTextMessage(MemberInfo from, EIMMessage sdkMessage) {
        // 15 is the message type id handed to the base class.
        super(from, sdkMessage, 15);
        if (sdkMessage == null) return;
        String data = ((EIMCustomContentImpl) sdkMessage.getContent())   .getData();
        if (TextUtils.isEmpty(data)) return;

        MultiTextMessage mistMessage = null;
        try {
            // Gson fills a throwaway instance only to copy content and textMsgList; malformed JSON
            // is printed and leaves both fields null.
            mistMessage = GsonUtils.singleton().fromJson(data, MultiTextMessage.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (mistMessage == null) return;
        this.content = mistMessage.content;
        this.textMsgList = mistMessage.textMsgList;
    }

    public MultiTextMessage(MemberInfo from, String content, List<TextClickItem> textMsgList, EIMMessage sdkMessage) {
        super(from, sdkMessage, 15);
        this.content = content;
        this.textMsgList = textMsgList;
        this.isUrl = true;
    }

    public String getContent() {
        return content;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public List<TextClickItem> getClickMsgList() {
        return textMsgList;
    }

    /**
     * One clickable fragment: its text and the target URLs it can open.
     */
    public static class TextClickItem {
        public String content;
        public List<MsgTargetUrl> targetUrlList;
    }
}
