package me.ele.im.base.conversation;

import android.util.Pair;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.ele.im.base.EIMConversationListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.InvocationFuture;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.entity.UnReadModel;
import me.ele.im.base.message.EIMMessage;

/**
 * Conversation operations of the chat SDK, for one user namespace at a time.
 */
public interface EIMConversationService {
    void clear(String nameSpace, String conversationId, EIMRequestCallback<JSONObject> callback);

    void setCurConversation(String nameSpace, String conversationId);

    InvocationFuture<Boolean> removeLocalConversation(String nameSpace, String conversationId);

    InvocationFuture<Boolean> leaveGroup(String nameSpace, String conversationId);

    InvocationFuture<Boolean> setMuteFlag(String nameSpace, String conversationId, boolean isClosed);

    InvocationFuture<EIMGroupAnnouncement> queryAnnouncement(String nameSpace, String conversationId);

    InvocationFuture<EIMConversation> queryConversationInfo(String nameSpace, String conversationId);

    InvocationFuture<List<EIMConversation>> getConversationListEx(String nameSpace, int count);

    InvocationFuture<List<EIMConversation>> getConversationListOffset(String nameSpace, int offset, int count);

    InvocationFuture<List<EIMConversation>> getConversationList(String nameSpace, int count);

    InvocationFuture<List<EIMGroupMember>> getMembers(String nameSpace, String conversationId, ArrayList<String> userIds);

    InvocationFuture<List<EIMGroupMember>> listLocalMembers(String nameSpace, String conversationId, int offset, int count);

    void listAllMembers(String nameSpace, String conversationId, EIMGroupCallback<List<EIMGroupMember>> callback);

    InvocationFuture<List<EIMGroupMember>> listAllMembers(String nameSpace, String conversationId, boolean beLocal);

    InvocationFuture<List<EIMConversation>> getAllConversationList(String nameSpace);

    InvocationFuture<Void> removeAllConversation(String nameSpace);

    InvocationFuture<Void> removeConversations(String nameSpace, EIMConversationTypeEnum eimConversationTypeEnum, ArrayList<String> conversationIds, EIMSdkVer eimSdkVer);

    InvocationFuture<Void> removeConversation(String nameSpace, EIMConversationTypeEnum eimConversationTypeEnum, String conversationId, EIMSdkVer eimSdkVer);

    void clearAllConvsRedPoint(String nameSpace, EIMRequestCallback<Object> callback);

    void clearUnreadCount(String nameSpace, String conversationId, String lastMessageId, EIMRequestCallback<JSONObject> callback);

    void clearUnreadCount(String nameSpace, String conversationId, EIMConversationTypeEnum eimConversationTypeEnum);

    void updateGroupMembers(List<EIMGroupMember> list);

    void getGroupMembers(String nameSpace, String conversationId, int nextCursor, int limit, EIMRequestCallback<List<EIMGroupMember>> callback);

    void getGroupMembers(String nameSpace, EIMConversation conversation, int nextCursor, int limit, EIMRequestCallback<List<EIMGroupMember>> callback);

    InvocationFuture<Void> updateRemoteExt(EIMConversation conversation, Map<String, String> ext);

    InvocationFuture<Void> updateRemotePrivateExt(EIMConversation conversation, Map<String, String> ext);

    void updateLocalExt(EIMConversation conversation, Map<String, String> ext);

    void bulkUpdateLocalExtensionByKeys(String nameSpace, HashMap<String, HashMap<String, String>> localExtensionMapping);

    void updateLocalExtNew(String nameSpace, String conversationId, Map<String, String> keyValueMap);

    void addConversationListener(String nameSpace, EIMConversationListener listener);

    void removeConversationListener(EIMConversationListener listener);

    void getConversationList(String nameSpace, ArrayList<String> cids, EIMRequestCallback<List<EIMConversation>> callback);

    void getConvInfoForMessageCenter(String nameSpace, EIMRequestCallback<Pair<Long, EIMMessage>> callback);

    void getUnReadCount(String nameSpace, long unReadCountTime, EIMRequestCallback<Long> callback);

    void getUnReadCountAndRedPoint(String nameSpace, long unReadCountTime, long redPointTime, EIMRequestCallback<UnReadModel> callback);

    void setTop(String nameSpace, String conversationId, boolean top, EIMRequestCallback<Long> callback);
}

