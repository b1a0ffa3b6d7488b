/*
 * Converts an IM search hit into a Bundle holding its conversation, its matched messages and a
 * total count, and binds a React Native map back onto RNSearchResult through a Gson JSON tree.
 * Conversation and message conversion go to private ConversationConverter and MessageConverter
 * instances, so the nested bundles have the same shape as when those types are converted on their
 * own.
 */
package com.baidu.lbs.xinlingshou.rn.im.converter;

import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.im.model.RNSearchResult;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.search.EIMSearchResult;

/**
 * 搜索结果转换类
 */
public class SearchResultConverter implements IMDataConverter<EIMSearchResult, Bundle, Map<String, Object>, RNSearchResult> {
    private static transient IpChange $ipChange;
    private final ConversationConverter conversationConverter = new ConversationConverter();
    private final MessageConverter messageConverter = new MessageConverter();

    @Override
    public Bundle fromNative(EIMSearchResult eimSearchResult) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-205995589")) {
            return (Bundle) change.ipc$dispatch("-205995589", new Object[]{this, eimSearchResult});
        }
        Bundle bundle = new Bundle();
        // The conversation must be non-null, since ConversationConverter reads its fields without
        // a check.
        bundle.putBundle("conversation", conversationConverter.fromNative(eimSearchResult.getConversation()));
        bundle.putParcelableArrayList("messageList", convertMessages(eimSearchResult.getMessageList()));
        // totalCount is copied as is and is not checked against the size of messageList.
        bundle.putInt("totalCount", eimSearchResult.getTotalCount());
        return bundle;
    }

    @Override
    public RNSearchResult fromReact(Map<String, Object> readableMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1826301121")) {
            return (RNSearchResult) change.ipc$dispatch("1826301121", new Object[]{this, readableMap});
        }
        RNSearchResult rnSearchResult;
        try{
            JsonElement convertedMap = GsonUtils.singleton().toJsonTree(readableMap);
            rnSearchResult = GsonUtils.singleton().fromJson(convertedMap, RNSearchResult.class);
        } catch (Exception e){
            e.printStackTrace();
            rnSearchResult = null;
        }
        return rnSearchResult;
    }

    private ArrayList<Bundle> convertMessages(List<EIMMessage> messages) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "740190492")) {
            return (ArrayList<Bundle>) change.ipc$dispatch("740190492", new Object[]{this, messages});
        }
        ArrayList<Bundle> result = new ArrayList<>();
        // messages must be non-null; the bundles keep the list's order, and an empty list gives an
        // empty ArrayList.
        for (EIMMessage message : messages) {
            result.add(messageConverter.fromNative(message));
        }
        return result;
    }
}
