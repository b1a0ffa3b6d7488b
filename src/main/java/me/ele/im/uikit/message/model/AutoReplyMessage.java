package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.MemberInfo;

/**
 * The shop's automatic reply (custom type ELE_AUTO_REPLY), shown as a text row. Its text is the
 * "content" (else "text") field of the custom data, or the data itself when that isn't JSON.
 */
public class AutoReplyMessage extends TextMessage {

    public AutoReplyMessage(MemberInfo memberInfo, EIMMessage rawMessage) {
        super(memberInfo, rawMessage, MSG_TYPE_AUTO_REPLY);
        this.content = readText(rawMessage);
    }

    private static String readText(EIMMessage rawMessage) {
        if (rawMessage == null || !(rawMessage.getContent() instanceof EIMMessageContent.EIMCustomContent)) {
            return null;
        }
        String data = ((EIMMessageContent.EIMCustomContent) rawMessage.getContent()).getData();
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            JsonObject json = JsonParser.parseString(data).getAsJsonObject();
            if (json.has("content")) {
                return json.get("content").getAsString();
            }
            if (json.has("text")) {
                return json.get("text").getAsString();
            }
        } catch (RuntimeException e) {
            return data;
        }
        return data;
    }
}
