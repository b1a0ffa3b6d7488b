/*
 * Turns an IM SDK message into an Android Bundle for React Native and binds a map from React
 * Native onto RNMessage through a Gson JSON tree. The native direction writes enum-backed fields
 * as their integer values, takes the display text from EbaiIMUtils.getLastContent and derives two
 * extra fields: an unread at-me flag and a two-character sender prefix.
 */
package com.baidu.lbs.xinlingshou.rn.im.converter;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.rn.im.model.RNMessage;
import com.google.gson.JsonElement;

import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.utils.GsonUtils;

/**
 * 消息模型类转换器
 */
public class MessageConverter implements IMDataConverter<EIMMessage, Bundle, Map<String, Object>, RNMessage> {
    private static transient IpChange $ipChange;

    @Override
    public Bundle fromNative(EIMMessage message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1491321937")) {
            return (Bundle) change.ipc$dispatch("1491321937", new Object[]{this, message});
        }
        Bundle bundle = new Bundle();
        bundle.putString("messageId", message.getId());
        // getContentType(), getCreateType() and getStatus() must be non-null, since getValue() is
        // called on each.
        bundle.putInt("contentType", message.getContentType().getValue());
        bundle.putInt("createType", message.getCreateType().getValue());

        bundle.putString("content", EbaiIMUtils.getLastContent(message));
        // The creation time is written under both "timestamp" and "rnTimestamp", so both keys
        // always carry the same value.
        bundle.putLong("timestamp", message.getCreateTime());
        bundle.putLong("rnTimestamp", message.getCreateTime());
        bundle.putInt("isAtMe", getAtMeFlag(message));

        bundle.putBundle("remoteExt", ConverterHelper.convertMap(message.getAllRemoteExt()));
        bundle.putString("roleType", getSenderPrefix(message));
        bundle.putInt("sendStatus", message.getStatus().getValue());
        return bundle;
    }

    @Override
    public RNMessage fromReact(Map<String, Object> readableMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "346450493")) {
            return (RNMessage) change.ipc$dispatch("346450493", new Object[]{this, readableMap});
        }
        RNMessage rnMessage;
        try {
            JsonElement message = GsonUtils.singleton().toJsonTree(readableMap);
            rnMessage = GsonUtils.singleton().fromJson(message, RNMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
            rnMessage = null;
        }
        return rnMessage;
    }

    private int getAtMeFlag(EIMMessage message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1117608744")) {
            return (Integer) change.ipc$dispatch("1117608744", new Object[]{this, message});
        }
        // Yields 1 only when EbaiIMUtils marks the message as mentioning the current user and it
        // is still unread; a mention that has been read gives 0.
        return EbaiIMUtils.isAtMe(message) && !message.isRead() ? 1 : 0;
    }

    private String getSenderPrefix(EIMMessage message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1566904720")) {
            return (String) change.ipc$dispatch("1566904720", new Object[]{this, message});
        }
        // Ids that are null, empty or one character long give an empty string; otherwise the first
        // two characters are kept, so a sender id "ab123" yields "ab".
        if (TextUtils.isEmpty(message.getSenderId()) || message.getSenderId().length() < 2) {
            return "";
        }
        return message.getSenderId().substring(0, 2);
    }

}
