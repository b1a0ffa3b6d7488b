/*
 * Adapts the per-user AIM message service to this app's EIM message API: sending, resending,
 * reading, recalling, deleting and paging messages, editing extension maps, and answering
 * at-message queries through EIMAtMsgCache. Inbound SDK events arrive on per-user EIMMsgListener
 * and EIMMsgChangeListener objects. Each batch is wrapped as a StoreMessage list and passed to
 * EIMMsgCache with this service as the target; the onCache* methods then convert it to EIMMessage
 * and publish it through mState's notification. Query methods return an EIMFutureTask at once and
 * complete its callback from the SDK listener. Within this class, only addMessageListener
 * registers the SDK listeners, so it must run for a user before that user's inbound events reach
 * the cache.
 */
package me.ele.im.base.message;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgChangeListener;
import com.alibaba.dingpaas.aim.AIMMsgContentType;
import com.alibaba.dingpaas.aim.AIMMsgDeleteMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgGetMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgListMsgsReadStatus;
import com.alibaba.dingpaas.aim.AIMMsgListNextMsgsListener;
import com.alibaba.dingpaas.aim.AIMMsgListPreviousMsgsListener;
import com.alibaba.dingpaas.aim.AIMMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgLocalExtensionUpdateInfo;
import com.alibaba.dingpaas.aim.AIMMsgReSendMessage;
import com.alibaba.dingpaas.aim.AIMMsgReSendMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgReadStatus;
import com.alibaba.dingpaas.aim.AIMMsgRecallMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgSendMediaProgress;
import com.alibaba.dingpaas.aim.AIMMsgSendMessage;
import com.alibaba.dingpaas.aim.AIMMsgSendMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgSendMsgToLocalListener;
import com.alibaba.dingpaas.aim.AIMMsgSendStatus;
import com.alibaba.dingpaas.aim.AIMMsgSourceType;
import com.alibaba.dingpaas.aim.AIMMsgUpdateLocalExtensionListener;
import com.alibaba.dingpaas.aim.AIMNewMessage;
import com.alibaba.dingpaas.base.DPSError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConfig;
import me.ele.im.base.EIMFutureTask;
import me.ele.im.base.EIMMessageListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMState;
import me.ele.im.base.InvocationFuture;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.atmsg.AtMsgLocal;
import me.ele.im.base.message.atmsg.EIMAtMsgCache;
import me.ele.im.base.message.storemsg.StoreMessage;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.LimooLogUtil;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.base.utils.UI;

/**
 * Implements both cache callback interfaces, so this same instance is what the inner SDK listeners
 * pass to EIMMsgCache as the target for add, remove, store and change batches.
 */
public class EIMMsgServiceImpl implements EIMMsgService, EIMMsgCache.onCacheMsgListener, EIMMsgCache.onCacheMsgChangeListener {
    private static final String TAG = EIMMsgServiceImpl.class.getSimpleName();
    /**
     * Shared state: its notification object is used by every onCache* method, and it also keeps
     * the app-level EIMMessageListener registry.
     */
    private EIMState mState;
    /**
     * Buffers inbound SDK batches before they come back through the onCache* methods; it is built
     * from the config's open flag and cache time.
     */
    private EIMMsgCache eimMsgCache;
    /**
     * Receives newly received sent-success messages and recalled messages, and answers the
     * at-message queries at the end of the class.
     */
    private EIMAtMsgCache eimAtMsgCache;
    /**
     * SDK message listeners, one per EIM user id as long as initIM2MsgListener is the only code
     * that adds to this list. Copy-on-write lets lookups iterate while another thread adds or
     * removes.
     */
    private List<EIMMsgListener> msgListeners;
    /**
     * SDK change listeners, kept under the same one-per-user rule and copy-on-write list as
     * msgListeners.
     */
    private List<EIMMsgChangeListener> msgChangeListeners;

    /**
     * The state must already hold a context, because the at-message cache is built from it here.
     */
    public EIMMsgServiceImpl(EIMState state, EIMConfig eimConfig) {
        this.mState = state;
        this.eimMsgCache = new EIMMsgCache(eimConfig.beOpenCache, eimConfig.cacheTime);
        this.eimAtMsgCache = new EIMAtMsgCache(state.getContext());
        this.msgListeners = new CopyOnWriteArrayList<>();
        this.msgChangeListeners = new CopyOnWriteArrayList<>();

    }

    /**
     * Splits an added batch two ways. Messages still sending are published as sending. Messages in
     * sent-success status are published as received and also given to the at-message cache.
     * Example: one sending and two sent-success messages give a sending notification of size 1 and
     * a receive notification of size 2. Messages that failed are not published from here.
     */
    @Override
    public void onCacheAddedMessages(ArrayList<StoreMessage> addMessages) {
        List<EIMMessage> messages = parseSending(addMessages);
        if (messages != null && messages.size() > 0) {
            mState.getNotification().notifyMessageSending(messages);
        }
        Pair<List<EIMMessage>, Pair<List<EIMMessage>, List<EIMMessage>>> result = parseNewStatus(addMessages);
        // An empty success list sends no receive notification and leaves the at-message cache
        // untouched.
        if (result.first.size() > 0) {
            mState.getNotification().notifyMessageReceive(result.first);
            eimAtMsgCache.parseMessageReceive(result.first);
        }
    }

    /**
     * Publishes a deletion for the converted batch. No size check is made, so an empty batch is
     * still notified.
     */
    @Override
    public void onCacheRemovedMessages(ArrayList<StoreMessage> removedMessages) {
        // parseIm2Msg keeps each message's EIM user id, so listeners can tell which account the
        // removed message belonged to.
        List<EIMMessage> beRemovedMessages = parseIm2Msg(removedMessages);
        mState.getNotification().notifyMessageDelete(beRemovedMessages);
    }

    /**
     * Unread-count changes are published to listeners as read notifications.
     */
    @Override
    public void onCacheMsgUnreadCountChanged(ArrayList<StoreMessage> unReadCountChanged) {
        List<EIMMessage> beReadMessages = parseIm2Msg(unReadCountChanged);
        mState.getNotification().notifyMessageBeRead(beReadMessages);
    }

    /**
     * Remote extension changes are converted and published without filtering.
     */
    @Override
    public void onCacheMsgExtensionChanged(ArrayList<StoreMessage> msgExtensionChanged) {
        List<EIMMessage> extChangedMessages = parseIm2Msg(msgExtensionChanged);
        mState.getNotification().notifyMessageRemoteExtChanged(extChangedMessages);
    }

    /**
     * Local extension changes reach here only after the change listener has dropped single
     * unknown-type batches through filterForUpdate.
     */
    @Override
    public void onCacheMsgLocalExtensionChanged(ArrayList<StoreMessage> localExtensionChanged) {
        List<EIMMessage> localExtChangedMessages = parseIm2Msg(localExtensionChanged);
        mState.getNotification().notifyMessageLocalExtChanged(localExtChangedMessages);
    }

    /**
     * User-extension changes are published as remote private extension changes.
     */
    @Override
    public void onCacheMsgUserExtensionChanged(ArrayList<StoreMessage> privateExtensionChanged) {
        List<EIMMessage> remotePrivateExtChangedMessages = parseIm2Msg(privateExtensionChanged);
        mState.getNotification().notifyMessageRemotePrivateExtChanged(remotePrivateExtChangedMessages);
    }

    /**
     * The same converted recall list goes first to the notification and then to the at-message
     * cache.
     */
    @Override
    public void onCacheMsgRecalled(ArrayList<StoreMessage> msgRecalled) {
        List<EIMMessage> msgBeRecalled = parseIm2Msg(msgRecalled);
        mState.getNotification().notifyMessageBeRecall(msgBeRecalled);
        eimAtMsgCache.notifyMessageBeRecall(msgBeRecalled);
    }

    /**
     * Notifications go out in the order sending, failed, success, and each only when its list is
     * non-empty. parseStatus returns (success, (failed, sending)), so second.second is the sending
     * list and second.first the failed list.
     */
    @Override
    public void onCacheMsgStatusChanged(ArrayList<StoreMessage> msgStatusChanged) {
        Pair<List<EIMMessage>, Pair<List<EIMMessage>, List<EIMMessage>>> pairStatus = parseStatus(msgStatusChanged);
        if (!CollectionUtils.isEmpty(pairStatus.second.second)) {
            mState.getNotification().notifyMessageSending(pairStatus.second.second);
        }
        if (!CollectionUtils.isEmpty(pairStatus.second.first)) {
            mState.getNotification().notifyMessageSendFailed(pairStatus.second.first);
        }
        if (!CollectionUtils.isEmpty(pairStatus.first)) {
            mState.getNotification().notifyMessageSendSuccess(pairStatus.first);
        }
    }

    /**
     * Stored-message batches reach this callback but produce no notification.
     */
    @Override
    public void onCacheStoredMessages(ArrayList<StoreMessage> storeMessages) {

    }

    /**
     * Convenience overload that sends with the SDK version reported by EIMClient.
     */
    @Override
    public void sendMessage(final String userID, final String cid, final EIMConversationTypeEnum conversationType, final EIMMessage message, final Map<String, String> extension) {
        sendMessage(userID, cid, conversationType, EIMClient.getImSdkVer(), message, extension);
    }

    /**
     * Builds the tag map for the send metric. The role is the first two characters of the user id,
     * added only when the id is longer than three characters: 'ab12345' gives role 'ab', while
     * 'abc' gives no role tag. Type and code are turned into strings, so type 1 and code 0 give
     * '1' and '0'.
     */
    private HashMap<String, String> getTags(String userID, int messageType, int code) {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("opentype", "1");
        tags.put("message_type", "" + messageType);
        tags.put("code", "" + code);
        //添加角色
        if (!TextUtils.isEmpty(userID) && userID.length() > 3) {
            String role = userID.substring(0, 2);
            tags.put("role", role);
        }
        return tags;
    }

    /**
     * Returns the numeric content type of a pending send. If the content or its type is missing
     * and the access throws, it returns -1, so the metric still gets a tag value.
     */
    private int getMessageType(AIMMsgSendMessage sendMessage) {
        try {
            return sendMessage.getContent().contentType.getValue();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns quietly for a null message or when EIMClient has no AIM module for the user; in both
     * cases no callback, toast or metric fires. The message must be an EIMMessageImpl that holds
     * its send form, because the cast and getAimMsgSendMessage feed the SDK directly.
     */
    @Override
    public void sendMessage(final String userID, final String cid, final EIMConversationTypeEnum conversationType, final EIMSdkVer eimSdkVer, final EIMMessage message, final Map<String, String> extension) {
        if(message == null){
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(userID);
        if (aimModule != null) {
            // Taken before the SDK call so both callbacks can report elapsed milliseconds: a start
            // of 1000 and a callback at 1350 log a cost of 350.
            final long startTime = System.currentTimeMillis();
            // The content type is read once, before sending, and reused by the tags in both
            // callbacks.
            final int type = getMessageType(((EIMMessageImpl) message).getAimMsgSendMessage());
            // The extension is copied into a new HashMap before the call, and null becomes an
            // empty map, so the SDK never receives the caller's own map or null.
            aimModule.getMsgService().sendMessage(((EIMMessageImpl) message).getAimMsgSendMessage(), new AIMMsgSendMsgListener() {
                @Override
                public void onSuccess(AIMMessage aimMessage) {
                    // Success metric: status 1, the elapsed cost, and tags carrying code 0.
                    Apf2Utils.logCustomAddTags("limoo_message_send", new HashMap<String, Number>() {{
                                put("message_send_status", 1);
                                put("message_send_cost", System.currentTimeMillis() - startTime);
                            }},
                            getTags(userID, type, 0),
                            new HashMap<String, Object>() {{
                                put("detail", "Message send succeed");
                            }});

                    // 消息埋点事件
                    Map<String, String> map = EIMUTManager.getDefaultMap(cid);

                    if (message.getContentType() != null) {
                        map.put("limoo_biztype_ext", message.getContentType().getValue() + "");
                    }
                    EIMUTManager.getInstance().trackExposureView(null, "IM", "IM_SEND_MESSAGE", String.format("%s.%s.%s", "bx24059", "cx94163", "1"), map);

                }

                @Override
                public void onFailure(DPSError aimError) {
                    // Chooses the toast on failure. Code 1026 with a non-empty reason shows the
                    // server's own reason. Codes 500000 through 500099, and 400350000, show a
                    // fixed sensitive-content text. Any other code shows nothing. Example: 500042
                    // shows the fixed text, while 1026 with an empty reason shows no toast at all.
                    if (aimError.code == 1026 && !TextUtils.isEmpty(aimError.reason)) {
                        UI.showToastCenter(AppContext.singleton().getContext(), aimError.reason);
                    } else if ((aimError.code >= 500000 && aimError.code <= 500099) || aimError.code == 400350000) {
                        UI.showToastCenter(AppContext.singleton().getContext(),
                                "消息中含有敏感内容");
                    }

                    // The full error text is logged before the metric, whatever toast was chosen.
                    LimooLogUtil.LogE("sendMessage.error:" + aimError.toString());

                    // Failure metric: status 0 and the elapsed cost, with the error code placed
                    // both in the tags and in the details.
                    Apf2Utils.logCustomAddTags("limoo_message_send", new HashMap<String, Number>() {{
                                put("message_send_status", 0);
                                put("message_send_cost", System.currentTimeMillis() - startTime);
                            }},
                            getTags(userID, type, aimError.code),
                            new HashMap<String, Object>() {{
                                put("detail", "Message send failed");
                                put("code", "" + aimError.code);
                                put("msg", aimError.toString());
                            }});
                }

                // Upload progress is ignored for sends.
                @Override
                public void onProgress(double progress) {
                }
            }, extension == null ? new HashMap<String, String>() : new HashMap<>(extension));
        }
    }

    /**
     * Resends an existing message, identified by the cid and localid of its received-form
     * AIMMessage. Without a module or that form it returns without calling anything. Success only
     * logs.
     */
    @Override
    public void resendMessage(final String userId, final EIMConversation conversation, final EIMMessage message, final Map<String, String> extension) {
        if(message == null){
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null && ((EIMMessageImpl) message).getAimMessage() != null) {

            AIMMessage aimMessage = ((EIMMessageImpl) message).getAimMessage();

            // The resend request itself carries an empty map. The caller's extension, copied or
            // replaced by an empty map, is passed as the separate last argument.
            aimModule.getMsgService().resendMessage(new AIMMsgReSendMessage(aimMessage.cid, aimMessage.localid, new HashMap<String, String>()), new AIMMsgReSendMsgListener() {
                @Override
                public void onSuccess(AIMMessage aimMessage) {
                    EIMLogUtil.i(TAG, "resend message success");
                }

                @Override
                public void onFailure(DPSError aimError) {

                    // Same toast rules as in sendMessage: 1026 with a reason shows the reason, and
                    // the listed code ranges show the fixed text.
                    if (aimError.code == 1026 && !TextUtils.isEmpty(aimError.reason)) {
                        UI.showToastCenter(AppContext.singleton().getContext(), aimError.reason);
                    } else if ((aimError.code >= 500000 && aimError.code <= 500099) || aimError.code == 400350000) {
                        UI.showToastCenter(AppContext.singleton().getContext(),
                                "消息中含有敏感内容");
                    }

                    // The failure is counted with the conversation id, the message's text form and
                    // the error. The version field is always the SDK 2.0 constant.
                    Apf2Utils.logCountError("ResendMessageFail", null, new HashMap<String, Object>() {
                        {
                            put("cid", conversation.getId());
                            put("sendMessage", message.toString());
                            put("msg", aimError.toString());
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                }

                // Resend progress is ignored.
                @Override
                public void onProgress(double v) {

                }
            }, extension == null ? new HashMap<String, String>() : new HashMap<>(extension));
        }
    }

    /**
     * Writes a send-form message into local storage through the SDK without sending it. A null
     * message, a missing module or a message without a send form makes it return quietly. Only
     * failures are logged.
     */
    @Override
    public void sendMessageToLocal(String userId, String cid, EIMConversationTypeEnum conversationType, final EIMMessage message) {
        if(message == null){
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            final AIMMsgSendMessage aimMsgSendMessage = ((EIMMessageImpl) message).getAimMsgSendMessage();
            if (aimMsgSendMessage == null) {
                return;
            }
            aimModule.getMsgService().sendMessageTolocal(aimMsgSendMessage, new AIMMsgSendMsgToLocalListener() {
                @Override
                public void onSuccess(AIMMessage aimMessage) {
                    EIMLogUtil.i(TAG, "send message to local success");
                }

                @Override
                public void onFailure(DPSError dpsError) {
                    // The failure log carries the conversation id passed by the caller, plus the
                    // error code and reason, with the error attached as detail.
                    LogMsg.buildMsg(String.format("[sendMessageToLocal] onException, conversationId: %s, code: %s, reason: %s",
                            cid, String.valueOf(dpsError.code), dpsError.reason)).tag(TAG)
                            .addDetail(6, dpsError)
                            .submit();
                }
            });
        }
    }

    /**
     * Marks several messages in one conversation as read. Empty ids are dropped first, and the SDK
     * call is skipped when none remain: ['m1', '', 'm2'] sends ['m1', 'm2'], while [''] sends
     * nothing. A missing module, an empty cid, or a null or empty id list returns without any
     * effect.
     */
    @Override
    public void readMessage(final String userID, final String cid, final ArrayList<String> mIds) {
        AIMModule aimModule = EIMClient.getAIMModule(userID);
        if (aimModule != null && !TextUtils.isEmpty(cid) && mIds != null && !mIds.isEmpty()) {
            ArrayList<String> resultMids = new ArrayList<>();
            for (String mId : mIds) {
                if (!TextUtils.isEmpty(mId)) {
                    resultMids.add(mId);
                }
            }
            if(!resultMids.isEmpty()){
                // The filtered ids and the cid are logged at error level before the update.
                LogMsg.buildMsg("limoo readMessage mIds:" + resultMids.toString() + " cid:" + cid).e().submit();
                aimModule.getMsgService().updateMessageToRead(cid, resultMids);
            }
        }

    }

    /**
     * Marks one received message as read. synchronized makes concurrent callers on this instance
     * run one at a time. The call is skipped when the message has no received form, is already
     * read, was sent by this side, or lacks a mid or cid.
     */
    @Override
    public synchronized void readMessage(final String userID, final EIMMessage message) {
        if(message == null){
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(userID);
        if (aimModule != null) {
            AIMMessage aimMessage = ((EIMMessageImpl) message).getAimMessage();
            if (aimMessage != null && !message.isRead() && !message.isDirectionSend()
                    && !TextUtils.isEmpty(aimMessage.mid) && !TextUtils.isEmpty(aimMessage.cid)) {
                LogMsg.buildMsg("limoo readMessage mid:" + aimMessage.mid + " cid:" + aimMessage.cid).e()
                        .submit();
                // The single mid is wrapped in a new ArrayList because updateMessageToRead takes
                // an ArrayList.
                aimModule.getMsgService().updateMessageToRead(aimMessage.cid, new ArrayList<>(Collections.singletonList(aimMessage.mid)));
            }
        }

    }

    /**
     * Recalls by raw cid and mid. When no module exists, a non-null listener gets onFailure with a
     * default DPSError, so the caller still hears back.
     */
    @Override
    public void recallMessage(String userId, String cid, String mid, AIMMsgRecallMsgListener msgRecallMsgListener) {
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            aimModule.getMsgService().recallMessage(cid, mid, msgRecallMsgListener);
        } else {
            if (msgRecallMsgListener != null) {
                msgRecallMsgListener.onFailure(new DPSError());
            }
        }
    }

    /**
     * Same as the id-based recall, but the cid comes from the message and the mid from its
     * received-form AIMMessage. A null message, a missing module or a message without a received
     * form all report a default DPSError to a non-null listener.
     */
    @Override
    public synchronized void recallMessage(String userId,EIMMessage message, AIMMsgRecallMsgListener msgRecallMsgListener) {
        if(message == null){
            if (msgRecallMsgListener != null) {
                msgRecallMsgListener.onFailure(new DPSError());
            }
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null && ((EIMMessageImpl) message).getAimMessage() != null) {
            aimModule.getMsgService().recallMessage(message.getConvId(), ((EIMMessageImpl) message).getAimMessage().getMid(), msgRecallMsgListener);
        } else {
            if (msgRecallMsgListener != null) {
                msgRecallMsgListener.onFailure(new DPSError());
            }
        }
    }

    /**
     * Pages forward from a timestamp. On success the SDK list is converted through StoreMessage,
     * so each message carries userId. On failure the future gets the code as a string and the
     * reason, and a LoadMessageNextListFail count is logged. With no module, the future is
     * returned and no callback is ever invoked.
     */
    @Override
    public InvocationFuture<MsgListWrapper> queryMessageNextHistoryFromTime(final String userId, final String cid, EIMConversationTypeEnum conversationType, long createdAt, int count) {
        final EIMFutureTask<MsgListWrapper> futureTask = new EIMFutureTask<>();

        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            aimModule.getMsgService().listNextMsgs(cid, createdAt, count, new AIMMsgListNextMsgsListener() {
                @Override
                public void onSuccess(ArrayList<AIMMessage> aimMessages, boolean hasMore) {
                    // MsgListWrapper pairs the converted messages with the SDK's hasMore flag.
                    futureTask.getCallback().onSuccess(MsgListWrapper.build(parseIm2Msg(StoreMessage.parseList(userId, aimMessages)), hasMore));
                }

                @Override
                public void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, final DPSError dpsError) {
                    futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());

                    ApfUtils.logCount("LoadMessageNextListFail", null, new HashMap<String, Object>() {
                        {
                            put("cid", cid);
                            put("msg", dpsError.toString());
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                }
            });
        }
        return futureTask;
    }

    /**
     * Fetches a window around createdAt by chaining two SDK calls: listPreviousMsgs first, then
     * listNextMsgs from the same time. A failed previous call still goes on, with no previous
     * messages. The result lists previous messages first, then next ones, and hasMore comes from
     * the next call only. Example: previousCount 10 and nextCount 5 returning 10 and 3 messages
     * give 13.
     */
    @Override
    public InvocationFuture<MsgListWrapper> queryMessageHistoryFromTime(final String userId, final String cid, EIMConversationTypeEnum conversationType, final long createdAt, final int previousCount, final int nextCount) {
        final EIMFutureTask<MsgListWrapper> futureTask = new EIMFutureTask<>();
        final AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            aimModule.getMsgService().listPreviousMsgs(cid, createdAt, previousCount, new AIMMsgListPreviousMsgsListener() {
                @Override
                public void onSuccess(ArrayList<AIMMessage> arrayList, boolean hasMore) {
                    onFinish(arrayList);
                }

                @Override
                public void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, DPSError dpsError) {
                    onFinish(null);
                }

                // Runs after either outcome of the previous query. Only a failure of the next
                // query fails the future.
                private void onFinish(final ArrayList<AIMMessage> prevMessages) {
                    aimModule.getMsgService().listNextMsgs(cid, createdAt, nextCount, new AIMMsgListNextMsgsListener() {
                        @Override
                        public void onSuccess(ArrayList<AIMMessage> arrayList, boolean hasMore) {
                            ArrayList<AIMMessage> mergedList = new ArrayList<>();
                            // Null or empty halves are skipped, so two empty results give an empty
                            // list rather than a failure.
                            if (prevMessages != null && !prevMessages.isEmpty()) {
                                mergedList.addAll(prevMessages);
                            }
                            if (arrayList != null && !arrayList.isEmpty()) {
                                mergedList.addAll(arrayList);
                            }
                            futureTask.getCallback().onSuccess(MsgListWrapper.build(parseIm2Msg(StoreMessage.parseList(userId, mergedList)), hasMore));
                        }

                        @Override
                        public void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, final DPSError dpsError) {
                            // Fails with the next query's code and reason. The previous query's
                            // error, if any, is not reported here.
                            futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                        }
                    });
                }
            });
        }

        return futureTask;
    }

    /**
     * Pages forward from a start message's createdAt. It uses -1 when start is null or has no
     * received-form AIMMessage.
     */
    @Override
    public InvocationFuture<MsgListWrapper> queryMessageNextHistory(final String userId, final String cid, final EIMConversationTypeEnum conversationType, final EIMMessage start, int count) {
        final EIMFutureTask<MsgListWrapper> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            long createAt = -1;
            if(start != null){
                AIMMessage aimMessage = ((EIMMessageImpl) start).getAimMessage();
                if(aimMessage != null){
                    createAt = aimMessage.createdAt;
                }
            }
            // One extra message is requested when a start message is given, so count 20 asks for
            // 21. The returned list is passed on unfiltered.
            aimModule.getMsgService().listNextMsgs(cid, createAt, start == null ? count: count + 1, new AIMMsgListNextMsgsListener() {
                @Override
                public void onSuccess(ArrayList<AIMMessage> arrayList, boolean hasMore) {
                    futureTask.getCallback().onSuccess(MsgListWrapper.build(parseIm2Msg(StoreMessage.parseList(userId, arrayList)), hasMore));
                }

                @Override
                public void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, final DPSError dpsError) {
                    futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());

                    // Failure is counted under the same LoadMessageNextListFail name as
                    // queryMessageNextHistoryFromTime.
                    ApfUtils.logCount("LoadMessageNextListFail", null, new HashMap<String, Object>() {
                        {
                            put("cid", cid);
                            put("msg", dpsError.toString());
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                }
            });
        }
        return futureTask;
    }

    /**
     * Fetches one message by cid and mid and wraps it in EIMMessageImpl. Unlike the paging
     * methods, no EIM user id is set on the result.
     */
    @Override
    public InvocationFuture<EIMMessage> queryMessage(final String userId, final String cid, final String mid) {
        final EIMFutureTask<EIMMessage> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            aimModule.getMsgService().getMessage(cid, mid, new AIMMsgGetMsgListener() {
                @Override
                public void onSuccess(AIMMessage aimMessage) {
                    EIMMessage eimMessage = new EIMMessageImpl(aimMessage);
                    futureTask.getCallback().onSuccess(eimMessage);
                }

                @Override
                public void onFailure(final DPSError dpsError) {
                    futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                }
            });
        }
        return futureTask;
    }

    /**
     * Listener-style variant of queryMessage. A null listener makes the call a no-op. A missing
     * module, or an empty cid or mid, reports a default DPSError.
     */
    @Override
    public void getMessage(String userId, String cid, String mid, AIMMsgGetMsgListener getMsgListener) {
        if (getMsgListener == null) {
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null && !TextUtils.isEmpty(cid) && !TextUtils.isEmpty(mid)) {
            aimModule.getMsgService().getMessage(cid, mid, getMsgListener);
        } else {
            getMsgListener.onFailure(new DPSError());
        }
    }

    /**
     * Any negative timestamp is turned into -1 before the SDK call: -5 and -1 both become -1,
     * while 0 is passed as 0. The result is the converted list paired with hasMore, not wrapped in
     * MsgListWrapper.
     */
    @Override
    public InvocationFuture<Pair<List<EIMMessage>, Boolean>> listNextMsgs(final String userId, final String cid, long timestamp, int count) {
        final EIMFutureTask<Pair<List<EIMMessage>, Boolean>> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            long tmpTimestamp = timestamp;
            if (tmpTimestamp < 0) {
                tmpTimestamp = -1;
            }
            aimModule.getMsgService().listNextMsgs(cid, tmpTimestamp, count, new AIMMsgListNextMsgsListener() {
                @Override
                public void onSuccess(ArrayList<AIMMessage> arrayList, boolean hasMore) {
                    List<EIMMessage> list = parseIm2Msg(StoreMessage.parseList(userId, arrayList));
                    futureTask.getCallback().onSuccess(new Pair<>(list, hasMore));
                }

                @Override
                public void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, final DPSError dpsError) {
                    futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());

                    // Failures here are counted as LoadMessageListFail, the same name
                    // listPreviousMsgs and queryMessageHistory use.
                    Apf2Utils.logCountError("LoadMessageListFail", null, new HashMap<String, Object>() {
                        {
                            put("cid", cid);
                            put("msg", dpsError.toString());
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                }
            });
        }
        return futureTask;
    }

    /**
     * Backward counterpart of listNextMsgs, with the same normalisation of negative timestamps to
     * -1 and the same (list, hasMore) result.
     */
    @Override
    public InvocationFuture<Pair<List<EIMMessage>, Boolean>> listPreviousMsgs(final String userId, final String cid, final long timestamp, final int count) {
        final EIMFutureTask<Pair<List<EIMMessage>, Boolean>> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            long tmpTimestamp = timestamp;
            if (tmpTimestamp < 0) {
                tmpTimestamp = -1;
            }
            aimModule.getMsgService().listPreviousMsgs(cid, tmpTimestamp, count, new AIMMsgListPreviousMsgsListener() {
                @Override
                public void onSuccess(ArrayList<AIMMessage> arrayList, boolean hasMore) {
                    List<EIMMessage> list = parseIm2Msg(StoreMessage.parseList(userId, arrayList));
                    futureTask.getCallback().onSuccess(new Pair<>(list, hasMore));
                }

                @Override
                public void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, final DPSError dpsError) {
                    futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());

                    Apf2Utils.logCountError("LoadMessageListFail", null, new HashMap<String, Object>() {
                        {
                            put("cid", cid);
                            put("msg", dpsError.toString());
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                }
            });
        }
        return futureTask;
    }

    /**
     * Pages backward from a start message. createAt stays -1 when start is null or has no received
     * form, and count grows by one when start is given, as in queryMessageNextHistory.
     */
    @Override
    public InvocationFuture<List<EIMMessage>> queryMessageHistory(final String userId, final String cid, EIMConversationTypeEnum conversationType, final EIMMessage start, int count) {
        final EIMFutureTask<List<EIMMessage>> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(userId);
        if (aimModule != null) {
            long createAt = -1;
            if(start != null){
                AIMMessage aimMessage = ((EIMMessageImpl) start).getAimMessage();
                if(aimMessage != null){
                    createAt = aimMessage.createdAt;
                }
            }
            aimModule.getMsgService().listPreviousMsgs(cid, createAt, start == null ? count: count + 1, new AIMMsgListPreviousMsgsListener() {
                @Override
                public void onSuccess(ArrayList<AIMMessage> arrayList, boolean hasMore) {
                    // If the only message returned is the start message and there is nothing more,
                    // the caller gets an empty list. Example: the start mid is "m1", the result is
                    // [m1] and hasMore is false, so the caller receives [].
                    if(beClear(arrayList, hasMore)){
                        // A fresh empty list, not null, so callers can iterate the result without
                        // a check.
                        ArrayList<EIMMessage> messages = new ArrayList<>();
                        futureTask.getCallback().onSuccess(messages);
                    }else{
                        // Any other result, including a lone message that differs from start, is
                        // converted with userId attached.
                        futureTask.getCallback().onSuccess(parseIm2Msg(StoreMessage.parseList(userId, arrayList)));
                    }
                }

                // true when the only returned message is the start message itself
                private boolean beClear(ArrayList<AIMMessage> arrayList, boolean hasMore){
                    if(arrayList != null && arrayList.size() == 1 && !hasMore){
                        AIMMessage aimMessage = arrayList.get(0);
                        if(aimMessage != null && !TextUtils.isEmpty(aimMessage.getMid())){
                            String messageId = start != null ? start.getId(): "";
                            if(aimMessage.getMid().equals(messageId)){
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onFailure(ArrayList<ArrayList<AIMMessage>> arrayLists, final DPSError dpsError) {
                    // Failure passes the code and reason to the future, then counts a
                    // LoadMessageListFail event.
                    futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());

                    Apf2Utils.logCountError("LoadMessageListFail", null, new HashMap<String, Object>() {
                        {
                            put("cid", cid);
                            put("msg", dpsError.toString());
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }
                    });
                }
            });
        }
        return futureTask;
    }

    /**
     * Asks the SDK for the read status of one message, using its conversation id and message id.
     * Failure passes the developer message rather than the reason. When there is no module or no
     * message service, the future stays pending.
     */
    @Override
    public InvocationFuture<AIMMsgReadStatus> queryReadStatus(final String userID, final EIMMessage message) {
        final EIMFutureTask<AIMMsgReadStatus> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(userID);
        if (aimModule != null && aimModule.getMsgService() != null) {
            aimModule.getMsgService().listMessagesReadStatus(message.getConvId(), message.getId(), new AIMMsgListMsgsReadStatus() {

                @Override
                public void onSuccess(AIMMsgReadStatus aimReadStatus) {
                    futureTask.getCallback().onSuccess(aimReadStatus);
                }

                @Override
                public void onFailure(DPSError dpsError) {
                    // Unlike the other query methods, the failure text here is
                    // getDeveloperMessage.
                    futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getDeveloperMessage());
                }
            });
        }
        return futureTask;
    }

    /**
     * Deletes one message by mid, wrapped in a single-element list. This happens only when
     * EIMClient reports IM2 in use and the module has a message service. Success completes the
     * future with true, and failure completes it with the code and reason.
     */
    @Override
    public InvocationFuture<Boolean> deleteMessage(final String userId, final String cid, EIMConversationTypeEnum conversationType, String mid) {
        final EIMFutureTask<Boolean> futureTask = new EIMFutureTask<>();
        if (EIMClient.useIm2()) {
            AIMModule aimModule = EIMClient.getAIMModule(userId);
            if (aimModule != null && aimModule.getMsgService() != null) {
                aimModule.getMsgService().deleteMessage(cid, new ArrayList<>(Collections.singleton(mid)), new AIMMsgDeleteMsgListener() {

                    @Override
                    public void onSuccess() {
                        futureTask.getCallback().onSuccess(true);
                    }

                    @Override
                    public void onFailure(DPSError dpsError) {
                        futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.reason);
                    }
                });
            }
        }
        return futureTask;
    }

    /**
     * Sets the extension map of the received-form message to a copy of extension, on the local
     * object only. No SDK call is made here, and the future is returned as it was created.
     */
    @Override
    public InvocationFuture<Void> updateRemoteExt(EIMMessage message, Map<String, String> extension) {
        if(message == null){
            return new EIMFutureTask<>();
        }
        EIMLogUtil.i(TAG, String.format("[updateRemoteExt] messageId: %s", message.getId()));
        final EIMFutureTask<Void> futureTask = new EIMFutureTask<>();
        if (EIMClient.useIm2()) {
            AIMMessage aimMessage = ((EIMMessageImpl) message).getAimMessage();
            if (aimMessage != null) {
                aimMessage.extension = new HashMap<>(extension);
            }
        }

        return futureTask;
    }

    /**
     * Sends a local extension update for one message to the SDK. The update is keyed by the
     * conversation manager's current cid, not by the message's own cid, together with the
     * message's localid. A null extension leaves the update's extension unset. Success does
     * nothing; failure is logged with the message id, code and reason.
     */
    @Override
    public void updateLocalExt(final String userId, final EIMMessage eimMessage, final Map<String, String> extension) {
        if(eimMessage == null){
            return;
        }
        if (EIMClient.useIm2()) {
            AIMModule aimModule = EIMClient.getAIMModule(userId);
            if (aimModule == null) {
                return;
            }
            AIMMessage aimMessage = ((EIMMessageImpl) eimMessage).getAimMessage();
            if (aimMessage != null) {
                final AIMMsgLocalExtensionUpdateInfo localExtensionUpdateInfo = new AIMMsgLocalExtensionUpdateInfo();
                localExtensionUpdateInfo.cid = EIMConvManager.getInstance().getCid();
                localExtensionUpdateInfo.localid = aimMessage.localid;
                if (extension != null) {
                    localExtensionUpdateInfo.extension = new HashMap<>(extension);
                }
                aimModule.getMsgService().updateLocalExtension(new ArrayList<>(Collections.singleton(localExtensionUpdateInfo)), new AIMMsgUpdateLocalExtensionListener() {

                    @Override
                    public void onFailure(DPSError dpsError) {
                        LogMsg.buildMsg(String.format("[updateLocalExt] onException, messageId: %s, code: %s, reason: %s",
                                eimMessage.getId(), String.valueOf(dpsError.code), dpsError.reason)).tag(TAG)
                                .e()
                                .addDetail(6, dpsError)
                                .submit();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    /**
     * Sets the local extension on a message that still holds its send form. A message without that
     * form, or a null extension, is left unchanged.
     */
    @Override
    public void setLocalExt(final EIMMessage message, final Map<String, String> extension) {
        if(message == null){
            return;
        }
        if (EIMClient.useIm2()) {
            AIMMsgSendMessage sendMessage = ((EIMMessageImpl) message).getAimMsgSendMessage();
            if (sendMessage != null && extension != null) {
                sendMessage.localExtension = new HashMap<>(extension);
            }
        }
    }

    /**
     * Replaces the remote extension with a copy. It uses the send form when present and otherwise
     * the received form. A null extension changes neither.
     */
    @Override
    public void setRemoteExt(final EIMMessage message, final Map<String, String> extension) {
        if(message == null){
            return;
        }
        EIMLogUtil.i(TAG, "[setRemoteExt] messageId: " + message.getId());
        if (EIMClient.useIm2()) {
            EIMMessageImpl eimMessageImpl = (EIMMessageImpl) message;
            AIMMsgSendMessage sendMessage = eimMessageImpl.getAimMsgSendMessage();
            if(sendMessage != null){
                if (extension != null) {
                    sendMessage.extension = new HashMap<>(extension);
                }
            }else{
                AIMMessage aimMessage = eimMessageImpl.getAimMessage();
                if(aimMessage != null){
                    if (extension != null) {
                        aimMessage.extension = new HashMap<>(extension);
                    }
                }
            }
        }
    }

    /**
     * Merges entries into the remote extension instead of replacing it. putAll lets the new values
     * win: an existing {a=1} plus {a=2, b=3} becomes {a=2, b=3}. When no map exists yet, a copy of
     * extension is installed. The send form is preferred over the received form, as in
     * setRemoteExt.
     */
    @Override
    public void addRemoteExt(final EIMMessage message, final Map<String, String> extension) {
        if(message == null){
            return;
        }
        // A null or empty extension returns before any logging or lookup.
        if(extension == null || extension.isEmpty()){
            return;
        }
        EIMLogUtil.i(TAG, "[addRemoteExt] messageId: " + message.getId());
        if (EIMClient.useIm2()) {
            EIMMessageImpl eimMessageImpl = (EIMMessageImpl) message;
            AIMMsgSendMessage sendMessage = eimMessageImpl.getAimMsgSendMessage();
            if(sendMessage != null){
                if(sendMessage.extension == null){
                    sendMessage.extension = new HashMap<>(extension);
                }else{
                    sendMessage.extension.putAll(extension);
                }
            }else{
                AIMMessage aimMessage = eimMessageImpl.getAimMessage();
                if(aimMessage != null){
                    if(aimMessage.extension == null){
                        aimMessage.extension = new HashMap<>(extension);
                    }else{
                        aimMessage.extension.putAll(extension);
                    }
                }
            }
        }
    }

    /**
     * Drops and re-creates this user's two SDK listeners, then adds the app listener. Repeated
     * calls for the same user therefore leave one listener of each kind registered. The app
     * listener is added to mState even when no AIM module exists, and in that case no SDK listener
     * is registered.
     */
    @Override
    public void addMessageListener(final String userId, EIMMessageListener listener) throws RuntimeException {
        removeIM2MsgListener(userId);
        initIM2MsgListener(userId);
        mState.addMessageListener(listener);
    }

    // true when the single changed message has an unknown content type
    private boolean filterForUpdate(ArrayList<AIMMessage> olds) {
        // A batch of any size other than one is never filtered out, and an exception while reading
        // the content also counts as not filtered.
        try {
            if (olds != null && olds.size() == 1) {
                AIMMessage old = olds.get(0);
                if (old != null && old.getContent() != null) {
                    return old.getContent().getContentType() == AIMMsgContentType.CONTENT_TYPE_UNKNOW;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * True when a message listener is already recorded for this user id.
     */
    private boolean isHaveMsgListener(String eimUserId) {
        return getMsgListener(eimUserId) != null;
    }

    /**
     * True when a change listener is already recorded for this user id.
     */
    private boolean isHaveMsgChangeListener(String eimUserId) {
        return getMsgChangeListener(eimUserId) != null;
    }

    /**
     * Linear search for the first listener whose user id equals eimUserId. It returns null for an
     * empty id, an empty list, or no match.
     */
    private EIMMsgListener getMsgListener(String eimUserId) {
        EIMMsgListener eimMsgListener = null;
        if (msgListeners == null || msgListeners.size() == 0 || TextUtils.isEmpty(eimUserId)) {
            return eimMsgListener;
        }

        for (EIMMsgListener tmp : msgListeners) {
            if (tmp != null && !TextUtils.isEmpty(tmp.getEimUserID()) && eimUserId.equals(tmp.getEimUserID())) {
                eimMsgListener = tmp;
                break;
            }
        }

        return eimMsgListener;
    }

    /**
     * Same search as getMsgListener, over the change listener list.
     */
    private EIMMsgChangeListener getMsgChangeListener(String eimUserId) {
        EIMMsgChangeListener eimMsgChangeListener = null;
        if (msgChangeListeners == null || msgChangeListeners.size() == 0 || TextUtils.isEmpty(eimUserId)) {
            return eimMsgChangeListener;
        }

        for (EIMMsgChangeListener tmp : msgChangeListeners) {
            if (tmp != null && !TextUtils.isEmpty(tmp.getEimUserID()) && eimUserId.equals(tmp.getEimUserID())) {
                eimMsgChangeListener = tmp;
                break;
            }
        }

        return eimMsgChangeListener;
    }

    /**
     * Registers one message listener and one change listener for the user if none is recorded yet.
     * Each is added to the local list before it is handed to the SDK. An exception is only
     * printed, and a listener already added to the list stays there.
     */
    private void initIM2MsgListener(String eimUserId) {
        AIMModule aimModule = EIMClient.getAIMModule(eimUserId);
        if (aimModule != null) {
            try {
                if (!isHaveMsgListener(eimUserId)) {
                    EIMMsgListener eimMsgListener = new EIMMsgListener(eimUserId);
                    msgListeners.add(eimMsgListener);
                    aimModule.getMsgService().addMsgListener(eimMsgListener);
                }
                if (!isHaveMsgChangeListener(eimUserId)) {
                    EIMMsgChangeListener eimMsgChangeListener = new EIMMsgChangeListener(eimUserId);
                    msgChangeListeners.add(eimMsgChangeListener);
                    aimModule.getMsgService().addMsgChangeListener(eimMsgChangeListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the user's recorded listeners from the local lists and unregisters them from the
     * SDK. It needs the module to exist; otherwise the lists are not touched.
     */
    private void removeIM2MsgListener(String eimUserId) {
        AIMModule aimModule = EIMClient.getAIMModule(eimUserId);
        if (aimModule != null) {
            try {
                EIMMsgListener eimMsgListener = getMsgListener(eimUserId);
                if(eimMsgListener != null){
                    msgListeners.remove(eimMsgListener);
                    aimModule.getMsgService().removeMsgListener(eimMsgListener);
                }

                EIMMsgChangeListener eimMsgChangeListener = getMsgChangeListener(eimUserId);
                if(eimMsgChangeListener != null){
                    msgChangeListeners.remove(eimMsgChangeListener);
                    aimModule.getMsgService().removeMsgChangeListener(eimMsgChangeListener);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only removes the app listener from mState; the SDK listeners added by addMessageListener
     * stay registered.
     */
    @Override
    public void removeMessageListener(EIMMessageListener listener) {
        EIMLogUtil.d(TAG, "removeMessageListener");
        mState.removeMessageListener(listener);
    }

    /**
     * Wraps each non-null StoreMessage's AIMMessage in EIMMessageImpl and copies its EIM user id.
     * Null entries are skipped, and a null input gives an empty list, never null.
     */
    private List<EIMMessage> parseIm2Msg(List<StoreMessage> storeMessages) {
        List<EIMMessage> list = new ArrayList<>();
        if (storeMessages != null) {
            for (int i = 0; i < storeMessages.size(); i++) {
                StoreMessage storeMessage = storeMessages.get(i);
                if (storeMessage != null) {
                    EIMMessageImpl eimMessage = (EIMMessageImpl) new EIMMessageImpl(storeMessage.getAimMessage());
                    eimMessage.setEIMUserId(storeMessage.getEimUserId());
                    list.add(eimMessage);
                }
            }
        }
        return list;
    }

    /**
     * Picks, from an added batch, the messages whose status is sending. It flags offline-received
     * ones and copies the EIM user id. Entries without a new-message wrapper or inner message are
     * skipped.
     */
    private List<EIMMessage> parseSending(List<StoreMessage> addMessages) {
        List<EIMMessage> sendingMsgs = new ArrayList<>();
        if (addMessages != null) {
            for (int i = 0; i < addMessages.size(); i++) {
                StoreMessage storeMessage = addMessages.get(i);
                AIMNewMessage test = storeMessage.getAimNewMessage();
                if (test != null && test.msg != null && test.msg.status == AIMMsgSendStatus.SEND_STATUS_SENDING) {
                    EIMMessageImpl eimMessage = new EIMMessageImpl(test.msg);
                    if (test.type == AIMMsgSourceType.SOURCE_TYPE_RECV_OFFLINE) {
                        eimMessage.setOffline(true);
                    }
                    eimMessage.setEIMUserId(storeMessage.getEimUserId());
                    sendingMsgs.add(eimMessage);
                }
            }
        }
        return sendingMsgs;
    }

    /**
     * Sorts status-changed messages into sent-success, sending and send-failed lists by their
     * status; any other status is dropped. The result is shaped (success, (failed, sending)).
     * Example: statuses [SENDING, SENT_SUCCESS, SEND_FAIL] give ([second], ([third], [first])).
     */
    private Pair<List<EIMMessage>, Pair<List<EIMMessage>, List<EIMMessage>>> parseStatus(List<StoreMessage> parseMessage) {
        List<EIMMessage> successMsg = new ArrayList<>();
        List<EIMMessage> sendingMsgs = new ArrayList<>();
        List<EIMMessage> faileMsgs = new ArrayList<>();
        if (parseMessage != null) {
            for (int i = 0; i < parseMessage.size(); i++) {
                StoreMessage storeMessage = parseMessage.get(i);
                if (storeMessage != null && storeMessage.getAimMessage() != null) {
                    if (storeMessage.getAimMessage().status == AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS) {
                        EIMMessageImpl eimMessage = (EIMMessageImpl) new EIMMessageImpl(storeMessage.getAimMessage());
                        eimMessage.setEIMUserId(storeMessage.getEimUserId());
                        successMsg.add(eimMessage);
                    }
                    if (storeMessage.getAimMessage().status == AIMMsgSendStatus.SEND_STATUS_SENDING) {
                        EIMMessageImpl eimMessage = (EIMMessageImpl) new EIMMessageImpl(storeMessage.getAimMessage());
                        eimMessage.setEIMUserId(storeMessage.getEimUserId());
                        sendingMsgs.add(eimMessage);
                    }
                    if (storeMessage.getAimMessage().status == AIMMsgSendStatus.SEND_STATUS_SEND_FAIL) {
                        EIMMessageImpl eimMessage = (EIMMessageImpl) new EIMMessageImpl(storeMessage.getAimMessage());
                        eimMessage.setEIMUserId(storeMessage.getEimUserId());
                        faileMsgs.add(eimMessage);
                    }
                }
            }
        }
        // The failed list sits before the sending list inside the nested pair, which is the order
        // onCacheMsgStatusChanged reads them in.
        return new Pair<>(successMsg, new Pair<>(faileMsgs, sendingMsgs));
    }

    /**
     * Sorts and shapes the result the same way as parseStatus, but reads the message inside each
     * AIMNewMessage. It logs each match with its localid and mid, and marks offline-received
     * messages in the success and sending lists only.
     */
    private Pair<List<EIMMessage>, Pair<List<EIMMessage>, List<EIMMessage>>> parseNewStatus(List<StoreMessage> addMsgStatus) {
        List<EIMMessage> successMsg = new ArrayList<>();
        List<EIMMessage> sendingMsgs = new ArrayList<>();
        List<EIMMessage> faileMsgs = new ArrayList<>();
        if (addMsgStatus != null) {
            for (int i = 0; i < addMsgStatus.size(); i++) {
                StoreMessage storeMessage = addMsgStatus.get(i);
                if (storeMessage != null && storeMessage.getAimNewMessage() != null) {
                    AIMMessage aimMessage = storeMessage.getAimNewMessage().msg;
                    if (aimMessage != null) {
                        if (aimMessage.status == AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS) {
                            EIMLogUtil.i(TAG, String.format("[msgOnSuccess] localId: %s, msgId: %s",
                                    aimMessage.localid, aimMessage.mid));
                            EIMMessageImpl eimMessage = (EIMMessageImpl) new EIMMessageImpl(aimMessage);
                            if (storeMessage.getAimNewMessage().type == AIMMsgSourceType.SOURCE_TYPE_RECV_OFFLINE) {
                                eimMessage.setOffline(true);
                            }
                            eimMessage.setEIMUserId(storeMessage.getEimUserId());
                            successMsg.add(eimMessage);
                        }
                        if (aimMessage.status == AIMMsgSendStatus.SEND_STATUS_SENDING) {
                            EIMLogUtil.i(TAG, String.format("[msgOnSending] localId: %s, msgId: %s",
                                    aimMessage.localid, aimMessage.mid));
                            EIMMessageImpl eimMessage = new EIMMessageImpl(aimMessage);
                            if (storeMessage.getAimNewMessage().type == AIMMsgSourceType.SOURCE_TYPE_RECV_OFFLINE) {
                                eimMessage.setOffline(true);
                            }
                            eimMessage.setEIMUserId(storeMessage.getEimUserId());
                            sendingMsgs.add(eimMessage);
                        }
                        // Failed messages are not given the offline flag, even when the source
                        // type is offline receive.
                        if (aimMessage.status == AIMMsgSendStatus.SEND_STATUS_SEND_FAIL) {
                            EIMLogUtil.i(TAG, String.format("[msgOnFail] localId: %s, msgId: %s",
                                    aimMessage.localid, aimMessage.mid));
                            EIMMessageImpl eimMessage = new EIMMessageImpl(aimMessage);
                            eimMessage.setEIMUserId(storeMessage.getEimUserId());
                            faileMsgs.add(eimMessage);
                        }
                    }

                }
            }
        }
        return new Pair<>(successMsg, new Pair<>(faileMsgs, sendingMsgs));
    }

    /**
     * Reports the at-message type for a conversation. When the new-at switch is off, the callback
     * gets an empty string at once and the cache is not consulted.
     */
    @Override
    public void getAtMessageType(String userId, String conversationId, EIMRequestCallback<String> callback) {
        if(!LimooSwitchManager.beOpenNewAtMemberSecond()){
            callback.onSuccess("");
            return;
        }
        if(eimAtMsgCache != null){
            eimAtMsgCache.getAtMsgType(userId, conversationId, callback);
        }
    }

    /**
     * Synchronous variant: it returns an empty string when the switch is off or the at cache is
     * missing, and otherwise the cache's answer.
     */
    @Override
    public String getAtMessageType(EIMConversation conversation) {
        if(!LimooSwitchManager.beOpenNewAtMemberSecond()){
            return "";
        }
        if(eimAtMsgCache == null){
            return "";
        }
        return eimAtMsgCache.getAtMsgType(conversation);
    }

    /**
     * Delegates to the at cache and returns 0 when the cache is missing.
     */
    @Override
    public int isStartAtContent(String content) {
        if(eimAtMsgCache == null){
            return 0;
        }
        return eimAtMsgCache.isStartAtContent(content);
    }

    /**
     * When the new-at switch is off, the callback gets null at once. Otherwise the at cache
     * handles the request, with isForce passed through.
     */
    @Override
    public void getAtMessage(String userId, String cid, boolean isForce, EIMRequestCallback<AtMsgLocal> callback) {
        if(!LimooSwitchManager.beOpenNewAtMemberSecond()){
            callback.onSuccess(null);
            return;
        }
        if(eimAtMsgCache != null){
            eimAtMsgCache.getAtMessage(userId, cid, callback, isForce);
        }

    }

    /**
     * Per-user SDK listener. Each batch is wrapped as StoreMessage tagged with eimUserID and
     * handed to eimMsgCache, together with the outer service as the callback target.
     */
    public class EIMMsgListener implements AIMMsgListener {
        private String eimUserID;

        public EIMMsgListener(String eimUserID) {
            this.eimUserID = eimUserID;
        }

        public String getEimUserID() {
            return eimUserID;
        }

        @Override
        public void onAddedMessages(ArrayList<AIMNewMessage> messages) {

            // Logs the user id and batch size under the imtrace tag before buffering.
            Log.e("imtrace", "onAddedMessages: " + eimUserID + ":" + messages.size());
            ArrayList<StoreMessage> list = StoreMessage.parseNewList(eimUserID, messages);
            // parseNewList keeps the AIMNewMessage wrapper, which parseSending and parseNewStatus
            // read later for the status and the offline source type.
            eimMsgCache.setAddedMessages(list, EIMMsgServiceImpl.this);
        }

        @Override
        public void onRemovedMessages(ArrayList<AIMMessage> removedMessages) {
            Log.e("imtrace", "onRemovedMessages: " + eimUserID + ":" + removedMessages.size());
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, removedMessages);
            // Removed messages keep only the AIMMessage form, so later conversion goes through
            // parseIm2Msg.
            eimMsgCache.setRemovedMessages(list, EIMMsgServiceImpl.this);
        }

        @Override
        public void onStoredMessages(ArrayList<AIMMessage> storedMessages) {
            Log.e("imtrace", "onRemovedMessages: " + eimUserID + ":" + storedMessages.size());
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, storedMessages);
            // Stored batches are buffered like the others and end in onCacheStoredMessages.
            eimMsgCache.setStoredMessages(list, EIMMsgServiceImpl.this);
        }
    }

    /**
     * Per-user SDK change listener. It tags each batch with eimUserID and routes it to the
     * matching eimMsgCache setter, with the outer service as the callback target.
     */
    public class EIMMsgChangeListener implements AIMMsgChangeListener {
        private String eimUserID;

        public EIMMsgChangeListener(String eimUserID) {
            this.eimUserID = eimUserID;
        }

        public String getEimUserID() {
            return eimUserID;
        }

        @Override
        public void onMsgUnreadCountChanged(ArrayList<AIMMessage> msgUnreadCountChanged) {
            Log.e("imtrace", "onMsgUnreadCountChanged: " + eimUserID + ":" + msgUnreadCountChanged.size());
            // Unread-count batches end up published as read notifications by
            // onCacheMsgUnreadCountChanged.
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, msgUnreadCountChanged);
            eimMsgCache.setMsgUnreadCountChanged(list, EIMMsgServiceImpl.this);
        }

        @Override
        public void onMsgExtensionChanged(ArrayList<AIMMessage> msgExtensionChanged) {
            Log.e("imtrace", "onMsgExtensionChanged: " + eimUserID + ":" + msgExtensionChanged.size());
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, msgExtensionChanged);
            eimMsgCache.setMsgExtensionChanged(list, EIMMsgServiceImpl.this);
        }

        @Override
        public void onMsgLocalExtensionChanged(ArrayList<AIMMessage> localExtensionChanged) {
            Log.e("imtrace", "onMsgLocalExtensionChanged: " + eimUserID + ":" + localExtensionChanged.size());
            // A single-message local-extension batch with unknown content type is dropped here and
            // never reaches the cache.
            if (filterForUpdate(localExtensionChanged)) {
                return;
            }
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, localExtensionChanged);
            eimMsgCache.setMsgLocalExtensionChanged(list, EIMMsgServiceImpl.this);
        }

        @Override
        public void onMsgUserExtensionChanged(ArrayList<AIMMessage> msgUserExtensionChanged) {
            Log.e("imtrace", "onMsgUserExtensionChanged: " + eimUserID + ":" + msgUserExtensionChanged.size());
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, msgUserExtensionChanged);
            eimMsgCache.setMsgUserExtensionChanged(list, EIMMsgServiceImpl.this);
        }

        @Override
        public void onMsgRecalled(ArrayList<AIMMessage> msgRecalled) {
            Log.e("imtrace", "onMsgRecalled: " + eimUserID + ":" + msgRecalled.size());
            // Recalled batches later reach both the notification and the at-message cache through
            // onCacheMsgRecalled.
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, msgRecalled);
            eimMsgCache.setMsgRecalled(list, EIMMsgServiceImpl.this);
        }

        @Override
        public void onMsgStatusChanged(ArrayList<AIMMessage> msgStatusChanged) {
            Log.e("imtrace", "onMsgStatusChanged: " + eimUserID + ":" + msgStatusChanged.size());
            // Status batches are later split by parseStatus into sending, failed and success
            // notifications.
            ArrayList<StoreMessage> list = StoreMessage.parseList(eimUserID, msgStatusChanged);
            eimMsgCache.setMsgStatusChanged(list, EIMMsgServiceImpl.this);
        }

        /**
         * Read-status changes are not forwarded to the cache.
         */
        @Override
        public void onMsgReadStatusChanged(ArrayList<AIMMessage> msgReadStatusChanged) {

        }

        /**
         * Media upload progress is not forwarded.
         */
        @Override
        public void onMsgSendMediaProgressChanged(AIMMsgSendMediaProgress mediaProgress) {
        }
    }
}
