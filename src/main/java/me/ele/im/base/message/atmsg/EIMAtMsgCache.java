/*
 * Keeps, per conversation, the most recently processed message that mentions this account or
 * everyone, and serves it back for display and navigation. parseAtData filters received and
 * recalled messages into AtMessageData entries on a shared queue. A delayed message on a
 * main-looper handler then drains that queue one entry at a time: it queries the entry's
 * conversation and then writes or clears two local-extension keys, AT_MSG_INFO (mid&&createAt) and
 * AT_MSG_TYPE (a two-character code). After each entry, another delayed message is scheduled if
 * entries remain. Readers turn the stored code into a label with getAtMsgType, or read the stored
 * record as an AtMsgLocal with getAtMessage, optionally clearing it.
 */
package me.ele.im.base.message.atmsg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.content.EIMMsgStructElement;
import me.ele.im.base.utils.LimooSwitchManager;

public class EIMAtMsgCache {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method passes
     * its call to ipc$dispatch and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Local-extension keys of a conversation; AT_MSG_TYPE holds the mention code and AT_MSG_INFO
     * holds mid&&createAt, and the code always writes or clears them together.
     */
    public static String AT_MSG_TYPE = "at_msg_type";
    public static String AT_MSG_INFO = "at_msg_info";
    public static String TAG = "EIMAtMsgCache";

    /**
     * Labels returned by getAtMsgType(EIMConversation) and matched as leading prefixes by
     * isStartAtContent; CONTENT_AT_C, CONTENT_AT_D and CONTENT_AT_B go with codes 10, 20 and 30.
     */
    private static final String CONTENT_AT_ALL = "[@所有人]";
    private static final String CONTENT_AT_YOU = "[有人@你]";
    private static final String CONTENT_AT_B = "[商家@你]";
    private static final String CONTENT_AT_C = "[顾客@你]";
    private static final String CONTENT_AT_D = "[骑手@你]";

    /**
     * Bound to the main looper, so every drain step starts on the main thread.
     */
    private MainThreadHandler mHandler;
    /**
     * MESSAGE_ID is the only what value the handler acts on; MESSAGE_TIME is the delay in
     * milliseconds before each drain step runs.
     */
    private static int MESSAGE_ID = 10001;
    private static long MESSAGE_TIME = 1000;

    /**
     * Pending entries, added by receive and recall calls from any thread and removed by the
     * handler; each access synchronizes on the queue itself.
     */
    private Queue<AtMessageData> mQueue = new LinkedList<>();

    /**
     * The context is used only for its main looper.
     */
    public EIMAtMsgCache(Context context) {
        mHandler = new MainThreadHandler(context.getMainLooper());
    }

    /******************************* receiver message api **********************************/
    public void parseMessageReceive(List<EIMMessage> messages) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1438439621")) {
            ipChange.ipc$dispatch("1438439621", new Object[]{this, messages});
            return;
        }
        // Received mentions are collected only while this switch is on; recalls are queued without
        // checking it.
        if (!LimooSwitchManager.beOpenNewAtMemberSecond()) {
            return;
        }
        if (messages == null || messages.size() == 0) {
            return;
        }
        // Each qualifying message is queued and a drain is requested, but sendMessageIfNeed skips
        // scheduling while one is already pending, so a burst of messages yields a single delayed
        // message.
        for (EIMMessage message : messages) {
            AtMessageData atMessageData = parseAtData(message);
            if (atMessageData == null) {
                continue;
            }
            synchronized (mQueue) {
                mQueue.offer(atMessageData);
            }
            sendMessageIfNeed();
        }
    }

    /**
     * Returns null when a message should not be tracked: it is not an AT message, it belongs to
     * the conversation that is currently open (getCurCid), or it mentions neither this account nor
     * everyone.
     */
    private AtMessageData parseAtData(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1577900706")) {
            return (AtMessageData) ipChange.ipc$dispatch("-1577900706", new Object[]{this, message});
        }
        if (message == null) {
            return null;
        }
        EIMMessage.ContentType contentType = message.getContentType();
        if (contentType != EIMMessage.ContentType.AT) {
            return null;
        }
        String cid = message.getConvId();
        String mid = message.getId();
        if (cid.equals(EIMConvManager.getInstance().getCurCid())) {
            return null;
        }
        AtMsgType content = getAtType(message);
        if (content == AtMsgType.AT_OTHER) {
            return null;
        }
        String senderId = message.getSenderId();
        AtMessageData atMessageData = new AtMessageData(content, cid, mid, senderId, message.getCreateTime());
        // The receiving account travels with the entry so that the later query and update use the
        // same account.
        atMessageData.setEimUserId(message.getEIMUserId());
        return atMessageData;
    }

    /******************************* recall message api **********************************/
    public void notifyMessageBeRecall(List<EIMMessage> messages) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1099342078")) {
            ipChange.ipc$dispatch("-1099342078", new Object[]{this, messages});
            return;
        }
        // Recalled messages pass the same filters as received ones, so a recall in the open
        // conversation, or of a message that did not mention this account, is ignored; the
        // beReCall flag makes updateLocalExt clear rather than write.
        if (messages == null || messages.size() == 0) {
            return;
        }
        for (EIMMessage message : messages) {
            AtMessageData atMessageData = parseAtData(message);
            if (atMessageData == null) {
                continue;
            }
            atMessageData.beReCall = true;
            synchronized (mQueue) {
                mQueue.offer(atMessageData);
            }
            sendMessageIfNeed();
        }
    }

    /******************************* handle api **********************************/
    private void sendMessageIfNeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "258476881")) {
            ipChange.ipc$dispatch("258476881", new Object[]{this});
            return;
        }
        if (mHandler != null) {

            // At most one MESSAGE_ID is pending at a time; an entry added while one is pending is
            // reached by it or by the reschedule that follows it.
            if (!mHandler.hasMessages(MESSAGE_ID)) {
                mHandler.sendEmptyMessageDelayed(MESSAGE_ID, MESSAGE_TIME);
            }
        }
    }

    /**
     * Called at the end of every handler callback path so draining continues while entries remain.
     */
    private void sendQueue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "750248730")) {
            ipChange.ipc$dispatch("750248730", new Object[]{this});
            return;
        }
        synchronized (mQueue) {
            if (mQueue.size() > 0) {
                sendMessageIfNeed();
            }
        }
    }

    /**
     * Applies one entry to the conversation's stored mention. A recall clears both keys only when
     * the stored mid equals the recalled mid, so recalling an older mention leaves a newer stored
     * one in place. Any other entry overwrites both keys, so the last processed mention wins.
     */
    private void updateLocalExt(String eimUserId, EIMConversation conversation, AtMessageData atMessageData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1584286409")) {
            ipChange.ipc$dispatch("1584286409", new Object[]{this, eimUserId, conversation, atMessageData});
            return;
        }
        if (conversation == null || atMessageData == null) {
            return;
        }
        if (atMessageData.beReCall) {
            String messageInfo = conversation.getLocalExt(AT_MSG_INFO, "");
            if (TextUtils.isEmpty(messageInfo)) {
                return;
            }
            String[] strs = messageInfo.split("&&");
            if (strs == null) {
                return;
            }
            // A stored value that does not split into exactly two parts is left untouched.
            if (strs.length != 2) {
                return;
            }
            String mid = strs[0];
            if (TextUtils.isEmpty(mid)) {
                return;
            }
            if (mid.equals(atMessageData.mid)) {
                try {
                    HashMap<String, String> values = new HashMap<>();
                    values.put(AT_MSG_TYPE, "");
                    values.put(AT_MSG_INFO, "");
                    EIMClient.getConversationService().updateLocalExtNew(eimUserId, atMessageData.cid, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                HashMap<String, String> values = new HashMap<>();
                String atTypeInt = getAtMsgType(atMessageData);
                // For example, mid m1 created at 1700 by sender 10abc stores AT_MSG_INFO m1&&1700
                // and AT_MSG_TYPE 10.
                String atTypeInfo = getMessageInfo(atMessageData.mid, atMessageData.createAt);
                values.put(AT_MSG_INFO, atTypeInfo);
                values.put(AT_MSG_TYPE, atTypeInt);
                EIMClient.getConversationService().updateLocalExtNew(eimUserId, atMessageData.cid, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same format is parsed by AtMsgLocal and by the recall check in updateLocalExt.
     */
    private String getMessageInfo(String mid, long createAt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1159375186")) {
            return (String) ipChange.ipc$dispatch("-1159375186", new Object[]{this, mid, createAt});
        } else {
            return mid + "&&" + createAt;
        }
    }

    /**
     * Empties both keys; getAtMessage calls this only after it has handed back the stored values.
     */
    private void clearAtMsg(String eimUserId, String cid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2143031046")) {
            ipChange.ipc$dispatch("-2143031046", new Object[]{this, eimUserId, cid});
            return;
        }

        try {
            HashMap<String, String> values = new HashMap<>();
            values.put(AT_MSG_INFO, "");
            values.put(AT_MSG_TYPE, "");
            EIMClient.getConversationService().updateLocalExtNew(eimUserId, cid, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the code stored in AT_MSG_TYPE: 00 for at-all, otherwise the first two characters of
     * senderId, so 10abc gives 10. An empty senderId, or one of two characters or fewer, gives an
     * empty code, which the label lookup treats as no mention.
     */
    private String getAtMsgType(AtMessageData atMsgData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1557775254")) {
            return (String) ipChange.ipc$dispatch("1557775254", new Object[]{this, atMsgData});
        }
        if (atMsgData.atType == AtMsgType.AT_ALL) {
            return "00";
        }
        if (!TextUtils.isEmpty(atMsgData.senderId) && atMsgData.senderId.length() > 2) {
            return atMsgData.senderId.substring(0, 2);
        }
        return "";
    }

    //判断内容开头是否@ 了
    public int isStartAtContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "217289078")) {
            return (Integer) ipChange.ipc$dispatch("217289078", new Object[]{this, content});
        }
        // Returns the length of the label that the content starts with, so a caller can cut it
        // off, or 0 when no label matches; each of the five labels is 6 characters long.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        if (content.startsWith(CONTENT_AT_ALL)) {
            return CONTENT_AT_ALL.length();
        }
        if (content.startsWith(CONTENT_AT_YOU)) {
            return CONTENT_AT_YOU.length();
        }
        if (content.startsWith(CONTENT_AT_C)) {
            return CONTENT_AT_C.length();
        }
        if (content.startsWith(CONTENT_AT_B)) {
            return CONTENT_AT_B.length();
        }
        if (content.startsWith(CONTENT_AT_D)) {
            return CONTENT_AT_D.length();
        }

        return 0;
    }

    public String getAtMsgType(EIMConversation conversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "534585999")) {
            return (String) ipChange.ipc$dispatch("534585999", new Object[]{this, conversation});
        }
        // Returns an empty label when there is nothing unread or no stored code, so a mention
        // stops showing once the conversation is read. Extra-large groups only tell at-all apart
        // from any other code. Other groups map 10, 20 and 30 to their own labels, and every other
        // code, 00 included, falls back to CONTENT_AT_YOU.
        if (conversation == null) {
            return "";
        }
        if (conversation.getUnReadCount() == 0) {
            return "";
        }
        String atTypeStr = conversation.getLocalExt(AT_MSG_TYPE, "");
        if (TextUtils.isEmpty(atTypeStr)) {
            return "";
        }
        if (conversation.isExtraLargeGroup()) {
            //        00	@所有人
            if ("00".equals(atTypeStr)) {
                return CONTENT_AT_ALL;
            } else {
                return CONTENT_AT_YOU;
            }
        }

        //        10	顾客@你
        //        20	骑手@你
        //        30	商家@你
        //        00	-

        if ("10".equals(atTypeStr)) {
            return CONTENT_AT_C;
        }

        if ("20".equals(atTypeStr)) {
            return CONTENT_AT_D;
        }
        if ("30".equals(atTypeStr)) {
            return CONTENT_AT_B;
        }

        return CONTENT_AT_YOU;
    }

    /******************************* query data api **********************************/
    private void getConversationInfo(String eimUserId, String cid, EIMRequestCallback<EIMConversation> callback) {
        // Reports a failed query as onSuccess(null), so callers treat a null conversation as the
        // failure case; if the query call itself throws, the exception is only printed and
        // callback is never invoked.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-962475349")) {
            ipChange.ipc$dispatch("-962475349", new Object[]{this, eimUserId, cid, callback});
            return;
        }
        try {
            EIMClient.getConversationService().queryConversationInfo(eimUserId, cid).setCallback(new EIMRequestCallback<EIMConversation>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onSuccess(EIMConversation conversation) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1686881114")) {
                        ipChange.ipc$dispatch("1686881114", new Object[]{this, conversation});
                        return;
                    }
                    callback.onSuccess(conversation);
                }

                public void onFailed(String errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1301557134")) {
                        ipChange.ipc$dispatch("-1301557134", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    callback.onSuccess(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAtMsgType(String eimUserId, String cid, EIMRequestCallback<String> callback) {
        // Asynchronous form of the label lookup: callback receives the conversation's label, or an
        // empty string when the query fails.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "285345714")) {
            ipChange.ipc$dispatch("285345714", new Object[]{this, eimUserId, cid, callback});
            return;
        }
        try {
            EIMClient.getConversationService().queryConversationInfo(eimUserId, cid).setCallback(new EIMRequestCallback<EIMConversation>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onSuccess(EIMConversation conversation) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1787793081")) {
                        ipChange.ipc$dispatch("1787793081", new Object[]{this, conversation});
                        return;
                    }
                    String atMsgType = getAtMsgType(conversation);
                    callback.onSuccess(atMsgType);
                }

                public void onFailed(String errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1542097263")) {
                        ipChange.ipc$dispatch("-1542097263", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    callback.onSuccess("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************* queue api **********************************/
    private AtMessageData pollQueueData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2105709604")) {
            return (AtMessageData) ipChange.ipc$dispatch("2105709604", new Object[]{this});
        }
        synchronized (mQueue) {
            if (mQueue.size() == 0) {
                return null;
            }
            return mQueue.poll();
        }
    }

    private AtMsgType getAtType(EIMMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1505192191")) {
            return (AtMsgType) ipChange.ipc$dispatch("-1505192191", new Object[]{this, message});
        }
        // Scans the text's struct elements. A direct mention of this account returns AT_YOU at
        // once, while at-all is only remembered and can still be replaced by a later direct
        // mention. For example, [at-all, this account] gives AT_YOU, [at-all, another user] gives
        // AT_ALL, and no elements gives AT_OTHER.
        String eimUserId = message.getEIMUserId();
        List<EIMMsgStructElement> structElements = ((EIMMessageContent.EIMTextContent) message.getContent()).getStructElements();
        if (structElements == null || structElements.size() == 0) {
            return AtMsgType.AT_OTHER;
        }
        AtMsgType atMsgType = AtMsgType.AT_OTHER;
        for (EIMMsgStructElement structElement : structElements) {
            if (structElement.isAtAll()) {
                atMsgType = AtMsgType.AT_ALL;
            } else if (structElement.getUid() != null && eimUserId.equals(structElement.getUid().getUid())) {
                atMsgType = AtMsgType.AT_YOU;
                break;
            }
        }
        return atMsgType;
    }

    public void getAtMessage(String eimUserId, String conversionId, EIMRequestCallback<AtMsgLocal> callback, boolean clear) {
        // Reads one conversation's stored record and passes it to callback as an AtMsgLocal, which
        // is invalid when nothing is stored; callback gets null when the conversation is missing
        // or the query fails. With clear set, both keys are emptied only after callback returns,
        // so the caller still sees the values.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1365835722")) {
            ipChange.ipc$dispatch("-1365835722", new Object[]{this, eimUserId, conversionId, callback, Boolean.valueOf(clear)});
            return;
        }
        try {
            EIMClient.getConversationService().queryConversationInfo(eimUserId, conversionId).setCallback(new EIMRequestCallback<EIMConversation>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onSuccess(EIMConversation conversation) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1888705048")) {
                        ipChange.ipc$dispatch("1888705048", new Object[]{this, conversation});
                        return;
                    }
                    if (conversation == null) {
                        callback.onSuccess(null);
                        return;
                    }
                    String msgInfo = conversation.getLocalExt(AT_MSG_INFO, "");
                    String msgType = conversation.getLocalExt(AT_MSG_TYPE, "");
                    AtMsgLocal atMessageInfo = new AtMsgLocal(msgInfo, msgType);
                    callback.onSuccess(atMessageInfo);
                    if (clear) {
                        clearAtMsg(eimUserId, conversionId);
                    }
                }

                public void onFailed(String errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1782637392")) {
                        ipChange.ipc$dispatch("-1782637392", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    callback.onSuccess(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /******************************* handler api **********************************/

    public class MainThreadHandler extends Handler {
        private static transient /* synthetic */ IpChange $ipChange;

        /**
         * Runs one drain step per MESSAGE_ID message on the given looper.
         */
        MainThreadHandler(Looper looper) {
            super(looper);
        }

        /**
         * Takes one entry, looks up its conversation, applies the entry, then calls sendQueue on
         * every callback path so that the next entry gets scheduled; an empty queue ends the chain
         * until new entries arrive.
         */
        @Override
        public void handleMessage(Message msg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2058075462")) {
                ipChange.ipc$dispatch("-2058075462", new Object[]{this, msg});
                return;
            }
            int what = msg.what;
            if (what != MESSAGE_ID) {
                return;
            }
            AtMessageData atMessageData = pollQueueData();
            if (atMessageData == null) {
                return;
            }
            getConversationInfo(atMessageData.getEimUserId(), atMessageData.cid, new EIMRequestCallback<EIMConversation>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onSuccess(EIMConversation conversation) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1548730729")) {
                        ipChange.ipc$dispatch("-1548730729", new Object[]{this, conversation});
                        return;
                    }
                    // When the conversation is missing, the entry is dropped but draining goes on.
                    if (conversation == null) {
                        sendQueue();
                        return;
                    }
                    updateLocalExt(atMessageData.getEimUserId(), conversation, atMessageData);
                    sendQueue();
                }

                public void onFailed(String errorCode, String errorMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1221016593")) {
                        ipChange.ipc$dispatch("-1221016593", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    sendQueue();
                }
            });
        }
    }
}
