/*
 * Static entry points that turn lists of IM search results or conversations into React Native
 * WritableArrays, and maps from React Native into RNConversation or RNSearchResult objects. Two
 * converter instances held in static fields do the per-item work, and the converters call back
 * into convertMap to flatten string-to-string extension maps into Bundles. The list methods go
 * item by item: the converter builds a Bundle, Arguments.fromBundle turns it into a WritableMap,
 * and that map is pushed onto the result array.
 */
package com.baidu.lbs.xinlingshou.rn.im.converter;

import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.im.model.RNConversation;
import com.baidu.lbs.xinlingshou.rn.im.model.RNSearchResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;

import java.util.List;
import java.util.Map;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.uikit.search.EIMSearchResult;

/**
 * 转换器辅助类
 */
public class ConverterHelper {
    private static transient IpChange $ipChange;
    /**
     * Shared across all calls; the shown converters hold only other converter instances as fields,
     * so reuse carries no per-call state.
     */
    private static final IMDataConverter<EIMSearchResult, Bundle, Map<String, Object>, RNSearchResult> searchResultConverter = new SearchResultConverter();
    private static final IMDataConverter<EIMConversation, Bundle, Map<String, Object>, RNConversation> conversationConverter = new ConversationConverter();

    public static WritableArray fromEIMSearchResults(List<EIMSearchResult> searchResult) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-170152478")) {
            return (WritableArray) change.ipc$dispatch("-170152478", new Object[]{searchResult});
        }
        WritableArray result = Arguments.createArray();
        // A null or empty list returns an empty array, never null; two results, for example, give
        // an array of two maps in the same order.
        if (searchResult != null && searchResult.size() > 0) {
            for (EIMSearchResult resultItem : searchResult) {
                Bundle bundle = searchResultConverter.fromNative(resultItem);
                result.pushMap(Arguments.fromBundle(bundle));
            }
        }
        return result;
    }

    public static WritableArray fromEIMConversations(List<EIMConversation> conversations) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "314465664")) {
            return (WritableArray) change.ipc$dispatch("314465664", new Object[]{conversations});
        }
        WritableArray result = Arguments.createArray();
        if (conversations != null && conversations.size() > 0) {
            for (EIMConversation conversation : conversations) {
                Bundle bundle = conversationConverter.fromNative(conversation);
                result.pushMap(Arguments.fromBundle(bundle));
            }
        }
        return result;
    }

    public static RNConversation toRNConversation(Map<String, Object> conversationData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1990746047")) {
            return (RNConversation) change.ipc$dispatch("-1990746047", new Object[]{conversationData});
        }
        // Returns null when the map cannot be bound, since fromReact catches every conversion
        // exception.
        return conversationConverter.fromReact(conversationData);
    }

    public static RNSearchResult toRNSearchResult(Map<String, Object> searchResultData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "806300541")) {
            return (RNSearchResult) change.ipc$dispatch("806300541", new Object[]{searchResultData});
        }
        return searchResultConverter.fromReact(searchResultData);
    }

    public static Bundle convertMap(Map<String, String> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "753093349")) {
            return (Bundle) change.ipc$dispatch("753093349", new Object[]{data});
        }
        Bundle bundle = new Bundle();
        // data must not be null; each entry becomes a string extra, so a null value is stored as a
        // null string under its key.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
