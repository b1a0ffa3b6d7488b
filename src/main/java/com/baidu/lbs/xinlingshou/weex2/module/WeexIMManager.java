/*
 * Exposes an instant-messaging chat search to Weex pages and returns the matches as fastjson
 * structures. searchChatByKeyword checks the page's parameters and hands the keyword, offset and
 * maxNum to EbaiIMUtils.searchChatByKeyword. The asynchronous result then passes through nested
 * converters: each search result becomes a conversation object, a message list and a total count,
 * and each conversation carries its last message and remote extras. Every failure reaches the page
 * through invokeError as a {code, message} object on the error callback. The instance keeps no
 * state between calls apart from the static $ipChange hook.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.uikit.LIMCallback;
import me.ele.im.uikit.search.EIMSearchResult;

public class WeexIMManager extends MUSModule {
    /**
     * Read at the start of each method; when AndroidInstantRuntime.support accepts it for that
     * method's key, the call and its arguments go to ipc$dispatch and the method's own body is
     * skipped.
     */
    private static transient IpChange $ipChange;

    public WeexIMManager(String instanceId, MUSDKInstance instance) {
        super(instanceId, instance);
    }

    /**
     * Declared with uiThread = false, so the framework runs it off the UI thread. Results come
     * back only through the two callbacks and never through a return value.
     */
    @MUSMethod(uiThread = false)
    public void searchChatByKeyword(JSONObject params, final MUSCallback successCallback, final MUSCallback errorCallback) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "490430874")) {
            $ipChange2.ipc$dispatch("490430874", new Object[]{this, params, successCallback, errorCallback});
            return;
        }
        try {
            // A null params object is rejected with code -1 before any search starts.
            if (params == null) {
                invokeError(errorCallback, -1, "params is null");
                return;
            }
            String keyword = params.getString("keyword");
            // A keyword made only of spaces trims to "" and is rejected the same way as a missing
            // one, so "  " never reaches the search.
            if (keyword == null || keyword.trim().isEmpty()) {
                invokeError(errorCallback, -1, "keyword is empty");
                return;
            }
            // getIntValue gives 0 for an absent key, so params {"keyword":"tea"} searches with
            // offset 0 and maxNum 0. Both callbacks capture the page's callbacks, which is why
            // they are final.
            EbaiIMUtils.searchChatByKeyword(keyword, params.getIntValue("offset"), params.getIntValue("maxNum"), new LIMCallback<List<EIMSearchResult>>() {
                private static transient IpChange $ipChange;

                @Override
                public void onResult(List<EIMSearchResult> results) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1798488632")) {
                        change.ipc$dispatch("1798488632", new Object[]{this, results});
                        return;
                    }
                    // A null or empty results list becomes an empty JSON array, so the page always
                    // receives an array. If successCallback is null, the result is dropped without
                    // notice.
                    JSONArray resultArray = WeexIMManager.this.convertSearchResultsToJsonArray(results);
                    MUSCallback mUSCallback = successCallback;
                    if (mUSCallback != null) {
                        mUSCallback.invoke(resultArray);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1924184015")) {
                        change.ipc$dispatch("1924184015", new Object[]{this, Integer.valueOf(code), message});
                        return;
                    }
                    // The search's own error code and message are passed through unchanged. A null
                    // message becomes "unknown error" inside invokeError.
                    WeexIMManager.this.invokeError(errorCallback, code, message);
                }
            });
        } catch (Exception e) {
            // This catches only exceptions thrown while the search is being set up in this call,
            // not failures reported later through onError. These are sent with code -1.
            e.printStackTrace();
            invokeError(errorCallback, -1, e.getMessage());
        }
    }

    /**
     * Builds one object per search result with keys conversation, messageList and totalCount. A
     * null or empty list gives [].
     */
    private JSONArray convertSearchResultsToJsonArray(List<EIMSearchResult> results) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "-85640818")) {
            return (JSONArray) $ipChange2.ipc$dispatch("-85640818", new Object[]{this, results});
        }
        JSONArray array = new JSONArray();
        if (results != null && !results.isEmpty()) {
            for (EIMSearchResult result : results) {
                JSONObject item = new JSONObject();
                item.put("conversation", convertConversationToJson(result.getConversation()));
                item.put("messageList", convertMessageListToJsonArray(result.getMessageList()));
                item.put("totalCount", Integer.valueOf(result.getTotalCount()));
                array.add(item);
            }
        }
        return array;
    }

    /**
     * A null conversation yields {} rather than null, so the conversation key is always an object.
     */
    private JSONObject convertConversationToJson(EIMConversation conversation) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "-1672941179")) {
            return (JSONObject) $ipChange2.ipc$dispatch("-1672941179", new Object[]{this, conversation});
        }
        JSONObject json = new JSONObject();
        if (conversation == null) {
            return json;
        }
        // The conversation name is sent under the key title, and both times are boxed as Long.
        json.put("conversationId", conversation.getId());
        json.put("unReadCount", Integer.valueOf(conversation.getUnReadCount()));
        json.put("title", conversation.getName());
        json.put("userAvatar", conversation.getUserAvatar());
        json.put("orderId", conversation.getOrderId());
        json.put("groupIcon", conversation.getGroupIcon());
        json.put("updateTime", Long.valueOf(conversation.getUpdateTime()));
        json.put("createTime", Long.valueOf(conversation.getCreateTime()));
        // Remote extras are copied into a fresh object, so later changes to that object do not
        // write back into the conversation's map.
        json.put("remoteExt", convertRemoteExtFromMap(conversation.getAllRemoteExt()));
        json.put("lastMessage", convertLastMessage(conversation));
        json.put("draft", conversation.getDraft());
        json.put("isMute", Boolean.valueOf(conversation.getMuteNotification()));
        json.put("groupTag", conversation.getGroupTag());
        // A null group type is sent as 0; otherwise its type field is used.
        json.put("groupType", Integer.valueOf(conversation.getGroupType() != null ? conversation.getGroupType().type : 0));
        json.put("groupStatus", Integer.valueOf(conversation.getGroupStatus()));
        return json;
    }

    /**
     * Only reached with a non-null conversation, because convertConversationToJson returns earlier
     * on null. A missing last message gives {}. The keys must stay in step with
     * convertMessageListToJsonArray, which builds the same shape.
     */
    private JSONObject convertLastMessage(EIMConversation conversation) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "1957501588")) {
            return (JSONObject) $ipChange2.ipc$dispatch("1957501588", new Object[]{this, conversation});
        } else if (conversation.getLastMessage() == null) {
            return new JSONObject();
        } else {
            EIMMessage message = conversation.getLastMessage();
            JSONObject json = new JSONObject();
            json.put("messageId", message.getId());
            json.put("contentType", Integer.valueOf(message.getContentType() != null ? message.getContentType().getValue() : 0));
            json.put("createType", Integer.valueOf(message.getCreateType() != null ? message.getCreateType().getValue() : 0));
            // The text comes from EbaiIMUtils.getLastContent for both the last message and each
            // listed message.
            json.put("content", EbaiIMUtils.getLastContent(message));
            json.put("timestamp", Long.valueOf(message.getCreateTime()));
            // rnTimestamp repeats createTime, so it always equals timestamp.
            json.put("rnTimestamp", Long.valueOf(message.getCreateTime()));
            // Sent as 0 or 1 rather than as a boolean; see getIsAtMe.
            json.put("isAtMe", Integer.valueOf(getIsAtMe(message)));
            json.put("remoteExt", convertRemoteExt(message));
            json.put("roleType", getRoleType(message));
            // A null status is sent as 0, just like a null content type or create type above.
            json.put("sendStatus", Integer.valueOf(message.getStatus() != null ? message.getStatus().getValue() : 0));
            return json;
        }
    }

    /**
     * Copies each entry of a String map into a JSON object; a null map gives {}. If the copy
     * throws partway, the exception is printed and the entries already copied are kept.
     */
    private JSONObject convertRemoteExtFromMap(Map<String, String> remoteExtMap) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "1491849749")) {
            return (JSONObject) $ipChange2.ipc$dispatch("1491849749", new Object[]{this, remoteExtMap});
        }
        JSONObject remoteExt = new JSONObject();
        if (remoteExtMap == null) {
            return remoteExt;
        }
        try {
            for (Map.Entry<String, String> entry : remoteExtMap.entrySet()) {
                remoteExt.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remoteExt;
    }

    /**
     * Each message becomes an object with the same keys as lastMessage. A null or empty list gives
     * [].
     */
    private JSONArray convertMessageListToJsonArray(List<EIMMessage> messages) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "-577504169")) {
            return (JSONArray) $ipChange2.ipc$dispatch("-577504169", new Object[]{this, messages});
        }
        JSONArray array = new JSONArray();
        if (messages != null && !messages.isEmpty()) {
            for (EIMMessage message : messages) {
                JSONObject item = new JSONObject();
                item.put("messageId", message.getId());
                item.put("contentType", Integer.valueOf(message.getContentType() != null ? message.getContentType().getValue() : 0));
                item.put("createType", Integer.valueOf(message.getCreateType() != null ? message.getCreateType().getValue() : 0));
                item.put("content", EbaiIMUtils.getLastContent(message));
                item.put("timestamp", Long.valueOf(message.getCreateTime()));
                item.put("rnTimestamp", Long.valueOf(message.getCreateTime()));
                item.put("isAtMe", Integer.valueOf(getIsAtMe(message)));
                item.put("remoteExt", convertRemoteExt(message));
                item.put("roleType", getRoleType(message));
                item.put("sendStatus", Integer.valueOf(message.getStatus() != null ? message.getStatus().getValue() : 0));
                array.add(item);
            }
        }
        return array;
    }

    /**
     * Returns 1 only when EbaiIMUtils.isAtMe is true and the message is unread. A mention that has
     * already been read gives 0.
     */
    private int getIsAtMe(EIMMessage message) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "359632228")) {
            return ((Integer) $ipChange2.ipc$dispatch("359632228", new Object[]{this, message})).intValue();
        } else if (EbaiIMUtils.isAtMe(message) && !message.isRead()) {
            return 1;
        } else {
            return 0;
        }
    }

    // The first two characters of the sender id identify the sender's role
    private String getRoleType(EIMMessage message) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "186637780")) {
            return (String) $ipChange2.ipc$dispatch("186637780", new Object[]{this, message});
        }
        // For sender id "ab123" the result is "ab". Both "a" and null give "", so the roleType key
        // is never absent.
        String senderId = message.getSenderId();
        if (senderId == null || senderId.length() < 2) {
            return "";
        }
        return senderId.substring(0, 2);
    }

    /**
     * The message's extras map is raw, so each key is cast to String as it is copied. A cast or
     * iteration exception is printed and the entries copied so far are returned.
     */
    private JSONObject convertRemoteExt(EIMMessage message) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "437002072")) {
            return (JSONObject) $ipChange2.ipc$dispatch("437002072", new Object[]{this, message});
        }
        JSONObject remoteExt = new JSONObject();
        try {
            Map extMap = message.getAllRemoteExt();
            if (extMap != null) {
                for (Map.Entry entry : (Set<Map.Entry>) extMap.entrySet()) {
                    remoteExt.put((String) entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remoteExt;
    }

    /**
     * Sends {code, message} with "unknown error" standing in for a null message. When callback is
     * null, nothing is sent.
     */
    private void invokeError(MUSCallback callback, int code, String message) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "-941612358")) {
            $ipChange2.ipc$dispatch("-941612358", new Object[]{this, callback, Integer.valueOf(code), message});
        } else if (callback != null) {
            JSONObject error = new JSONObject();
            error.put("code", Integer.valueOf(code));
            error.put("message", message != null ? message : "unknown error");
            callback.invoke(error);
        }
    }

    /**
     * Adds only the dispatch check before handing destruction to MUSModule.
     */
    @Override
    protected void onModuleDestroy(MUSModule mUSModule) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "1803859370")) {
            $ipChange2.ipc$dispatch("1803859370", new Object[]{this, mUSModule});
        } else {
            super.onModuleDestroy(mUSModule);
        }
    }

    /**
     * Adds only the dispatch check before handing creation to MUSModule.
     */
    @Override
    protected void onModuleCreate(MUSModule mUSModule) {
        IpChange $ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support($ipChange2, "-1487638712")) {
            $ipChange2.ipc$dispatch("-1487638712", new Object[]{this, mUSModule});
        } else {
            super.onModuleCreate(mUSModule);
        }
    }
}
