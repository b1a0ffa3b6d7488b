/*
 * Turns a React Native request to open a chat into an OpenParams launch. route reads
 * conversationId, type, clickedIndex and style from the string map. Type "search" treats the
 * conversation map as a search result and opens its conversation scrolled to the clicked message.
 * Any other type opens the conversation map directly, and there a failed conversion still launches
 * with the id alone.
 */
package com.baidu.lbs.xinlingshou.im.chat;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.chat.launcher.ConversationAdapter;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.rn.im.converter.ConverterHelper;
import com.baidu.lbs.xinlingshou.rn.im.model.RNConversation;
import com.baidu.lbs.xinlingshou.rn.im.model.RNMessage;
import com.baidu.lbs.xinlingshou.rn.im.model.RNSearchResult;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

/**
 * Routes requests to open an IM chat coming from React Native pages.
 */
public class IMRouter {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * params must not be null, since it is read outside the try; exceptions from either route are
     * printed and swallowed. The "style" value is passed on as desc.
     */
    public static void route(HashMap<String, String> params, ReadableMap conversation, String refer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-931307698")) {
            ipChange.ipc$dispatch("-931307698", new Object[]{params, conversation, refer});
        } else {
            String convId = params.get("conversationId");
            String type = params.get("type");
            String clickedIndex = params.get("clickedIndex");
            String desc = params.get("style");
            try {
                if ("search".equals(type)) { // opened from a search result
                    routeToSearchResult(convId, conversation, clickedIndex);
                } else {
                    routeToConversation(conversation, convId, desc, refer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // opens the given conversation
    private static void routeToConversation(ReadableMap conversation, String convId, String desc, String refer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-497061886")) {
            ipChange.ipc$dispatch("-497061886", new Object[]{conversation, convId, desc, refer});
            return;
        }
        OpenParams.Builder builder = OpenParams.newBuilder();
        try {
            RNConversation rnConversation = null;
            if (conversation != null) {
                // A conversion failure is caught here, so the launch below still runs with only
                // the conversation id.
                rnConversation = ConverterHelper.toRNConversation(conversation.toHashMap());
            }
            if (rnConversation != null) {
                builder.withConversation(new ConversationAdapter(rnConversation));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty style leaves the builder's default style.
        if (!TextUtils.isEmpty(desc)) {
            builder.withStyle(desc);
        }
        // The caller's refer is used here, unlike the search route, which always sends
        // REFER_RN_SEARCH.
        builder.withConversationId(convId)
                .withRefer(refer)
                .build().launch();
    }

    // opens the conversation of a search result, scrolled to the clicked message
    private static void routeToSearchResult(String convId, ReadableMap conversation, String clickedIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1492296556")) {
            ipChange.ipc$dispatch("1492296556", new Object[]{convId, conversation, clickedIndex});
            return;
        }
        // Without a search-result map nothing is launched.
        if (conversation == null) {
            return;
        }
        try {
            RNSearchResult searchResult = ConverterHelper.toRNSearchResult(conversation.toHashMap());
            RNMessage message = null;
            int clickedIdx = 0;
            // clickedIndex falls back to 0 when null or not a number, so the first message is
            // chosen.
            try {
                clickedIdx = Integer.parseInt(clickedIndex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A null search result skips the launch entirely.
            if (searchResult != null) {
                if (searchResult.getMessageList() != null) {
                    int len = searchResult.getMessageList().size();
                    // An index outside the list leaves message null, so no scroll id is set. For
                    // example, index 2 in a list of 3 picks the third message, and index 5 picks
                    // none.
                    if (clickedIdx >= 0 && clickedIdx < len) {
                        message = searchResult.getMessageList().get(clickedIdx);
                    }
                }
                OpenParams.Builder builder = OpenParams.newBuilder();
                try {
                    RNConversation rnConversation = searchResult.getConversation();
                    if (rnConversation != null) {
                        builder.withConversation(new ConversationAdapter(rnConversation));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.withConversationId(convId)
                        .withScrollMessageId(message != null ? message.getId() : null)
                        .withRefer("REFER_RN_SEARCH")
                        .build().launch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
