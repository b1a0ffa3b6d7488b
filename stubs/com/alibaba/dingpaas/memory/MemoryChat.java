// Stand-in for the chat kit's native engine (its server link, conversation and message stores): keeps each user's conversations and messages in memory and tells the listeners the app registers.
package com.alibaba.dingpaas.memory;

import com.alibaba.dingpaas.aim.AIMConvChangeListener;
import com.alibaba.dingpaas.aim.AIMConvCreateSingleConvListener;
import com.alibaba.dingpaas.aim.AIMConvCreateSingleConvParam;
import com.alibaba.dingpaas.aim.AIMConvGetConvListener;
import com.alibaba.dingpaas.aim.AIMConvGetSingleConvListener;
import com.alibaba.dingpaas.aim.AIMConvListListener;
import com.alibaba.dingpaas.aim.AIMConvService;
import com.alibaba.dingpaas.aim.AIMConvServiceCompleteListener;
import com.alibaba.dingpaas.aim.AIMConvSetTopListener;
import com.alibaba.dingpaas.aim.AIMConvStatus;
import com.alibaba.dingpaas.aim.AIMConvTypingCommand;
import com.alibaba.dingpaas.aim.AIMConvTypingMessageContent;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupService;
import com.alibaba.dingpaas.aim.AIMGroupAddMembersListener;
import com.alibaba.dingpaas.aim.AIMGroupAnnouncement;
import com.alibaba.dingpaas.aim.AIMGroupChangeListener;
import com.alibaba.dingpaas.aim.AIMGroupCreateGroupConvListener;
import com.alibaba.dingpaas.aim.AIMGroupCreateGroupConvParam;
import com.alibaba.dingpaas.aim.AIMGroupGetAnnouncementListener;
import com.alibaba.dingpaas.aim.AIMGroupGetMembersListener;
import com.alibaba.dingpaas.aim.AIMGroupGetSilencedInfoListener;
import com.alibaba.dingpaas.aim.AIMGroupJoin;
import com.alibaba.dingpaas.aim.AIMGroupKick;
import com.alibaba.dingpaas.aim.AIMGroupLeave;
import com.alibaba.dingpaas.aim.AIMGroupListAllAdminsListener;
import com.alibaba.dingpaas.aim.AIMGroupListAllMemberListener;
import com.alibaba.dingpaas.aim.AIMGroupListLocalMemberListener;
import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.aim.AIMGroupMemberChangeListener;
import com.alibaba.dingpaas.aim.AIMGroupMemberNickUpdateListener;
import com.alibaba.dingpaas.aim.AIMGroupMemberRole;
import com.alibaba.dingpaas.aim.AIMGroupMemberRoleType;
import com.alibaba.dingpaas.aim.AIMGroupMemberRoleUpdateListener;
import com.alibaba.dingpaas.aim.AIMGroupMemberUpdateNick;
import com.alibaba.dingpaas.aim.AIMGroupMemberUpdateRole;
import com.alibaba.dingpaas.aim.AIMGroupSetMemberPermission;
import com.alibaba.dingpaas.aim.AIMGroupSetOwner;
import com.alibaba.dingpaas.aim.AIMGroupUpdateAdmins;
import com.alibaba.dingpaas.aim.AIMGroupUpdateAnnouncement;
import com.alibaba.dingpaas.aim.AIMGroupUpdateIcon;
import com.alibaba.dingpaas.aim.AIMGroupUpdateListener;
import com.alibaba.dingpaas.aim.AIMGroupUpdateSilenceAll;
import com.alibaba.dingpaas.aim.AIMGroupUpdateSilencedBlackList;
import com.alibaba.dingpaas.aim.AIMGroupUpdateSilencedWhiteList;
import com.alibaba.dingpaas.aim.AIMGroupUpdateTitle;
import com.alibaba.dingpaas.aim.AIMSuccessListener;
import com.alibaba.dingpaas.aim.AIMMediaService;
import com.alibaba.dingpaas.aim.AIMDownloadFileListener;
import com.alibaba.dingpaas.aim.AIMDownloadFileParam;
import com.alibaba.dingpaas.aim.AIMImageDimensions;
import com.alibaba.dingpaas.aim.AIMImageSizeType;
import com.alibaba.dingpaas.aim.AIMMediaAuthInfo;
import com.alibaba.dingpaas.aim.AIMMediaThumbnailFileType;
import com.alibaba.dingpaas.aim.AIMMsgContent;
import com.alibaba.dingpaas.aim.AIMMsgDisplayStyle;
import com.alibaba.dingpaas.aim.AIMUploadFileListener;
import com.alibaba.dingpaas.aim.AIMUploadFileParam;
import com.alibaba.dingpaas.aim.AIMMessage;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgBizUpdateInfo;
import com.alibaba.dingpaas.aim.AIMMsgChangeListener;
import com.alibaba.dingpaas.aim.AIMMsgCombineForwardMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgDecryptMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgDeleteLocalMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgDeleteMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgFilter;
import com.alibaba.dingpaas.aim.AIMMsgForwardMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgGetLocalMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgGetLocalMsgsListener;
import com.alibaba.dingpaas.aim.AIMMsgGetMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgKeyInfo;
import com.alibaba.dingpaas.aim.AIMMsgListLocalMsgsListener;
import com.alibaba.dingpaas.aim.AIMMsgListMsgsReadStatus;
import com.alibaba.dingpaas.aim.AIMMsgListNextMsgsListener;
import com.alibaba.dingpaas.aim.AIMMsgListPreviousMsgsListener;
import com.alibaba.dingpaas.aim.AIMMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgLocalExtensionUpdateInfo;
import com.alibaba.dingpaas.aim.AIMMsgParseUrlListener;
import com.alibaba.dingpaas.aim.AIMMsgReSendMessage;
import com.alibaba.dingpaas.aim.AIMMsgReSendMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgReadStatus;
import com.alibaba.dingpaas.aim.AIMMsgRecallMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgSendForwardMessage;
import com.alibaba.dingpaas.aim.AIMMsgSendMessage;
import com.alibaba.dingpaas.aim.AIMMsgSendMsgListener;
import com.alibaba.dingpaas.aim.AIMMsgSendMsgToLocalListener;
import com.alibaba.dingpaas.aim.AIMMsgSendReplyMessage;
import com.alibaba.dingpaas.aim.AIMMsgSendStatus;
import com.alibaba.dingpaas.aim.AIMMsgService;
import com.alibaba.dingpaas.aim.AIMMsgServiceHook;
import com.alibaba.dingpaas.aim.AIMMsgSourceType;
import com.alibaba.dingpaas.aim.AIMMsgUpdateLocalExtensionListener;
import com.alibaba.dingpaas.aim.AIMMsgUpdateLocalMsgsBizInfoListener;
import com.alibaba.dingpaas.aim.AIMNewMessage;
import com.alibaba.dingpaas.aim.AIMSearchService;
import com.alibaba.dingpaas.aim.AIMSearchChatContentListener;
import com.alibaba.dingpaas.aim.AIMSearchChatContentParams;
import com.alibaba.dingpaas.aim.AIMSearchChatResult;
import com.alibaba.dingpaas.aim.AIMSearchConvByContentListener;
import com.alibaba.dingpaas.aim.AIMSearchConversationResult;
import com.alibaba.dingpaas.aim.AIMTraceService;
import com.alibaba.dingpaas.base.DPSAuthListener;
import com.alibaba.dingpaas.base.DPSAuthService;
import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.alibaba.dingpaas.base.DPSEngine;
import com.alibaba.dingpaas.base.DPSEngineListener;
import com.alibaba.dingpaas.base.DPSEngineStartListener;
import com.alibaba.dingpaas.base.DPSErrDomain;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSKickoutListener;
import com.alibaba.dingpaas.base.DPSLogoutListener;
import com.alibaba.dingpaas.base.DPSManager;
import com.alibaba.dingpaas.base.DPSManagerCreateListener;
import com.alibaba.dingpaas.base.DPSModuleInfo;
import com.alibaba.dingpaas.base.DPSNetType;
import com.alibaba.dingpaas.base.DPSReleaseManagerListener;
import com.alibaba.dingpaas.base.DPSResetUserDataListener;
import com.alibaba.dingpaas.base.DPSRpcService;
import com.alibaba.dingpaas.base.DPSSettingService;
import com.alibaba.dingpaas.base.DPSSyncService;
import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.dingpaas.base.DPSUtService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The chat kit without its native engine: one engine per process, one manager and one module per
 * signed-in user, each user's conversations and messages kept in memory, with group members and
 * announcements, keyword search over the messages, and sent files kept on the device as their own
 * media. Callbacks run on the caller's thread; lists and lookups answer later on the main looper.
 */
public final class MemoryChat {

    private static final Engine ENGINE = new Engine();
    private static final Map<String, Module> MODULES = new HashMap<>();
    private static final AtomicLong LOCAL_IDS = new AtomicLong(System.currentTimeMillis());

    private MemoryChat() {
    }

    public static DPSEngine engine() {
        return ENGINE;
    }

    public static DPSModuleInfo moduleInfo() {
        return new DPSModuleInfo();
    }

    /**
     * The chat module of this user: its conversations and messages.
     */
    public static synchronized AIMModule module(DPSUserId userId) {
        String key = key(userId);
        Module module = MODULES.get(key);
        if (module == null) {
            module = new Module(userId);
            MODULES.put(key, module);
        }
        return module;
    }

    /**
     * Forgets every engine user, their managers and their stored chats.
     */
    public static synchronized void release() {
        MODULES.clear();
        ENGINE.managers.clear();
        ENGINE.started = false;
    }

    /**
     * Forgets this user's stored chats, as resetting the user's data does, and tells the listener.
     */
    public static void resetUserData(DPSUserId userId, DPSResetUserDataListener listener) {
        synchronized (MemoryChat.class) {
            MODULES.remove(key(userId));
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    static String key(DPSUserId userId) {
        return userId == null ? "" : userId.uid + "@" + userId.domain;
    }

    static DPSError error(int code, String reason) {
        return new DPSError(DPSErrDomain.DPS_ERR_DOMAIN_CLIENT, code, reason, reason, null, null);
    }

    static <T> ArrayList<T> list(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /** The engine: starts at once and keeps one manager per user. */
    static final class Engine extends DPSEngine {
        final Map<String, Manager> managers = new LinkedHashMap<>();
        boolean started;
        DPSEngineListener listener;

        @Override
        public DPSError registerModule(DPSModuleInfo moduleInfo) {
            return null;
        }

        @Override
        public void onAppDidEnterBackground() {
        }

        @Override
        public void onAppWillEnterForeground() {
        }

        @Override
        public DPSSettingService getSettingService() {
            return null;
        }

        @Override
        public boolean isStarted() {
            return started;
        }

        @Override
        public void start(DPSEngineStartListener startListener) {
            started = true;
            if (startListener != null) {
                startListener.onSuccess();
            }
        }

        @Override
        public void setListener(DPSEngineListener listener) {
            this.listener = listener;
        }

        @Override
        public synchronized ArrayList<DPSUserId> getUserIds() {
            ArrayList<DPSUserId> ids = new ArrayList<>();
            for (Manager manager : managers.values()) {
                ids.add(manager.userId);
            }
            return ids;
        }

        @Override
        public void createDPSManager(DPSUserId userId, HashMap<String, String> headers, DPSManagerCreateListener createListener) {
            if (userId == null || userId.uid == null || userId.uid.isEmpty()) {
                if (createListener != null) {
                    createListener.onFailure(error(-1, "no user id"));
                }
                return;
            }
            Manager manager;
            synchronized (this) {
                manager = managers.get(key(userId));
                if (manager == null) {
                    manager = new Manager(userId);
                    managers.put(key(userId), manager);
                }
            }
            if (createListener != null) {
                createListener.onSuccess(manager);
            }
        }

        @Override
        public synchronized DPSManager getDPSManager(DPSUserId userId) {
            return managers.get(key(userId));
        }

        @Override
        public void releaseDPSManager(DPSUserId userId, DPSReleaseManagerListener releaseListener) {
            Manager removed;
            synchronized (this) {
                removed = managers.remove(key(userId));
            }
            if (releaseListener == null) {
                return;
            }
            if (removed != null) {
                releaseListener.onSuccess();
            } else {
                releaseListener.onFailure(error(-1, "no manager for " + key(userId)));
            }
        }

        @Override
        public long getServerTimeClock() {
            return System.currentTimeMillis();
        }
    }

    /** One user's manager: signing in needs no server, so login succeeds at once. */
    static final class Manager extends DPSManager {
        final DPSUserId userId;
        final Auth auth = new Auth();

        Manager(DPSUserId userId) {
            this.userId = userId;
        }

        @Override
        public DPSUserId getUserId() {
            return userId;
        }

        @Override
        public DPSAuthService getAuthService() {
            return auth;
        }

        @Override
        public DPSSyncService getSyncService() {
            return null;
        }

        @Override
        public DPSRpcService getRpcService() {
            return null;
        }

        @Override
        public DPSUtService getUtService() {
            return null;
        }
    }

    static final class Auth extends DPSAuthService {
        private final List<DPSAuthListener> listeners = new CopyOnWriteArrayList<>();
        private volatile DPSConnectionStatus status = DPSConnectionStatus.CS_UNCONNECTED;
        private volatile boolean loggedIn;

        @Override
        public boolean isNetworkAvailable() {
            return true;
        }

        @Override
        public DPSNetType getNetType() {
            return null;
        }

        @Override
        public DPSConnectionStatus getConnectionStatus() {
            return status;
        }

        @Override
        public boolean isLocalLogin() {
            return loggedIn;
        }

        @Override
        public void login() {
            loggedIn = true;
            for (DPSAuthListener listener : listeners) {
                listener.onLocalLogin();
            }
            setStatus(DPSConnectionStatus.CS_CONNECTED);
            setStatus(DPSConnectionStatus.CS_AUTHED);
        }

        @Override
        public void logout(DPSLogoutListener listener) {
            loggedIn = false;
            setStatus(DPSConnectionStatus.CS_UNCONNECTED);
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void kickout(int code, String message, DPSKickoutListener listener) {
            loggedIn = false;
            setStatus(DPSConnectionStatus.CS_UNCONNECTED);
            for (DPSAuthListener authListener : listeners) {
                authListener.onKickout(message);
            }
        }

        @Override
        public boolean addListener(DPSAuthListener listener) {
            return listener != null && !listeners.contains(listener) && listeners.add(listener);
        }

        @Override
        public boolean removeListener(DPSAuthListener listener) {
            return listeners.remove(listener);
        }

        @Override
        public void removeAllListeners() {
            listeners.clear();
        }

        private void setStatus(DPSConnectionStatus next) {
            status = next;
            for (DPSAuthListener listener : listeners) {
                listener.onConnectionStatusChanged(next);
            }
        }
    }

    /** One user's chat module: the conversation and message stores. */
    static final class Module extends AIMModule {
        final DPSUserId userId;
        final Map<String, AIMConversation> conversations = new LinkedHashMap<>();
        final Map<String, List<AIMMessage>> messages = new HashMap<>();
        final Convs convService = new Convs(this);
        final Msgs msgService = new Msgs(this);
        final Search searchService = new Search(this);
        final Media mediaService = new Media();
        final Group groupService = new Group(this);
        AIMMsgServiceHook hook;
        String activeCid;
        private long lastTime;

        Module(DPSUserId userId) {
            this.userId = userId;
        }

        @Override
        public AIMConvService getConvService() {
            return convService;
        }

        @Override
        public AIMGroupService getGroupService() {
            return groupService;
        }

        @Override
        public AIMMediaService getMediaService() {
            return mediaService;
        }

        @Override
        public AIMMsgService getMsgService() {
            return msgService;
        }

        @Override
        public AIMSearchService getSearchService() {
            return searchService;
        }

        @Override
        public AIMTraceService getTraceService() {
            return null;
        }

        @Override
        public void setMsgServiceHook(AIMMsgServiceHook hook) {
            this.hook = hook;
        }

        /** The conversation with this id, made (visible, empty) when it isn't there yet. */
        AIMConversation conversation(String cid) {
            AIMConversation conversation = conversations.get(cid);
            if (conversation == null) {
                conversation = new AIMConversation();
                conversation.cid = cid;
                conversation.title = cid;
                conversation.createdAt = System.currentTimeMillis();
                conversation.modifyTime = conversation.createdAt;
                conversation.joinTime = conversation.createdAt;
                conversation.status = AIMConvStatus.CONV_STATUS_NORMAL;
                conversation.extension = new HashMap<>();
                conversation.userExtension = new HashMap<>();
                conversation.localExtension = new HashMap<>();
                conversation.ownerUid = userId;
                conversations.put(cid, conversation);
                convService.notifyAdded(list(conversation));
            }
            return conversation;
        }

        /** The current time, later than every message stored before, so messages keep their order. */
        synchronized long nextTime() {
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            return lastTime;
        }

        List<AIMMessage> messages(String cid) {
            List<AIMMessage> list = messages.get(cid);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(cid, list);
            }
            return list;
        }

        AIMMessage find(String cid, String id) {
            List<AIMMessage> list = messages.get(cid);
            if (list == null || id == null) {
                return null;
            }
            for (AIMMessage message : list) {
                if (id.equals(message.mid) || id.equals(message.localid)) {
                    return message;
                }
            }
            return null;
        }
    }

    /**
     * Group chats: each conversation's members (the signed-in user joins as owner when the
     * conversation is made here) and its announcement. Nobody else can join without a server.
     */
    static final class Group extends AIMGroupService {
        private final Module module;
        private final Map<String, ArrayList<AIMGroupMember>> members = new HashMap<>();
        private final Map<String, AIMGroupAnnouncement> announcements = new HashMap<>();
        private final List<AIMGroupChangeListener> changeListeners = new CopyOnWriteArrayList<>();
        private final List<AIMGroupMemberChangeListener> memberListeners = new CopyOnWriteArrayList<>();

        Group(Module module) {
            this.module = module;
        }

        /** The members of a conversation this user has; none when it has no such conversation. */
        private ArrayList<AIMGroupMember> members(String cid) {
            synchronized (module) {
                AIMConversation conversation = module.conversations.get(cid);
                if (conversation == null) {
                    return new ArrayList<>();
                }
                ArrayList<AIMGroupMember> list = members.get(cid);
                if (list == null) {
                    list = list(new AIMGroupMember(cid, module.userId, new AIMGroupMemberRole(
                            AIMGroupMemberRoleType.GROUP_MEMBER_ROLE_TYPE_OWNER, 0), conversation.joinTime, "",
                            new HashMap<String, String>()));
                    members.put(cid, list);
                    conversation.memberCount = list.size();
                }
                return new ArrayList<>(list);
            }
        }

        private static void unsupported(AIMGroupUpdateListener listener) {
            if (listener != null) {
                listener.onFailure(error(-1, "not kept by the in-memory chat"));
            }
        }

        /** Adds the users who are not yet members of the conversation and tells the member listeners. */
        private ArrayList<AIMGroupMember> join(String cid, ArrayList<DPSUserId> uids) {
            ArrayList<AIMGroupMember> added = new ArrayList<>();
            synchronized (module) {
                ArrayList<AIMGroupMember> list = members.get(cid);
                for (DPSUserId uid : uids == null ? new ArrayList<DPSUserId>() : uids) {
                    boolean member = false;
                    for (AIMGroupMember existing : list) {
                        member |= key(existing.uid).equals(key(uid));
                    }
                    if (!member) {
                        AIMGroupMember joined = new AIMGroupMember(cid, uid, new AIMGroupMemberRole(
                                AIMGroupMemberRoleType.GROUP_MEMBER_ROLE_TYPE_NORMAL, 0), module.nextTime(), "",
                                new HashMap<String, String>());
                        list.add(joined);
                        added.add(joined);
                    }
                }
                module.conversations.get(cid).memberCount = list.size();
            }
            for (AIMGroupMemberChangeListener memberListener : memberListeners) {
                memberListener.onAddedMembers(added);
            }
            return added;
        }

        @Override
        public void createGroupConversation(AIMGroupCreateGroupConvParam param, AIMGroupCreateGroupConvListener listener) {
            AIMConversation conversation;
            synchronized (module) {
                conversation = module.conversation("group-" + UUID.randomUUID());
                if (param != null && param.title != null) {
                    conversation.title = param.title;
                }
                members(conversation.cid);
            }
            join(conversation.cid, param == null ? null : param.uids);
            if (listener != null) {
                listener.onSuccess(conversation);
            }
        }

        @Override
        public void updateDefaultTitle(AIMGroupUpdateTitle param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void updateIcon(AIMGroupUpdateIcon param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void dismiss(String groupId, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void leave(AIMGroupLeave param, AIMGroupUpdateListener listener) {
            String cid = param == null ? null : param.cid;
            AIMConversation conversation;
            ArrayList<AIMGroupMember> left = new ArrayList<>();
            synchronized (module) {
                conversation = module.conversations.get(cid);
                if (conversation != null) {
                    for (AIMGroupMember member : members(cid)) {
                        if (key(member.uid).equals(key(module.userId))) {
                            left.add(member);
                        }
                    }
                    members.get(cid).removeAll(left);
                    conversation.memberCount = members.get(cid).size();
                    conversation.status = AIMConvStatus.CONV_STATUS_KICKED;
                }
            }
            if (conversation == null) {
                unsupported(listener);
                return;
            }
            for (AIMGroupMemberChangeListener memberListener : memberListeners) {
                memberListener.onRemovedMembers(left);
            }
            for (AIMGroupChangeListener changeListener : changeListeners) {
                changeListener.onGroupKicked(list(cid));
            }
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void listLocalMembers(String groupId, long cursor, long limit, AIMGroupListLocalMemberListener listener) {
            ArrayList<AIMGroupMember> all = members(groupId);
            int from = (int) Math.min(Math.max(cursor, 0), all.size());
            int to = limit <= 0 ? all.size() : (int) Math.min(all.size(), from + limit);
            if (listener != null) {
                ArrayList<AIMGroupMember> page = new ArrayList<>(all.subList(from, to));
                later(() -> listener.onSuccess(page));
            }
        }

        @Override
        public void listAllMembers(String groupId, AIMGroupListAllMemberListener listener) {
            if (listener != null) {
                ArrayList<AIMGroupMember> all = members(groupId);
                later(() -> {
                    listener.onLocal(all);
                    listener.onRefresh(all);
                });
            }
        }

        @Override
        public void getMembers(String groupId, ArrayList<DPSUserId> userList, AIMGroupGetMembersListener listener) {
            ArrayList<AIMGroupMember> found = new ArrayList<>();
            for (AIMGroupMember member : members(groupId)) {
                for (DPSUserId uid : userList == null ? new ArrayList<DPSUserId>() : userList) {
                    if (uid != null && member.uid != null && uid.uid != null && uid.uid.equals(member.uid.uid)) {
                        found.add(member);
                        break;
                    }
                }
            }
            if (listener != null) {
                later(() -> {
                    listener.onLocal(found);
                    listener.onRefresh(found);
                });
            }
        }

        @Override
        public void addMembers(AIMGroupJoin param, AIMGroupAddMembersListener listener) {
            String cid = param == null ? null : param.cid;
            boolean found;
            synchronized (module) {
                found = module.conversations.containsKey(cid);
                members(cid);
            }
            if (!found) {
                if (listener != null) {
                    listener.onFailure(error(-1, "no conversation " + cid));
                }
                return;
            }
            ArrayList<AIMGroupMember> added = join(cid, param.uids);
            if (listener != null) {
                listener.onSuccess(added);
            }
        }

        @Override
        public void removeMembers(AIMGroupKick param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void updateGroupMemberNick(AIMGroupMemberUpdateNick param, AIMGroupMemberNickUpdateListener listener) {
        }

        @Override
        public void silenceAll(AIMGroupUpdateSilenceAll param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void cancelSilenceAll(AIMGroupUpdateSilenceAll param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void addSilencedWhitelist(AIMGroupUpdateSilencedWhiteList param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void removeSilencedWhitelist(AIMGroupUpdateSilencedWhiteList param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void addSilencedBlacklist(AIMGroupUpdateSilencedBlackList param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void removeSilencedBlacklist(AIMGroupUpdateSilencedBlackList param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void getSilencedInfo(String groupId, AIMGroupGetSilencedInfoListener listener) {
        }

        @Override
        public void addAdmins(AIMGroupUpdateAdmins param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void removeAdmins(AIMGroupUpdateAdmins param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void listAllAdmins(String groupId, AIMGroupListAllAdminsListener listener) {
        }

        @Override
        public void setOwner(AIMGroupSetOwner param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void setMemberPermission(AIMGroupSetMemberPermission param, AIMGroupUpdateListener listener) {
            unsupported(listener);
        }

        @Override
        public void addGroupChangeListener(AIMGroupChangeListener listener) {
            if (listener != null && !changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }

        @Override
        public void removeGroupChangeListener(AIMGroupChangeListener listener) {
            changeListeners.remove(listener);
        }

        @Override
        public void removeAllGroupChangeListener() {
            changeListeners.clear();
        }

        @Override
        public void addGroupMemberChangeListener(AIMGroupMemberChangeListener listener) {
            if (listener != null && !memberListeners.contains(listener)) {
                memberListeners.add(listener);
            }
        }

        @Override
        public void removeGroupMemberChangeListener(AIMGroupMemberChangeListener listener) {
            memberListeners.remove(listener);
        }

        @Override
        public void removeAllGroupMemberChangeListener() {
            memberListeners.clear();
        }

        @Override
        public void updateGroupMemberRole(AIMGroupMemberUpdateRole param, AIMGroupMemberRoleUpdateListener listener) {
            String cid = param == null ? null : param.cid;
            ArrayList<AIMGroupMember> changed = new ArrayList<>();
            for (AIMGroupMember member : members(cid)) {
                for (DPSUserId uid : param == null || param.uids == null ? new ArrayList<DPSUserId>() : param.uids) {
                    if (key(member.uid).equals(key(uid))) {
                        member.role = param.role;
                        changed.add(member);
                    }
                }
            }
            if (changed.isEmpty()) {
                if (listener != null) {
                    listener.onFailure(error(-1, "no such member in " + cid));
                }
                return;
            }
            for (AIMGroupMemberChangeListener memberListener : memberListeners) {
                memberListener.onUpdatedMembers(changed);
            }
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void updateAnnouncement(AIMGroupUpdateAnnouncement param, AIMSuccessListener listener) {
            if (param == null || param.cid == null) {
                return;
            }
            AIMGroupAnnouncement announcement = new AIMGroupAnnouncement(param.announcement, module.userId, module.nextTime());
            synchronized (module) {
                announcements.put(param.cid, announcement);
            }
            for (AIMGroupChangeListener changeListener : changeListeners) {
                changeListener.onGroupAnnouncementChanged(param.cid, announcement);
            }
        }

        @Override
        public void getAnnouncement(String groupId, AIMGroupGetAnnouncementListener listener) {
            AIMGroupAnnouncement announcement;
            synchronized (module) {
                announcement = announcements.get(groupId);
            }
            if (listener != null) {
                later(() -> listener.onSuccess(announcement != null ? announcement : new AIMGroupAnnouncement("", null, 0)));
            }
        }

        @Override
        public void setUseListAllMembersV2(boolean isUseV2) {
        }
    }

    /**
     * The media store is the device: a sent picture, voice or video keeps its local file, whose
     * path is its media id and its URL; downloading copies that file.
     */
    static final class Media extends AIMMediaService {

        static void keepLocalFiles(AIMMsgContent content) {
            if (content == null) {
                return;
            }
            if (content.imageContent != null && isEmpty(content.imageContent.mediaId)) {
                content.imageContent.mediaId = content.imageContent.localPath;
            }
            if (content.imageContent != null && isEmpty(content.imageContent.originalUrl)) {
                content.imageContent.originalUrl = url(content.imageContent.mediaId);
            }
            if (content.audioContent != null && isEmpty(content.audioContent.mediaId)) {
                content.audioContent.mediaId = content.audioContent.localPath;
            }
            if (content.videoContent != null && isEmpty(content.videoContent.mediaId)) {
                content.videoContent.mediaId = content.videoContent.localPath;
            }
        }

        private static boolean isEmpty(String value) {
            return value == null || value.isEmpty();
        }

        private static String url(String mediaId) {
            if (isEmpty(mediaId) || mediaId.contains("://")) {
                return mediaId;
            }
            return "file://" + mediaId;
        }

        @Override
        public void uploadFile(AIMUploadFileParam param, AIMUploadFileListener listener) {
            // Sent files stay on the device (see keepLocalFiles); there is nothing to upload to.
        }

        @Override
        public void downloadFile(AIMDownloadFileParam param, AIMDownloadFileListener listener) {
            String taskId = UUID.randomUUID().toString();
            if (listener != null) {
                listener.onCreate(taskId);
                listener.onStart();
            }
            String from = param == null ? null : param.downloadUrl;
            if (from != null && from.startsWith("file://")) {
                from = from.substring("file://".length());
            }
            if (from == null || param.path == null || !new java.io.File(from).isFile()) {
                if (listener != null) {
                    listener.onFailure(error(-1, "no local file for " + (param == null ? null : param.downloadUrl)));
                }
                return;
            }
            try {
                java.io.File target = new java.io.File(param.path);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                java.nio.file.Files.copy(new java.io.File(from).toPath(), target.toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                long size = target.length();
                if (listener != null) {
                    listener.onProgress(size, size);
                    listener.onSuccess(param.path);
                }
            } catch (java.io.IOException e) {
                if (listener != null) {
                    listener.onFailure(error(-1, e.toString()));
                }
            }
        }

        @Override
        public void cancelFileTask(String taskId) {
        }

        @Override
        public String transferMediaIdToImageUrl(String mediaId, AIMImageSizeType sizeType) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToImageUrlWithBizType(String mediaId, AIMImageSizeType sizeType, String bizType) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToUrl(String mediaId) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToUrlWithBizType(String mediaId, String bizType) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToAuthImageUrl(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToAuthImageUrlBizType(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo, String bizType) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToAuthUrl(String mediaId, AIMMediaAuthInfo authInfo) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToAuthUrlBizType(String mediaId, AIMMediaAuthInfo authInfo, String bizType) {
            return url(mediaId);
        }

        @Override
        public String getUrlConstantPart(String url) {
            return url;
        }

        @Override
        public AIMImageDimensions transferMediaIdToImageDimensions(String mediaId) {
            return new AIMImageDimensions();
        }

        @Override
        public String transferMediaIdToThumbnailUrlWithFileType(String mediaId, String bizType, AIMMediaThumbnailFileType fileType) {
            return url(mediaId);
        }

        @Override
        public String transferMediaIdToAuthThumbnailUrlWithFileType(String mediaId, AIMMediaAuthInfo authInfo, String bizType, AIMMediaThumbnailFileType fileType) {
            return url(mediaId);
        }
    }

    /** Finds stored text messages holding a keyword, in the given conversations or in all. */
    static final class Search extends AIMSearchService {
        private final Module module;

        Search(Module module) {
            this.module = module;
        }

        private ArrayList<AIMMessage> matches(AIMSearchChatContentParams param) {
            ArrayList<AIMMessage> found = new ArrayList<>();
            if (param == null || param.keyword == null || param.keyword.isEmpty()) {
                return found;
            }
            synchronized (module) {
                for (Map.Entry<String, List<AIMMessage>> entry : module.messages.entrySet()) {
                    if (param.cids != null && !param.cids.isEmpty() && !param.cids.contains(entry.getKey())) {
                        continue;
                    }
                    for (AIMMessage message : entry.getValue()) {
                        String text = message.content == null || message.content.textContent == null
                                ? null : message.content.textContent.text;
                        boolean inTime = (param.startTime <= 0 || message.createdAt >= param.startTime)
                                && (param.endTime <= 0 || message.createdAt <= param.endTime);
                        if (text != null && text.contains(param.keyword) && inTime && !message.isRecall && !message.isDelete) {
                            found.add(message);
                        }
                    }
                }
            }
            Collections.sort(found, new Comparator<AIMMessage>() {
                @Override
                public int compare(AIMMessage a, AIMMessage b) {
                    return param.isAsc ? Long.compare(a.createdAt, b.createdAt) : Long.compare(b.createdAt, a.createdAt);
                }
            });
            return found;
        }

        private static <T> ArrayList<T> page(ArrayList<T> all, AIMSearchChatContentParams param) {
            int from = Math.min(Math.max(param == null ? 0 : param.offset, 0), all.size());
            int to = param == null || param.maxNum <= 0 ? all.size() : Math.min(all.size(), from + param.maxNum);
            return new ArrayList<>(all.subList(from, to));
        }

        @Override
        public void searchConversationByContent(AIMSearchChatContentParams param, AIMSearchConvByContentListener listener) {
            LinkedHashMap<String, AIMSearchConversationResult> byCid = new LinkedHashMap<>();
            for (AIMMessage message : matches(param)) {
                if (!byCid.containsKey(message.cid)) {
                    byCid.put(message.cid, new AIMSearchConversationResult(module.conversations.get(message.cid)));
                }
            }
            ArrayList<AIMSearchConversationResult> all = new ArrayList<>(byCid.values());
            if (listener != null) {
                listener.onSuccess(page(all, param), all.size());
            }
        }

        @Override
        public void searchChatContent(AIMSearchChatContentParams param, AIMSearchChatContentListener listener) {
            ArrayList<AIMSearchChatResult> all = new ArrayList<>();
            for (AIMMessage message : matches(param)) {
                all.add(new AIMSearchChatResult(message));
            }
            if (listener != null) {
                listener.onSuccess(page(all, param), all.size());
            }
        }
    }

    /** The conversation store. */
    static final class Convs extends AIMConvService {
        private final Module module;
        private final List<AIMConvListListener> listListeners = new CopyOnWriteArrayList<>();
        private final List<AIMConvChangeListener> changeListeners = new CopyOnWriteArrayList<>();

        Convs(Module module) {
            this.module = module;
        }

        void notifyAdded(ArrayList<AIMConversation> added) {
            for (AIMConvListListener listener : listListeners) {
                listener.onAddedConversations(added);
            }
        }

        void notifyLastMessage(AIMConversation conversation) {
            for (AIMConvChangeListener listener : changeListeners) {
                listener.onConvLastMessageChanged(list(conversation));
                listener.onConvUnreadCountChanged(list(conversation));
            }
        }

        private ArrayList<AIMConversation> sorted(boolean visibleOnly) {
            ArrayList<AIMConversation> list = new ArrayList<>();
            synchronized (module) {
                for (AIMConversation conversation : module.conversations.values()) {
                    if (!visibleOnly || conversation.status != AIMConvStatus.CONV_STATUS_HIDE) {
                        list.add(conversation);
                    }
                }
            }
            Collections.sort(list, new Comparator<AIMConversation>() {
                @Override
                public int compare(AIMConversation a, AIMConversation b) {
                    if (a.topRank != b.topRank) {
                        return Long.compare(b.topRank, a.topRank);
                    }
                    return Long.compare(b.modifyTime, a.modifyTime);
                }
            });
            return list;
        }

        private static ArrayList<AIMConversation> page(ArrayList<AIMConversation> list, int offset, int limit) {
            int from = Math.max(0, Math.min(offset, list.size()));
            int to = limit < 0 ? list.size() : Math.min(list.size(), from + limit);
            return new ArrayList<>(list.subList(from, to));
        }

        private ArrayList<AIMConversation> byIds(ArrayList<String> cids) {
            ArrayList<AIMConversation> found = new ArrayList<>();
            synchronized (module) {
                if (cids != null) {
                    for (String cid : cids) {
                        AIMConversation conversation = module.conversations.get(cid);
                        if (conversation != null) {
                            found.add(conversation);
                        }
                    }
                }
            }
            return found;
        }

        /** Applies a change to a stored conversation and tells the change listeners of it. */
        private interface Change {
            void apply(AIMConversation conversation);
        }

        private interface Notify {
            void tell(AIMConvChangeListener listener, ArrayList<AIMConversation> changed);
        }

        private void change(ArrayList<String> cids, Change change, Notify notify, AIMConvServiceCompleteListener done) {
            ArrayList<AIMConversation> changed = new ArrayList<>();
            synchronized (module) {
                for (String cid : cids) {
                    AIMConversation conversation = module.conversations.get(cid);
                    if (conversation != null) {
                        change.apply(conversation);
                        changed.add(conversation);
                    }
                }
            }
            if (changed.isEmpty() && !cids.isEmpty()) {
                if (done != null) {
                    later(() -> done.onFailure(error(-1, "no conversation " + cids)));
                }
                return;
            }
            for (AIMConvChangeListener listener : changeListeners) {
                notify.tell(listener, changed);
            }
            if (done != null) {
                later(done::onSuccess);
            }
        }

        @Override
        public void importConversations(ArrayList<AIMConversation> conversaions, AIMConvServiceCompleteListener listener) {
            ArrayList<AIMConversation> added = new ArrayList<>();
            synchronized (module) {
                if (conversaions != null) {
                    for (AIMConversation conversation : conversaions) {
                        if (conversation != null && conversation.cid != null) {
                            if (conversation.status == null) {
                                conversation.status = AIMConvStatus.CONV_STATUS_NORMAL;
                            }
                            module.conversations.put(conversation.cid, conversation);
                            added.add(conversation);
                        }
                    }
                }
            }
            notifyAdded(added);
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void createSingleConversation(AIMConvCreateSingleConvParam param, AIMConvCreateSingleConvListener completionHandler, HashMap<String, String> optionExtension) {
            AIMConversation conversation;
            synchronized (module) {
                conversation = module.conversation("single-" + UUID.randomUUID());
                if (optionExtension != null) {
                    conversation.extension.putAll(optionExtension);
                }
            }
            if (completionHandler != null) {
                later(() -> completionHandler.onSuccess(conversation));
            }
        }

        @Override
        public void listLocalConversationsWithOffset(int offset, int limit, AIMConvGetConvListener listener) {
            later(() -> listener.onSuccess(page(sorted(true), offset, limit)));
        }

        @Override
        public void listLocalConversationsWithCid(String cid, int limit, AIMConvGetConvListener listener) {
            ArrayList<AIMConversation> all = sorted(true);
            int offset = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).cid.equals(cid)) {
                    offset = i + 1;
                    break;
                }
            }
            final int from = offset;
            later(() -> listener.onSuccess(page(all, from, limit)));
        }

        @Override
        public void listAllStatusLocalConvs(int offset, int limit, AIMConvGetConvListener listener) {
            later(() -> listener.onSuccess(page(sorted(false), offset, limit)));
        }

        @Override
        public void getConversation(String cid, AIMConvGetSingleConvListener completionHandler) {
            AIMConversation conversation;
            synchronized (module) {
                conversation = cid == null ? null : module.conversations.get(cid);
            }
            if (conversation != null) {
                later(() -> completionHandler.onSuccess(conversation));
            } else {
                later(() -> completionHandler.onFailure(error(-1, "no conversation " + cid)));
            }
        }

        @Override
        public void getConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler) {
            later(() -> completionHandler.onSuccess(byIds(cids)));
        }

        @Override
        public void getLocalConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler) {
            later(() -> completionHandler.onSuccess(byIds(cids)));
        }

        @Override
        public void getRemoteConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler) {
            later(() -> completionHandler.onSuccess(byIds(cids)));
        }

        @Override
        public void getSingleConversations(DPSUserId userId, AIMConvGetConvListener completionHandler) {
            getSingleConversationsWithUserIds(list(userId), completionHandler);
        }

        @Override
        public void getSingleConversationsWithUserIds(ArrayList<DPSUserId> userIds, AIMConvGetConvListener completionHandler) {
            ArrayList<AIMConversation> found = new ArrayList<>();
            for (AIMConversation conversation : sorted(false)) {
                AIMMessage last = conversation.lastMsg;
                for (DPSUserId userId : userIds) {
                    if (last != null && last.sender != null && key(last.sender).equals(key(userId))) {
                        found.add(conversation);
                    }
                }
            }
            completionHandler.onSuccess(found);
        }

        @Override
        public void removeLocalConversation(String cid, AIMConvServiceCompleteListener completionHandler) {
            boolean removed;
            synchronized (module) {
                removed = module.conversations.remove(cid) != null;
                module.messages.remove(cid);
            }
            if (!removed) {
                completionHandler.onFailure(error(-1, "no conversation " + cid));
                return;
            }
            for (AIMConvListListener listener : listListeners) {
                listener.onRemovedConversations(list(cid));
            }
            completionHandler.onSuccess();
        }

        @Override
        public void updateTypingStatus(String cid, DPSUserId typingUid, AIMConvTypingCommand command, AIMConvTypingMessageContent info, AIMConvServiceCompleteListener completionHandler) {
            for (AIMConvChangeListener listener : changeListeners) {
                listener.onConvTypingEvent(cid, command, info);
            }
            completionHandler.onSuccess();
        }

        @Override
        public void updateDraftMessage(String cid, final String draftMsg, AIMConvServiceCompleteListener completionHandler) {
            change(list(cid), c -> c.draft = draftMsg, (l, changed) -> l.onConvDraftChanged(changed), completionHandler);
        }

        @Override
        public void updateLocalExtension(String cid, final HashMap<String, String> localExtension, AIMConvServiceCompleteListener completionHandler) {
            change(list(cid), c -> c.localExtension = new HashMap<>(localExtension),
                    (l, changed) -> l.onConvLocalExtensionChanged(changed), completionHandler);
        }

        @Override
        public void updateLocalExtensionByKeys(String cid, final HashMap<String, String> extensionByKey, AIMConvServiceCompleteListener completionHandler) {
            change(list(cid), c -> c.localExtension.putAll(extensionByKey),
                    (l, changed) -> l.onConvLocalExtensionChanged(changed), completionHandler);
        }

        @Override
        public void bulkUpdateLocalExtensionByKeys(final HashMap<String, HashMap<String, String>> extensionByKeyMap, AIMConvServiceCompleteListener completionHandler) {
            change(new ArrayList<>(extensionByKeyMap.keySet()), c -> c.localExtension.putAll(extensionByKeyMap.get(c.cid)),
                    (l, changed) -> l.onConvLocalExtensionChanged(changed), completionHandler);
        }

        @Override
        public void hide(String cid, AIMConvServiceCompleteListener completionHandler) {
            hideBatch(list(cid), completionHandler);
        }

        @Override
        public void hideBatch(ArrayList<String> cids, AIMConvServiceCompleteListener completionHandler) {
            change(cids, c -> c.status = AIMConvStatus.CONV_STATUS_HIDE, (l, changed) -> l.onConvStatusChanged(changed), completionHandler);
        }

        @Override
        public void hideAll(AIMConvServiceCompleteListener completionHandler) {
            ArrayList<String> cids = new ArrayList<>();
            for (AIMConversation conversation : sorted(true)) {
                cids.add(conversation.cid);
            }
            hideBatch(cids, completionHandler);
        }

        @Override
        public void mute(String cid, final boolean isMute, AIMConvServiceCompleteListener completionHandler) {
            change(list(cid), c -> c.muteNotification = isMute, (l, changed) -> l.onConvNotificationChanged(changed), completionHandler);
        }

        @Override
        public void setTop(String cid, boolean isTop, AIMConvSetTopListener completionHandler) {
            setTopWithTimeStamp(cid, isTop, null, completionHandler);
        }

        @Override
        public void setTopWithTimeStamp(String cid, boolean isTop, HashMap<String, String> extension, final AIMConvSetTopListener completionHandler) {
            final long rank = isTop ? System.currentTimeMillis() : 0;
            change(list(cid), c -> c.topRank = rank, (l, changed) -> l.onConvTopChanged(changed), new AIMConvServiceCompleteListener() {
                @Override
                public void onSuccess() {
                    completionHandler.onSuccess(rank);
                }

                @Override
                public void onFailure(DPSError e) {
                    completionHandler.onFailure(e);
                }
            });
        }

        @Override
        public void clearRedPoint(String cid, String clearUntilMid, AIMConvServiceCompleteListener completionHandler) {
            change(list(cid), c -> c.redPoint = 0, (l, changed) -> l.onConvUnreadCountChanged(changed), completionHandler);
        }

        @Override
        public void clearAllConvsRedPoint(AIMConvServiceCompleteListener completionHandler) {
            ArrayList<String> cids = new ArrayList<>();
            for (AIMConversation conversation : sorted(false)) {
                cids.add(conversation.cid);
            }
            change(cids, c -> c.redPoint = 0, (l, changed) -> l.onConvUnreadCountChanged(changed), completionHandler);
        }

        @Override
        public void clear(final String cid, AIMConvServiceCompleteListener completionHandler) {
            change(list(cid), c -> {
                module.messages.remove(cid);
                c.lastMsg = null;
                c.hasLastMsg = false;
                c.redPoint = 0;
            }, (l, changed) -> l.onConvClearMessage(changed), completionHandler);
        }

        @Override
        public void setActiveCid(String cid) {
            synchronized (module) {
                module.activeCid = cid;
            }
        }

        @Override
        public void parseConvListData(byte[] data, AIMConvGetConvListener handler) {
            handler.onFailure(error(-1, "no server conversation data here"));
        }

        @Override
        public void addConvListListener(AIMConvListListener listener) {
            if (listener != null && !listListeners.contains(listener)) {
                listListeners.add(listener);
            }
        }

        @Override
        public void removeConvListListener(AIMConvListListener listener) {
            listListeners.remove(listener);
        }

        @Override
        public void addConvChangeListener(AIMConvChangeListener listener) {
            if (listener != null && !changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }

        @Override
        public void removeConvChangeListener(AIMConvChangeListener listener) {
            changeListeners.remove(listener);
        }

        @Override
        public void removeAllConvListListener() {
            listListeners.clear();
        }

        @Override
        public void removeAllConvChangeListener() {
            changeListeners.clear();
        }
    }

    /** The message store. */
    static final class Msgs extends AIMMsgService {
        private final Module module;
        private final List<AIMMsgListener> listeners = new CopyOnWriteArrayList<>();
        private final List<AIMMsgChangeListener> changeListeners = new CopyOnWriteArrayList<>();

        Msgs(Module module) {
            this.module = module;
        }

        /** Stores a message the user writes in its conversation, which then shows it last. */
        private AIMMessage store(AIMMsgSendMessage msg, AIMMsgSendStatus status) {
            AIMMessage message = new AIMMessage();
            message.cid = msg.cid;
            message.localid = String.valueOf(generateMsgLocalId());
            message.mid = message.localid;
            message.sender = module.userId;
            message.createdAt = module.nextTime();
            message.status = status;
            message.displayStyle = AIMMsgDisplayStyle.DISPLAY_STYLE_USER;
            message.content = msg.content;
            Media.keepLocalFiles(message.content);
            message.receivers = msg.receivers == null ? new ArrayList<DPSUserId>() : new ArrayList<>(msg.receivers);
            message.receiverCount = message.receivers.size();
            message.unreadCount = message.receiverCount;
            message.extension = msg.extension == null ? new HashMap<String, String>() : new HashMap<>(msg.extension);
            message.localExtension = msg.localExtension == null ? new HashMap<String, String>() : new HashMap<>(msg.localExtension);
            message.userExtension = new HashMap<>();
            message.isRead = true;
            AIMConversation conversation;
            synchronized (module) {
                conversation = module.conversation(msg.cid);
                module.messages(msg.cid).add(message);
                conversation.lastMsg = message;
                conversation.hasLastMsg = true;
                conversation.modifyTime = message.createdAt;
                conversation.status = AIMConvStatus.CONV_STATUS_NORMAL;
            }
            for (AIMMsgListener listener : listeners) {
                listener.onAddedMessages(list(new AIMNewMessage(message, AIMMsgSourceType.SOURCE_TYPE_SEND)));
            }
            module.convService.notifyLastMessage(conversation);
            return message;
        }

        private void sent(AIMMessage message) {
            message.status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS;
            for (AIMMsgChangeListener listener : changeListeners) {
                listener.onMsgStatusChanged(list(message));
            }
        }

        @Override
        public void sendMessage(AIMMsgSendMessage msg, AIMMsgSendMsgListener listener, HashMap<String, String> cbExecutor) {
            if (msg == null || msg.cid == null || msg.content == null) {
                listener.onFailure(error(-1, "a message needs a conversation and content"));
                return;
            }
            AIMMessage message = store(msg, AIMMsgSendStatus.SEND_STATUS_SENDING);
            listener.onProgress(1.0);
            sent(message);
            listener.onSuccess(message);
        }

        @Override
        public void resendMessage(AIMMsgReSendMessage msgInfo, AIMMsgReSendMsgListener listener, HashMap<String, String> cbExecutor) {
            AIMMessage message;
            synchronized (module) {
                message = module.find(msgInfo.cid, msgInfo.localid);
            }
            if (message == null) {
                listener.onFailure(error(-1, "no message " + msgInfo.localid));
                return;
            }
            listener.onProgress(1.0);
            sent(message);
            listener.onSuccess(message);
        }

        @Override
        public void sendMessageTolocal(AIMMsgSendMessage msg, AIMMsgSendMsgToLocalListener listener) {
            if (msg == null || msg.cid == null) {
                listener.onFailure(error(-1, "a message needs a conversation"));
                return;
            }
            listener.onSuccess(store(msg, AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS));
        }

        @Override
        public void replyMessage(AIMMsgSendReplyMessage msg, AIMMsgReSendMsgListener listener, HashMap<String, String> cbExecutor) {
            listener.onFailure(error(-1, "replies are not kept by the in-memory chat"));
        }

        @Override
        public void forwardMessage(AIMMsgSendForwardMessage msg, AIMMsgForwardMsgListener listener, HashMap<String, String> cbExecutor) {
        }

        @Override
        public void combineForwardMessage(AIMMsgSendForwardMessage msg, AIMMsgCombineForwardMsgListener listener, HashMap<String, String> cbExecutor) {
        }

        @Override
        public void getMessage(String conversationId, String msgId, AIMMsgGetMsgListener listener) {
            AIMMessage message;
            synchronized (module) {
                message = module.find(conversationId, msgId);
            }
            if (message != null) {
                listener.onSuccess(message);
            } else {
                listener.onFailure(error(-1, "no message " + msgId));
            }
        }

        @Override
        public void getLocalMessage(String conversationId, String msgId, AIMMsgGetLocalMsgListener listener) {
        }

        @Override
        public void getLocalMessages(String conversationId, long position, int count, boolean includeCurPos, AIMMsgFilter filter, AIMMsgGetLocalMsgsListener listener) {
        }

        @Override
        public void deleteMessage(String conversationId, ArrayList<String> msgIds, AIMMsgDeleteMsgListener listener) {
            ArrayList<AIMMessage> removed = remove(conversationId, msgIds);
            for (AIMMsgListener msgListener : listeners) {
                msgListener.onRemovedMessages(removed);
            }
            listener.onSuccess();
        }

        @Override
        public void deleteLocalMessage(String conversationId, ArrayList<String> msgIds, AIMMsgDeleteLocalMsgListener listener) {
            ArrayList<AIMMessage> removed = remove(conversationId, msgIds);
            for (AIMMsgListener msgListener : listeners) {
                msgListener.onRemovedMessages(removed);
            }
        }

        private ArrayList<AIMMessage> remove(String cid, ArrayList<String> ids) {
            ArrayList<AIMMessage> removed = new ArrayList<>();
            synchronized (module) {
                List<AIMMessage> list = module.messages.get(cid);
                if (list == null || ids == null) {
                    return removed;
                }
                for (Iterator<AIMMessage> it = list.iterator(); it.hasNext(); ) {
                    AIMMessage message = it.next();
                    if (ids.contains(message.mid) || ids.contains(message.localid)) {
                        message.isDelete = true;
                        removed.add(message);
                        it.remove();
                    }
                }
                AIMConversation conversation = module.conversations.get(cid);
                if (conversation != null) {
                    conversation.lastMsg = list.isEmpty() ? null : list.get(list.size() - 1);
                    conversation.hasLastMsg = conversation.lastMsg != null;
                }
            }
            return removed;
        }

        @Override
        public void recallMessage(String conversationId, String msgId, AIMMsgRecallMsgListener listener) {
            AIMMessage message;
            synchronized (module) {
                message = module.find(conversationId, msgId);
            }
            if (message == null) {
                listener.onFailure(error(-1, "no message " + msgId));
                return;
            }
            message.isRecall = true;
            for (AIMMsgChangeListener changeListener : changeListeners) {
                changeListener.onMsgRecalled(list(message));
            }
            listener.onSuccess();
        }

        @Override
        public void updateLocalExtension(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener) {
            updateExtensions(infos, true, listener);
        }

        @Override
        public void updateLocalExtensionByKey(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, AIMMsgUpdateLocalExtensionListener listener) {
            updateExtensions(infos, false, listener);
        }

        private void updateExtensions(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, boolean replace, AIMMsgUpdateLocalExtensionListener listener) {
            ArrayList<AIMMessage> changed = new ArrayList<>();
            synchronized (module) {
                for (AIMMsgLocalExtensionUpdateInfo info : infos) {
                    AIMMessage message = module.find(info.cid, info.localid);
                    if (message != null && info.extension != null) {
                        if (replace) {
                            message.localExtension = new HashMap<>(info.extension);
                        } else {
                            message.localExtension.putAll(info.extension);
                        }
                        changed.add(message);
                    }
                }
            }
            for (AIMMsgChangeListener changeListener : changeListeners) {
                changeListener.onMsgLocalExtensionChanged(changed);
            }
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void updateLocalMessagesBizInfo(ArrayList<AIMMsgBizUpdateInfo> infos, AIMMsgUpdateLocalMsgsBizInfoListener listener) {
        }

        /** Nobody else is in the in-memory chat, so every receiver is still unread. */
        @Override
        public void listMessagesReadStatus(String conversationId, String msgId, AIMMsgListMsgsReadStatus listener) {
            AIMMessage message;
            synchronized (module) {
                message = module.find(conversationId, msgId);
            }
            if (message == null) {
                listener.onFailure(error(-1, "no message " + msgId));
                return;
            }
            listener.onSuccess(new AIMMsgReadStatus(conversationId, message.mid, new ArrayList<DPSUserId>(),
                    new ArrayList<>(message.receivers)));
        }

        @Override
        public void updateMessageToRead(String conversationId, ArrayList<String> msgIds) {
            ArrayList<AIMMessage> changed = new ArrayList<>();
            AIMConversation conversation;
            synchronized (module) {
                for (String id : msgIds) {
                    AIMMessage message = module.find(conversationId, id);
                    if (message != null && !message.isRead) {
                        message.isRead = true;
                        changed.add(message);
                    }
                }
                conversation = module.conversations.get(conversationId);
                if (conversation != null) {
                    conversation.redPoint = Math.max(0, conversation.redPoint - changed.size());
                }
            }
            for (AIMMsgChangeListener changeListener : changeListeners) {
                changeListener.onMsgReadStatusChanged(changed);
            }
        }

        @Override
        public long generateMsgLocalId() {
            return LOCAL_IDS.incrementAndGet();
        }

        @Override
        public void decryptMessage(ArrayList<AIMMsgKeyInfo> keyInfos, AIMMsgDecryptMsgListener listener) {
        }

        @Override
        public void parseUrl(String url, AIMMsgParseUrlListener listener) {
        }

        @Override
        public boolean addMsgListener(AIMMsgListener listener) {
            return listener != null && !listeners.contains(listener) && listeners.add(listener);
        }

        @Override
        public boolean removeMsgListener(AIMMsgListener listener) {
            return listeners.remove(listener);
        }

        @Override
        public void removeAllMsgListener() {
            listeners.clear();
        }

        @Override
        public boolean addMsgChangeListener(AIMMsgChangeListener listener) {
            return listener != null && !changeListeners.contains(listener) && changeListeners.add(listener);
        }

        @Override
        public boolean removeMsgChangeListener(AIMMsgChangeListener listener) {
            return changeListeners.remove(listener);
        }

        @Override
        public void removeAllMsgChangeListener() {
            changeListeners.clear();
        }

        @Override
        public void setNeedReceivers(boolean need) {
        }

        @Override
        public void listPreviousLocalMsgs(String conversationId, long nextSeqNo, int count, AIMMsgListLocalMsgsListener listener) {
        }

        @Override
        public void listNextLocalMsgs(String conversationId, long previousSeqNo, int count, AIMMsgListLocalMsgsListener listener) {
        }

        /** The count messages from the cursor on (a creation time; -1 for the oldest), oldest first; true when more follow. */
        @Override
        public void listNextMsgs(String conversationId, long previousSeqNo, int count, AIMMsgListNextMsgsListener listener) {
            ArrayList<AIMMessage> newer = new ArrayList<>();
            synchronized (module) {
                for (AIMMessage message : module.messages(conversationId)) {
                    if (message.createdAt >= previousSeqNo) {
                        newer.add(message);
                    }
                }
            }
            boolean more = count >= 0 && newer.size() > count;
            later(() -> listener.onSuccess(more ? new ArrayList<>(newer.subList(0, count)) : newer, more));
        }

        /** The count messages before the cursor (a creation time; -1 or below for the newest), oldest first; true when more precede. */
        @Override
        public void listPreviousMsgs(String conversationId, long nextSeqNo, int count, AIMMsgListPreviousMsgsListener listener) {
            ArrayList<AIMMessage> older = new ArrayList<>();
            synchronized (module) {
                for (AIMMessage message : module.messages(conversationId)) {
                    if (nextSeqNo < 0 || message.createdAt < nextSeqNo) {
                        older.add(message);
                    }
                }
            }
            boolean more = count >= 0 && older.size() > count;
            later(() -> listener.onSuccess(more ? new ArrayList<>(older.subList(older.size() - count, older.size())) : older, more));
        }
    }

    /** Answers arrive after the call returns, on the main thread, as the kit's do from its own thread. */
    static void later(Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }
}
