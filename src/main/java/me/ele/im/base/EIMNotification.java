/*
 * Turns IM events raised on any thread into callbacks that run on the main thread, and hands each
 * event to every registered listener of the matching kind. Each public notify method wraps its
 * payload in a pooled android.os.Message tagged with an ACTION_* code and posts it to
 * MainThreadHandler. That handler is bound to the context's main looper, so nothing is delivered
 * synchronously to the caller. When the handler runs, it reads the current listener collections
 * from the shared EIMState. For each listener it either passes the payload through unchanged or
 * narrows it to that listener's user id. All posts share one handler queue, so events posted from
 * a single thread reach listeners in posting order.
 */
package me.ele.im.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.listener.AnnouncementData;
import me.ele.im.base.conversation.listener.StoreAIMConversation;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.storemsg.StoreMessage;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.DeviceUtil;
import me.ele.im.base.utils.Utils;

/**
 * 负责相关内容的回调，会让相关的listener在UI线程执行onXXX()
 * 需要注意：是一对多的关系
 */
public class EIMNotification {

    private static final String TAG = EIMNotification.class.getSimpleName();

    /**
     * Static, so one counter is shared by every instance in the process. It starts at 0.
     */
    public static AtomicInteger retryLoginCount = new AtomicInteger(0);
    private static int MAX_RETRY_LOGIN_COUNT = 3;
    /**
     * Source of the listener collections. The handler reads them at dispatch time, not at post
     * time, so a listener added or removed between a post and its dispatch sees that change.
     */
    private EIMState mState;
    /**
     * Created once in the constructor. Every notify method posts through it, which moves delivery
     * onto the main looper.
     */
    private MainThreadHandler mMainThreadHandler;

    /**
     * Package-private. ctx must be non-null because its main looper is taken here. Binding to
     * getMainLooper() makes each listener callback run on the main thread, whichever thread calls
     * a notify method.
     */
    EIMNotification(Context ctx, EIMState state) {
        mState = state;
        mMainThreadHandler = new MainThreadHandler(ctx.getMainLooper());
    }

    //-----message-------

    public void notifyMessageReceive(List<EIMMessage> messages) {
        // A null list is dropped without posting anything. An empty list is still posted, and each
        // message listener is then called with whatever StoreMessage.filterList returns for it.
        if (messages == null) {
            return;
        }
        // Message.obtain() reuses a pooled instance. After handleMessage returns, the looper
        // recycles it, so no code should keep the Message or read its obj after dispatch.
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_RECEIVE;
        // The caller's own list is posted, not a copy. Changes the caller makes to it before the
        // main thread runs are what listeners will see.
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * 消息发送中
     */
    public void notifyMessageSending(List<EIMMessage> messages) {
        // Delivered to onMessageSending after the list is filtered for each listener's user id.
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_SENDING;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMessageSendFailed, filtered for each listener in the same way as received
     * messages.
     */
    public void notifyMessageSendFailed(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_SEND_FAILED;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMessageSendSuccess, filtered for each listener.
     */
    public void notifyMessageSendSuccess(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_SEND_SUCCESS;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    public void notifyMessageUpdate(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_UPDATE;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMessageDelete, filtered for each listener.
     */
    public void notifyMessageDelete(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_DELETE;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMessageBeRead, filtered for each listener.
     */
    public void notifyMessageBeRead(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_BE_READ;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMessageBeRecalled; the callback name differs from this method's name.
     */
    public void notifyMessageBeRecall(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_BE_RECALL;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Carries changes to a message's remote ext field and is delivered to
     * onMessageRemoteExtChanged.
     */
    public void notifyMessageRemoteExtChanged(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_CHANGED_REMOTE;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Carries changes to the remote privateExt field and is delivered to
     * onMessageRemotePrivateExtChanged, which is kept apart from the plain remote ext callback.
     */
    public void notifyMessageRemotePrivateExtChanged(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_CHANGED_REMOTE_PRIVATE;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Carries changes to the local ext field and is delivered to onMessageLocalExtChanged.
     */
    public void notifyMessageLocalExtChanged(List<EIMMessage> messages) {
        if (messages == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_MESSAGE_CHANGED_LOCAL;
        message.obj = messages;
        mMainThreadHandler.sendMessage(message);
    }

    //----conversation------

    public void notifyConversationCreate(List<EIMConversation> conversations) {
        // Conversation notifications share one rule. A null list is dropped here. In the handler,
        // a listener without a user id gets the posted list, and a listener with one gets
        // StoreAIMConversation.filterList for its id.
        if (conversations == null) {
            return;
        }

        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_CREATE;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onUpdate with the conversation filtering rule described above.
     */
    public void notifyConversationUpdate(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Posted under ACTION_CONVERSATION_SILENCED_CHANGE and delivered to onSilenceChange. The
     * method name does not contain "Conversation" like its siblings do.
     */
    public void notifySilencedChange(List<EIMConversation> conversations){
        if (conversations == null){
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_SILENCED_CHANGE;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onDelete with the same filtering rule as creation.
     */
    public void notifyConversationDelete(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_DELETE;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onOnRefreshed; the doubled "On" is the listener's actual method name.
     */
    public void notifyConversationOnRefreshed(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_ONREFRESHED;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onTitleChanged.
     */
    public void notifyConversationTitleChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_TITLE;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onIconChanged.
     */
    public void notifyConversationIconChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_ICON;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onStatusChanged.
     */
    public void notifyConversationStatusChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_STATUS;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onLatestMessageChanged; the callback name differs from this method's name.
     */
    public void notifyConversationLastMsgChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_LAST_MESSAGE;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onUnreadCountChanged.
     */
    public void notifyConversationUnReadCountChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_UNREAD_COUNT;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onTopChanged; the action code calls this the top rank.
     */
    public void notifyConversationTopRankChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_TOPRANK;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onAtMeStatusChanged.
     */
    public void notifyConversationAtMeStatusChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_ATME;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMemberChanged, the callback used for a change in member count.
     */
    public void notifyConversationMembersCountChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_MEMBERS_COUNT;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * 会话事件更新
     */
    public void notifyConversationEventChanged(List<EIMConversation> conversations) {
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_UPDATE_EVENT;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * 会话扩展字段更改
     */
    public void notifyConversationExtensionChanged(List<EIMConversation> conversations) {
        // Delivered to onRemoteExtChanged with the usual conversation filtering rule.
        if (conversations == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_CONVERSATION_EXTENSIONCHANGED;
        message.obj = conversations;
        mMainThreadHandler.sendMessage(message);
    }
    //-------- group -------

    public void notifyGroupCreate(EIMGroup group) {
        // Takes a single group, not a list. The handler wraps it in Collections.singletonList and
        // passes it to every group listener without any user-id filtering.
        if (group == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_CREATE;
        message.obj = group;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * The handler narrows dismissed groups with StoreAIMConversation.filterGroupList for listeners
     * that have a user id.
     */
    public void notifyGroupDismissed(List<EIMGroup> groups) {
        if (groups == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_DISMISSED;
        message.obj = groups;
        mMainThreadHandler.sendMessage(message);
    }

    public void notifyAnnouncementChanged(String userId, String cid, EIMGroupAnnouncement announcement) {
        // Only cid is checked. An empty or null cid drops the event, while a null userId is still
        // posted. The announcement argument is not placed in the message; only cid and userId
        // travel in AnnouncementData.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_ANNOUNT_CHANGED;
        // The handler matches userId exactly against each listener's id, so a null userId reaches
        // only listeners without an id.
        message.obj = new AnnouncementData(cid, userId);
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Uses the same filterGroupList narrowing as dismissal, and is delivered to the group
     * listener's onKickOut.
     */
    public void notifyGroupKickout(List<EIMGroup> groups) {
        if (groups == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_KICK_OUT;
        message.obj = groups;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Posted under ACTION_GROUP_UPDATE with the single group as the payload.
     */
    public void notifyGroupUpdate(EIMGroup group) {
        if (group == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_UPDATE;
        message.obj = group;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Member lists are narrowed with StoreAIMConversation.filterGroupMemberList for listeners that
     * have a user id.
     */
    public void notifyGroupMemberAdd(List<EIMGroupMember> members) {
        if (members == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_MEMBER_ADD;
        message.obj = members;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMemberDel using the member filtering rule.
     */
    public void notifyGroupMemberDel(List<EIMGroupMember> members) {
        if (members == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_MEMBER_DEL;
        message.obj = members;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Delivered to onMemberUpdate using the member filtering rule.
     */
    public void notifyGroupMemberUpdate(List<EIMGroupMember> members) {
        if (members == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = ACTION_GROUP_MEMBER_UPDATE;
        message.obj = members;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * 登录成功
     */
    public void notifyLogin(String userId) {
        // Unlike the list notifiers, this has no null check. A null userId is posted, and
        // getUserId turns it into "" in the handler, so only listeners without a user id receive
        // onLogin("").
        sendMessage(ACTION_AUTH_LOGIN, userId);
    }

    /**
     * 连接状态
     */
    public void notifyStatus(String userId,int status){
        // The raw status travels in arg1 and the user id in obj. The handler passes both unchanged
        // to onRawConnectionStatus.
        sendMessage(ACTION_CONNECTED_STATUS,userId,status);
    }

    /**
     * 登出
     */
    public void notifyLogout(String userId) {
        // Delivered to onLogout of auth listeners using the same user-id match as login.
        sendMessage(ACTION_AUTH_LOGOUT, userId);
    }

    /**
     * 被踢
     */
    public void notifyKickOut(String userId) {
        // Posting always happens, but the handler may still drop this event before any listener is
        // called; see the kick-out case.
        sendMessage(ACTION_AUTH_KICKOUT, userId);
    }

    /**
     * 正在连接
     */
    public void notifyConnecting(String userId) {
        // Connection-state notifiers post only the user id. They use the same matching rule in the
        // handler as the auth notifiers.
        sendMessage(ACTION_CONNECTING, userId);
    }

    /**
     * 已经连接
     */
    public void notifyConnected(String userId) {
        sendMessage(ACTION_CONNECTED, userId);
    }

    /**
     * 已断开连接
     */
    public void notifyDisconnected(String userId) {
        sendMessage(ACTION_DISCONNECTED, userId);
    }


    //-------connection-----------
    private static final int ACTION_CONNECTING = 0;
    /**
     * Each ACTION_* value is also a case label in handleMessage, so all of them must stay
     * distinct. Java rejects duplicate case labels at compile time.
     */
    private static final int ACTION_CONNECTED = 1;
    private static final int ACTION_DISCONNECTED = 2;
    /**
     * Sits outside the 0–5 block used by the other connection and auth codes, so adding a code to
     * that block does not collide with it.
     */
    private static final int ACTION_CONNECTED_STATUS = 51;
    //-------authStatus-----------
    private static final int ACTION_AUTH_LOGIN = 3;
    private static final int ACTION_AUTH_LOGOUT = 4;
    private static final int ACTION_AUTH_KICKOUT = 5;
    //------conversation----------
    private static final int ACTION_CONVERSATION_CREATE = 100;
    private static final int ACTION_CONVERSATION_UPDATE = 101;
    private static final int ACTION_CONVERSATION_DELETE = 102;
    private static final int ACTION_CONVERSATION_UPDATE_TITLE = 103;
    private static final int ACTION_CONVERSATION_UPDATE_ICON = 104;
    private static final int ACTION_CONVERSATION_UPDATE_STATUS = 105;
    private static final int ACTION_CONVERSATION_UPDATE_LAST_MESSAGE = 106;
    private static final int ACTION_CONVERSATION_UPDATE_UNREAD_COUNT = 107;
    private static final int ACTION_CONVERSATION_UPDATE_TOPRANK = 108;
    private static final int ACTION_CONVERSATION_UPDATE_ATME = 110;
    private static final int ACTION_CONVERSATION_UPDATE_MEMBERS_COUNT = 111;
    private static final int ACTION_CONVERSATION_ONREFRESHED = 112;

    /**
     * Fills the gap between 108 and 110 in the conversation range 100–114.
     */
    private static final int ACTION_CONVERSATION_UPDATE_EVENT = 109;

    private static final int ACTION_CONVERSATION_EXTENSIONCHANGED = 113;//conversation的扩展字段改变

    private static final int ACTION_CONVERSATION_SILENCED_CHANGE = 114;//屏蔽状态的发生改变


    //------message---------------
    private static final int ACTION_MESSAGE_RECEIVE = 200;
    private static final int ACTION_MESSAGE_SENDING = 201;
    private static final int ACTION_MESSAGE_SEND_FAILED = 202;
    private static final int ACTION_MESSAGE_SEND_SUCCESS = 203;
    private static final int ACTION_MESSAGE_UPDATE = 204;
    private static final int ACTION_MESSAGE_DELETE = 205;
    private static final int ACTION_MESSAGE_BE_READ = 206;
    private static final int ACTION_MESSAGE_BE_RECALL = 207;
    private static final int ACTION_MESSAGE_CHANGED_REMOTE = 208;// 远程ext字段发生变化
    private static final int ACTION_MESSAGE_CHANGED_REMOTE_PRIVATE = 209;// 远程privateExt字段发生变化
    private static final int ACTION_MESSAGE_CHANGED_LOCAL = 210;//本地ext字段发生变化

    //--------group-----------------
    private static final int ACTION_GROUP_CREATE = 300;
    /**
     * Group codes use 300–307, message codes 200–210 and conversation codes 100–114, which keeps
     * each family in its own hundred.
     */
    private static final int ACTION_GROUP_DISMISSED = 301;
    private static final int ACTION_GROUP_UPDATE = 302;
    private static final int ACTION_GROUP_MEMBER_ADD = 303;
    private static final int ACTION_GROUP_MEMBER_DEL = 304;
    private static final int ACTION_GROUP_MEMBER_UPDATE = 305;
    private static final int ACTION_GROUP_KICK_OUT = 306;
    private static final int ACTION_GROUP_ANNOUNT_CHANGED = 307;

    private static boolean manualLogout = false; // 手动关闭
    private static boolean retryLogout = false; //重试关闭

    /**
     * Returns the object itself when it is a String. It returns "" for null or any other type, so
     * the matching below never compares against null. The catch also yields "".
     */
    private String getUserId(Object object) {
        try {
            if (object != null) {
                if (object instanceof String) {
                    return (String) object;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A non-static inner class, so every dispatch reads mState of the EIMNotification that created
     * it.
     */
    public class MainThreadHandler extends Handler {

        MainThreadHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the looper given to the constructor. Each case iterates over the listener
         * collection fetched from mState at that moment. A what value with no case falls through
         * the switch and nothing is called.
         */
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case ACTION_CONNECTING:
                    // Matching rule for connection and auth events: a listener with an empty user
                    // id hears every user, otherwise only events whose id equals its own. Example:
                    // a listener with id "u1" gets onConnecting for obj "u1" but not for "u2", nor
                    // for a null obj that became "".
                    for (EIMConnectStatusListener listener : mState.getEim2ConnectStatusListeners()) {
                        String userId = getUserId(msg.obj);
                        String listenerUserId = listener.getUserId();
                        if (TextUtils.isEmpty(listenerUserId)) {
                            listener.onConnecting(userId);
                        } else if (listenerUserId.equals(userId)) {
                            listener.onConnecting(userId);
                        }
                    }
                    break;
                case ACTION_CONNECTED:
                    for (EIMConnectStatusListener listener : mState.getEim2ConnectStatusListeners()) {
                        String userId = getUserId(msg.obj);
                        String listenerUserId = listener.getUserId();
                        if (TextUtils.isEmpty(listenerUserId)) {
                            listener.onConnected(userId);
                        } else if (listenerUserId.equals(userId)) {
                            listener.onConnected(userId);
                        }
                    }
                    break;
                case ACTION_DISCONNECTED:
                    for (EIMConnectStatusListener listener : mState.getEim2ConnectStatusListeners()) {
                        String userId = getUserId(msg.obj);
                        String listenerUserId = listener.getUserId();
                        if (TextUtils.isEmpty(listenerUserId)) {
                            listener.onDisconnected(userId);
                        } else if (listenerUserId.equals(userId)) {
                            listener.onDisconnected(userId);
                        }
                    }
                    break;
                case ACTION_AUTH_LOGIN:
                    // Auth listeners use the same empty-or-equal matching as connection listeners.
                    for (EIMAuthStatusListener listener : mState.getEim2AuthStatusListeners()) {
                        String userId = getUserId(msg.obj);
                        String listenerUserId = listener.getUserId();
                        if (TextUtils.isEmpty(listenerUserId)) {
                            listener.onLogin(userId);
                        } else if (listenerUserId.equals(userId)) {
                            listener.onLogin(userId);
                        }
                    }
                    break;
                case ACTION_CONNECTED_STATUS:
                    // Declared directly in the switch block, so it stays in scope for every later
                    // case. That is why the following cases name their variable userId1; declaring
                    // userId again there would not compile.
                    String userId = getUserId(msg.obj);
                    // Set by the three-argument sendMessage. For the two-argument form, arg1 stays
                    // at its default of 0.
                    int status = msg.arg1;
                    for (EIMConnectStatusListener listener : mState.getEim2ConnectStatusListeners()) {
                        String listenerUserId = listener.getUserId();
                        if (TextUtils.isEmpty(listenerUserId)) {
                            listener.onRawConnectionStatus(userId, status);
                        } else if (listenerUserId.equals(userId)) {
                            listener.onRawConnectionStatus(userId, status);
                        }
                    }
                    break;
                case ACTION_AUTH_LOGOUT:
                    for (EIMAuthStatusListener listener : mState.getEim2AuthStatusListeners()) {
                        String userId1 = getUserId(msg.obj);
                        String listenerUserId = listener.getUserId();
                        if (TextUtils.isEmpty(listenerUserId)) {
                            listener.onLogout(userId1);
                        } else if (listenerUserId.equals(userId1)) {
                            listener.onLogout(userId1);
                        }
                    }
                    break;
                case ACTION_AUTH_KICKOUT:
                    // 仅在主进程、且未被防抖检查拦下时才通知被踢
                    try {
                        // The kick-out notice reaches listeners only from the main process and
                        // only when the anti-shake check lets it through.
                        Context ctx = AppContext.singleton().getContext();
                        // The window is 5 * 60 * 1000 = 300000 ms, passed with 10. Whenever
                        // Utils.antiShakeCheck returns true, the event is dropped.
                        if (Utils.antiShakeCheck(5 * 60 * 1000, 10)
                                || !DeviceUtil.isMainProcess(ctx)) {
                            // Returning here leaves handleMessage entirely, so no auth listener
                            // gets this kick-out.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    for (EIMAuthStatusListener listener : mState.getEim2AuthStatusListeners()) {
                        String userId1 = getUserId(msg.obj);
                        String listenerUserId = listener.getUserId();
                        if (TextUtils.isEmpty(listenerUserId)) {
                            listener.onKickOut(userId1);
                        } else if (listenerUserId.equals(userId1)) {
                            listener.onKickOut(userId1);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_CREATE:
                    // Conversation listeners call getEimUserId, not getUserId. An empty id
                    // receives the whole posted list, and any other id receives
                    // StoreAIMConversation.filterList(id, list).
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            // Every listener without an id gets the same list instance. A listener
                            // that modifies it changes what later listeners in this loop receive.
                            listener.onCreate((List<EIMConversation>) msg.obj);
                        } else {
                            // Filtering is done separately for each scoped listener, so two
                            // listeners with the same id each trigger their own filterList call.
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onCreate(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onUpdate((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onUpdate(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_SILENCED_CHANGE:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onSilenceChange((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onSilenceChange(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_DELETE:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onDelete((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onDelete(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_TITLE:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onTitleChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onTitleChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_ICON:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onIconChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onIconChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_STATUS:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onStatusChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onStatusChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_LAST_MESSAGE:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onLatestMessageChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onLatestMessageChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_UNREAD_COUNT:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onUnreadCountChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onUnreadCountChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_TOPRANK:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onTopChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onTopChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_ATME:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onAtMeStatusChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onAtMeStatusChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_MEMBERS_COUNT:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onMemberChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onMemberChanged(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_ONREFRESHED:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onOnRefreshed((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onOnRefreshed(conversations);
                        }
                    }
                    break;
                case ACTION_CONVERSATION_UPDATE_EVENT:

                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                    }
                    break;
                case ACTION_CONVERSATION_EXTENSIONCHANGED:
                    for (EIMConversationListener listener : mState.getConversationListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onRemoteExtChanged((List<EIMConversation>) msg.obj);
                        } else {
                            List<EIMConversation> conversations = StoreAIMConversation.filterList(userId1, (List<EIMConversation>) msg.obj);
                            listener.onRemoteExtChanged(conversations);
                        }
                    }
                    break;
//消息监听回调

                case ACTION_MESSAGE_RECEIVE:
                    // Message listeners are always passed through StoreMessage.filterList, even
                    // when their id is empty. What an empty id yields is decided by filterList.
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageReceive(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_BE_READ:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageBeRead(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_BE_RECALL:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageBeRecalled(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_UPDATE:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                    }
                    break;
                case ACTION_MESSAGE_DELETE:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageDelete(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_CHANGED_REMOTE:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        // Remote ext, remote private ext and local ext changes each have their own
                        // callback, chosen by the action code set when the event was posted.
                        listener.onMessageRemoteExtChanged(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_CHANGED_REMOTE_PRIVATE:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageRemotePrivateExtChanged(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_SEND_FAILED:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageSendFailed(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_SEND_SUCCESS:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageSendSuccess(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_SENDING:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageSending(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
                case ACTION_MESSAGE_CHANGED_LOCAL:
                    for (EIMMessageListener listener : mState.getMessageListeners()) {
                        listener.onMessageLocalExtChanged(StoreMessage.filterList(listener.getEimUserId(), (List<EIMMessage>) msg.obj));
                    }
                    break;
//-------------------------
//---------group--------------------------
                case ACTION_GROUP_ANNOUNT_CHANGED:
                    // The payload is the AnnouncementData built in notifyAnnouncementChanged.
                    // Listeners receive only data.cid. A scoped listener is called only when its
                    // id equals data.userId.
                    for (EIMGroupListener listener : mState.getGroupListeners()) {
                        AnnouncementData data = (AnnouncementData) msg.obj;
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onAnnountChanged(data.cid);
                        } else if (userId1.equals(data.userId)) {
                            listener.onAnnountChanged(data.cid);
                        }
                    }
                    break;
                case ACTION_GROUP_CREATE:
                    for (EIMGroupListener listener : mState.getGroupListeners()) {
                        // singletonList is immutable, so a listener cannot add to or remove from
                        // this list. Group creation applies no per-user filtering.
                        listener.onCreate(Collections.singletonList((EIMGroup) msg.obj));
                    }
                    break;
                case ACTION_GROUP_DISMISSED:
                    for (EIMGroupListener listener : mState.getGroupListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            // Dismissal and kick-out are narrowed with filterGroupList, not with
                            // the conversation filterList used above.
                            listener.onDismiss((List<EIMGroup>) msg.obj);
                        } else {
                            List<EIMGroup> conversations = StoreAIMConversation.filterGroupList(userId1, (List<EIMGroup>) msg.obj);
                            listener.onDismiss(conversations);
                        }
                    }
                    break;
                case ACTION_GROUP_KICK_OUT:
                    for (EIMGroupListener listener : mState.getGroupListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onKickOut((List<EIMGroup>) msg.obj);
                        } else {
                            List<EIMGroup> conversations = StoreAIMConversation.filterGroupList(userId1, (List<EIMGroup>) msg.obj);
                            listener.onKickOut(conversations);
                        }
                    }
                    break;
                case ACTION_GROUP_MEMBER_ADD:
                    for (EIMGroupListener listener : mState.getGroupListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            // Member events are narrowed with filterGroupMemberList. The local
                            // variable is named conversations, but it holds group members.
                            listener.onMemberAdd((List<EIMGroupMember>) msg.obj);
                        } else {
                            List<EIMGroupMember> conversations = StoreAIMConversation.filterGroupMemberList(userId1, (List<EIMGroupMember>) msg.obj);
                            listener.onMemberAdd(conversations);
                        }
                    }
                    break;
                case ACTION_GROUP_MEMBER_DEL:
                    for (EIMGroupListener listener : mState.getGroupListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onMemberDel((List<EIMGroupMember>) msg.obj);
                        } else {
                            List<EIMGroupMember> conversations = StoreAIMConversation.filterGroupMemberList(userId1, (List<EIMGroupMember>) msg.obj);
                            listener.onMemberDel(conversations);
                        }
                    }
                    break;
                case ACTION_GROUP_MEMBER_UPDATE:
                    for (EIMGroupListener listener : mState.getGroupListeners()) {
                        String userId1 = listener.getEimUserId();
                        if (TextUtils.isEmpty(userId1)) {
                            listener.onMemberUpdate((List<EIMGroupMember>) msg.obj);
                        } else {
                            List<EIMGroupMember> conversations = StoreAIMConversation.filterGroupMemberList(userId1, (List<EIMGroupMember>) msg.obj);
                            listener.onMemberUpdate(conversations);
                        }
                    }
                    break;
//-------------------------
            }
        }
    }

    /**
     * Used by the connection and auth notifiers. It posts userId as obj even when it is null, and
     * the handler later turns a null into "".
     */
    private void sendMessage(int what, String userId) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = userId;
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * Same as the two-argument form, but also stores status in arg1 for ACTION_CONNECTED_STATUS.
     */
    private void sendMessage(int what, String userId, int status) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = userId;
        message.arg1 = status;
        mMainThreadHandler.sendMessage(message);
    }

}
