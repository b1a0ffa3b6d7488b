package me.ele.im.base.message;

import android.util.Pair;
import com.alibaba.dingpaas.aim.AIMMsgGetMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgReadStatus;
import com.alibaba.dingpaas.aim.AIMMsgRecallMsgListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import me.ele.im.base.EIMMessageListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.InvocationFuture;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.atmsg.AtMsgLocal;
import me.ele.im.base.message.storemsg.StoreMessage;

/**
 * Message operations of the chat SDK: send, list, read, recall and delete.
 */
public interface EIMMsgService {
    void onCacheAddedMessages(ArrayList<StoreMessage> addMessages);

    void onCacheRemovedMessages(ArrayList<StoreMessage> removedMessages);

    void onCacheMsgUnreadCountChanged(ArrayList<StoreMessage> unReadCountChanged);

    void onCacheMsgExtensionChanged(ArrayList<StoreMessage> msgExtensionChanged);

    void onCacheMsgLocalExtensionChanged(ArrayList<StoreMessage> localExtensionChanged);

    void onCacheMsgUserExtensionChanged(ArrayList<StoreMessage> privateExtensionChanged);

    void onCacheMsgRecalled(ArrayList<StoreMessage> msgRecalled);

    void onCacheMsgStatusChanged(ArrayList<StoreMessage> msgStatusChanged);

    void onCacheStoredMessages(ArrayList<StoreMessage> storeMessages);

    void sendMessage(String userID, String cid, EIMConversationTypeEnum conversationType, EIMMessage message, Map<String, String> extension);

    void sendMessage(String userID, String cid, EIMConversationTypeEnum conversationType, EIMSdkVer eimSdkVer, EIMMessage message, Map<String, String> extension);

    void resendMessage(String userId, EIMConversation conversation, EIMMessage message, Map<String, String> extension);

    void sendMessageToLocal(String userId, String cid, EIMConversationTypeEnum conversationType, EIMMessage message);

    void readMessage(String userID, String cid, ArrayList<String> mIds);

    void readMessage(String userID, EIMMessage message);

    void recallMessage(String userId, String cid, String mid, AIMMsgRecallMsgListener msgRecallMsgListener);

    void recallMessage(String userId,EIMMessage message, AIMMsgRecallMsgListener msgRecallMsgListener);

    InvocationFuture<MsgListWrapper> queryMessageNextHistoryFromTime(String userId, String cid, EIMConversationTypeEnum conversationType, long createdAt, int count);

    InvocationFuture<MsgListWrapper> queryMessageHistoryFromTime(String userId, String cid, EIMConversationTypeEnum conversationType, long createdAt, int previousCount, int nextCount);

    InvocationFuture<MsgListWrapper> queryMessageNextHistory(String userId, String cid, EIMConversationTypeEnum conversationType, EIMMessage start, int count);

    InvocationFuture<EIMMessage> queryMessage(String userId, String cid, String mid);

    void getMessage(String userId, String cid, String mid, AIMMsgGetMsgListener getMsgListener);

    InvocationFuture<Pair<List<EIMMessage>, Boolean>> listNextMsgs(String userId, String cid, long timestamp, int count);

    InvocationFuture<Pair<List<EIMMessage>, Boolean>> listPreviousMsgs(String userId, String cid, long timestamp, int count);

    InvocationFuture<List<EIMMessage>> queryMessageHistory(String userId, String cid, EIMConversationTypeEnum conversationType, EIMMessage start, int count);

    InvocationFuture<AIMMsgReadStatus> queryReadStatus(String userID, EIMMessage message);

    InvocationFuture<Boolean> deleteMessage(String userId, String cid, EIMConversationTypeEnum conversationType, String mid);

    InvocationFuture<Void> updateRemoteExt(EIMMessage message, Map<String, String> extension);

    void updateLocalExt(String userId, EIMMessage eimMessage, Map<String, String> extension);

    void setLocalExt(EIMMessage message, Map<String, String> extension);

    void setRemoteExt(EIMMessage message, Map<String, String> extension);

    void addRemoteExt(EIMMessage message, Map<String, String> extension);

    void addMessageListener(String userId, EIMMessageListener listener) throws RuntimeException;

    void removeMessageListener(EIMMessageListener listener);

    void getAtMessageType(String userId, String conversationId, EIMRequestCallback<String> callback);

    String getAtMessageType(EIMConversation conversation);

    int isStartAtContent(String content);

    void getAtMessage(String userId, String cid, boolean isForce, EIMRequestCallback<AtMsgLocal> callback);
}

