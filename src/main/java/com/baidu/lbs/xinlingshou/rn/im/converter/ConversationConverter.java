/*
 * Converts an IM SDK conversation into an Android Bundle for React Native and turns a map received
 * from React Native back into an RNConversation. The native direction copies scalar fields,
 * flattens remote extension data through ConverterHelper.convertMap and nests the last message
 * built by its own MessageConverter. The React direction round-trips the map through Gson's JSON
 * tree into the RNConversation class.
 */
package com.baidu.lbs.xinlingshou.rn.im.converter;

import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.im.model.RNConversation;
import com.google.gson.JsonElement;

import java.util.Map;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.utils.GsonUtils;

/**
 * 会话模型转换类
 */
public class ConversationConverter implements IMDataConverter<EIMConversation, Bundle, Map<String, Object>, RNConversation> {
    private static transient IpChange $ipChange;
    /**
     * Used only to build the nested "lastMessage" bundle.
     */
    private final MessageConverter messageConverter = new MessageConverter();

    @Override
    public Bundle fromNative(EIMConversation eimConversation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1292985683")) {
            return (Bundle) change.ipc$dispatch("-1292985683", new Object[]{this, eimConversation});
        }
        // These keys become the property names of the map React Native receives once
        // ConverterHelper passes the bundle through Arguments.fromBundle.
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", eimConversation.getId());
        bundle.putInt("unReadCount", eimConversation.getUnReadCount());
        bundle.putString("title", eimConversation.getName());
        bundle.putString("userAvatar", eimConversation.getUserAvatar());

        bundle.putString("orderId", eimConversation.getOrderId());
        bundle.putString("groupIcon", eimConversation.getGroupIcon());

        bundle.putLong("updateTime", eimConversation.getUpdateTime());
        bundle.putLong("createTime", eimConversation.getCreateTime());

        // getAllRemoteExt must return a non-null map, since convertMap iterates its entries
        // without a check.
        bundle.putBundle("remoteExt", ConverterHelper.convertMap(eimConversation.getAllRemoteExt()));
        bundle.putBundle("lastMessage", buildLastMessageBundle(eimConversation));

        bundle.putString("draft", eimConversation.getDraft());
        bundle.putBoolean("isMute", eimConversation.getMuteNotification());
        bundle.putString("groupTag", eimConversation.getGroupTag());

        // getGroupType() must not be null, because its type field is read directly.
        bundle.putInt("groupType", eimConversation.getGroupType().type);
        bundle.putInt("groupStatus", eimConversation.getGroupStatus());
        return bundle;
    }

    @Override
    public RNConversation fromReact(Map<String, Object> readableMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "82080901")) {
            return (RNConversation) change.ipc$dispatch("82080901", new Object[]{this, readableMap});
        }
        RNConversation rnConversation;
        try {
            // Converting the map to a JSON tree first lets Gson bind nested maps and lists onto
            // RNConversation's fields by name.
            JsonElement convertedMap = GsonUtils.singleton().toJsonTree(readableMap);
            rnConversation = GsonUtils.singleton().fromJson(convertedMap, RNConversation.class);
        } catch (Exception e) {
            e.printStackTrace();
            rnConversation = null;
        }
        return rnConversation;
    }

    private Bundle buildLastMessageBundle(EIMConversation conversation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-9581657")) {
            return (Bundle) change.ipc$dispatch("-9581657", new Object[]{this, conversation});
        }
        final Bundle lastMessageBundle;
        if (null != conversation.getLastMessage()){
            final EIMMessage lastMessage = conversation.getLastMessage();
             lastMessageBundle = messageConverter.fromNative(lastMessage);
        }else{
            // A conversation without a last message gets the shared empty Bundle, so "lastMessage"
            // is always present but may have no keys.
            lastMessageBundle = Bundle.EMPTY;
        }
        return lastMessageBundle;
    }

}
