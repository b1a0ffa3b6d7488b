/*
 * Maps the AIM conversation and group services onto this SDK's EIM types, one namespace per call.
 * Each public method looks up the AIMModule with EIMClient.getAIMModule(nameSpace) and checks the
 * service it needs. It then either fails at once or forwards to the AIM call, whose listener
 * converts the result to EIMConversationImpl, EIMGroupMemberImpl or EIMGroupAnnouncementImpl. The
 * converted result goes to an EIMRequestCallback or completes an EIMFutureTask. Many failure paths
 * hop to mState's thread worker, pause 10 ms, deliver, and count the error through
 * Apf2Utils.logCountError. The four listener lists, shared by addIM2ConversationListener and
 * removeIM2ConversationListener, track which change listeners are registered with AIM for each
 * namespace.
 */
package me.ele.im.base.conversation;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.dingpaas.aim.AIMConvGetConvListener;
import com.alibaba.dingpaas.aim.AIMConvGetSingleConvListener;
import com.alibaba.dingpaas.aim.AIMConvService;
import com.alibaba.dingpaas.aim.AIMConvServiceCompleteListener;
import com.alibaba.dingpaas.aim.AIMConvSetTopListener;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupAnnouncement;
import com.alibaba.dingpaas.aim.AIMGroupGetAnnouncementListener;
import com.alibaba.dingpaas.aim.AIMGroupGetMembersListener;
import com.alibaba.dingpaas.aim.AIMGroupLeave;
import com.alibaba.dingpaas.aim.AIMGroupListAllMemberListener;
import com.alibaba.dingpaas.aim.AIMGroupListLocalMemberListener;
import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.aim.AIMGroupUpdateListener;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConversationListener;
import me.ele.im.base.EIMFutureTask;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMState;
import me.ele.im.base.InvocationFuture;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncementImpl;
import me.ele.im.base.conversation.listener.ConvListenerManager;
import me.ele.im.base.conversation.listener.EIMConvChangeListener;
import me.ele.im.base.conversation.listener.EIMConvListListener;
import me.ele.im.base.conversation.listener.EIMGroupChangeListener;
import me.ele.im.base.conversation.listener.EIMGroupMemberChangeListener;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.entity.EIMGroupMemberImpl;
import me.ele.im.base.entity.UnReadModel;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageImpl;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.TransferUtils;
import me.ele.im.base.utils.UI;
import me.ele.im.base.utils.Utils;

/**
 * Keeps no AIM module or conversation between calls. Only mState and the four listener lists
 * outlive a single method call; everything else is looked up again from EIMClient on each call.
 */
public class EIMConversationServiceImpl implements EIMConversationService {

    private static final String TAG = EIMConversationServiceImpl.class.getSimpleName();
    /**
     * Shared SDK state. Its thread worker runs most failure deliveries. It holds the
     * EIMConversationListener set that addConversationListener and removeConversationListener
     * edit, and every IM2 listener built here gets a reference to it.
     */
    private EIMState mState;

    /**
     * Listeners registered with AIM by addIM2ConversationListener, found again by namespace
     * through ConvListenerManager. Each add is guarded by a lookup for the same namespace and
     * kind. CopyOnWriteArrayList lets those lookups iterate while another thread adds or removes
     * an entry.
     */
    private List<EIMConvListListener> convListenerList;
    private List<EIMConvChangeListener> convChangeListenerList;
    private List<EIMGroupChangeListener> groupChangeListenerList;
    private List<EIMGroupMemberChangeListener> groupMemberChangeListenerList;

    public EIMConversationServiceImpl(EIMState mState) {
        this.mState = mState;
        convListenerList = new CopyOnWriteArrayList<>();
        convChangeListenerList = new CopyOnWriteArrayList<>();
        groupChangeListenerList = new CopyOnWriteArrayList<>();
        groupMemberChangeListenerList = new CopyOnWriteArrayList<>();
    }

    /**
     * For a call that ends before it starts. The result goes to the callback when it is set: a
     * result given to an EIMFutureTask before its caller sets the callback reaches no one.
     */
    private static <T> InvocationFuture<T> failedFuture(final String code, final String msg) {
        return new InvocationFuture<T>() {
            @Override
            public void setCallback(EIMRequestCallback<T> callback) {
                // A null callback drops the failure. Nothing records that delivery happened, so
                // each later setCallback call delivers the same failure again.
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        };
    }

    /**
     * Same shape as failedFuture. The result is handed over synchronously inside setCallback, so
     * it cannot arrive before a callback exists. getMembers uses it for an empty id list.
     */
    private static <T> InvocationFuture<T> succeededFuture(final T result) {
        return new InvocationFuture<T>() {
            @Override
            public void setCallback(EIMRequestCallback<T> callback) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        };
    }

    /**
     * 清空会话
     *
     * @param conversationId 会话Id
     */
    @Override
    public void clear(String nameSpace, String conversationId, final EIMRequestCallback<JSONObject> callback) {
        // The callback is called without a null check on every path, including the missing-module
        // path, so callers must pass one. Success hands over an empty JSONObject. A DPSError
        // becomes its numeric code as a string plus its reason.
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule != null) {
            aimModule.getConvService().clear(conversationId, new AIMConvServiceCompleteListener() {
                @Override
                public void onSuccess() {
                    callback.onSuccess(new JSONObject());
                }

                @Override
                public void onFailure(DPSError e) {
                    callback.onFailed(e.getCode() + "", e.getReason());
                }
            });
        } else {
            callback.onFailed("-1", "aimModule is null");
        }
    }

    /**
     * 设置当前会话Id
     *
     * @param conversationId 会话Id
     */
    @Override
    public void setCurConversation(String nameSpace, String conversationId) {
        // When the namespace has no module this does nothing, and no caller is told.
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule != null) {
            aimModule.getConvService().setActiveCid(conversationId);
        }
    }

    /**
     * 删除本地会话
     *
     * @param conversationId 会话id
     */
    @Override
    public InvocationFuture<Boolean> removeLocalConversation(String nameSpace, final String conversationId) {
        // The future is built first but returned only when the AIM call is actually issued. The
        // early exit below returns failedFuture instead, which delivers its failure when the
        // caller sets a callback.
        final EIMFutureTask<Boolean> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        // Both checks must pass before getConvService() is chained below.
        if (aimModule == null || aimModule.getConvService() == null) {
            return failedFuture("-1", "aimModule or ConvService is null");
        }
        aimModule.getConvService()
                .removeLocalConversation(conversationId, new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        // Delivery waits 10 ms. A result given to an EIMFutureTask reaches only a
                        // callback already set, so the caller must call setCallback right after
                        // this method returns.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Success is delivered on whatever thread AIM uses for onSuccess. Failure,
                        // below, is handed to the thread worker instead.
                        futureTask.getCallback().onSuccess(true);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        // On the worker thread the failure path waits 10 ms, fails the future with
                        // the numeric code as a string and the reason, then counts the error. The
                        // count is tagged with code, full error text, conversation id and the
                        // SDK_2_0 version.
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                // Double-brace initialisation builds an anonymous HashMap subclass
                                // that carries the tags for the error counter.
                                Apf2Utils.logCountError("RemoveConvFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
        return futureTask;
    }

    /**
     * 离开群聊
     *
     * @param conversationId 会话id
     */
    @Override
    public InvocationFuture<Boolean> leaveGroup(String nameSpace, final String conversationId) {
        // Works through the group service rather than the conv service. It otherwise follows the
        // same future, sleep and worker pattern as removeLocalConversation.
        final EIMFutureTask<Boolean> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getGroupService() == null) {
            return failedFuture("-1", "aimModule or ConvService is null");
        }
        // Only the conversation id and an empty operator nick are filled in on the leave request.
        AIMGroupLeave leave = new AIMGroupLeave();
        leave.cid = conversationId;
        leave.operatorNick = "";
        aimModule.getGroupService().leave(leave, new AIMGroupUpdateListener() {
            @Override public void onSuccess() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                futureTask.getCallback().onSuccess(true);
            }

            @Override public void onFailure(final DPSError dpsError) {
                // The failure is delivered from the worker after 10 ms and counted as
                // LeaveConvFail with the conversation id.
                mState.getThreadWorker().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                        Apf2Utils.logCountError("LeaveConvFail", null, new HashMap<String, Object>() {{
                            put("code", dpsError.code);
                            put("msg", dpsError.toString());
                            put("cid", conversationId);
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }});
                    }
                });
            }
        });
        return futureTask;
    }

    /**
     * 设置是否免打扰
     */
    @Override
    public InvocationFuture<Boolean> setMuteFlag(String nameSpace, final String conversationId, boolean isClosed) {
        // isClosed is passed straight to the conv service's mute call as its flag. The success
        // result is always true; it does not echo the new state.
        final EIMFutureTask<Boolean> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return failedFuture("-1", "aimModule or ConvService is null");
        }
        aimModule.getConvService()
                .mute(conversationId, isClosed, new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        futureTask.getCallback().onSuccess(true);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        // The failure is counted as MuteConvFail, tagged with the conversation id.
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                               try {
                                   Thread.sleep(10);
                               } catch (InterruptedException e) {
                                   e.printStackTrace();
                               }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                Apf2Utils.logCountError("MuteConvFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
        return futureTask;
    }

    /**
     * 群公告
     *
     * @param conversationId 会话id
     */
    @Override
    public InvocationFuture<EIMGroupAnnouncement> queryAnnouncement(String nameSpace, final String conversationId) {
        // Reads the announcement through the group service. Whatever AIM returns is wrapped in
        // EIMGroupAnnouncementImpl with no checks before delivery.
        final EIMFutureTask<EIMGroupAnnouncement> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getGroupService() == null) {
            return failedFuture("-1", "aimModule or GroupService is null");
        }
        aimModule.getGroupService()
                .getAnnouncement(conversationId, new AIMGroupGetAnnouncementListener() {
                    @Override
                    public void onSuccess(AIMGroupAnnouncement announcement) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The wrapper is built on AIM's callback thread after the 10 ms pause,
                        // then handed to the future's callback.
                        EIMGroupAnnouncementImpl impl = new EIMGroupAnnouncementImpl(announcement);
                        futureTask.getCallback().onSuccess(impl);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                Apf2Utils.logCountError("LoadConvAnnFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
        return futureTask;
    }

    /**
     * 根据conversationId获取对应的conversation
     *
     * @param conversationId id
     */
    @Override
    public InvocationFuture<EIMConversation> queryConversationInfo(String nameSpace, final String conversationId) {
        // Loads one conversation by id from the conv service and delivers it wrapped in
        // EIMConversationImpl.
        final EIMFutureTask<EIMConversation> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return failedFuture("-1", "aimModule or ConvService is null");
        }
        aimModule.getConvService()
                .getConversation(conversationId, new AIMConvGetSingleConvListener() {
                    @Override
                    public void onSuccess(AIMConversation aimConversation) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        EIMConversationImpl eimConversationImpl = new EIMConversationImpl(aimConversation);
                        // Every conversation this class hands out is tagged EIMSdkVer.SDK_2_0.
                        // This single fetch, getConversationIM2List and getConversationList by ids
                        // all do so.
                        eimConversationImpl.setImVersion(EIMSdkVer.SDK_2_0);
                        futureTask.getCallback().onSuccess(eimConversationImpl);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Failure is counted as LoadConvFail. getGroupMembers relies on
                                // this method, so its failures reach getGroupMembers' callback
                                // through here.
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                Apf2Utils.logCountError("LoadConvFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
        return futureTask;
    }



    /**
     * Upper bound for getConversationList. It is also the page size for the unread-count queries,
     * which read only offset 0 to 100, so conversations beyond the first 100 local ones are never
     * counted there.
     */
    public static final int MAX_COUNT = 100;

    /**
     * 拉取本地会话
     *
     * @param count 数量
     */
    @Override
    public InvocationFuture<List<EIMConversation>> getConversationListEx(String nameSpace, int count) {
        // Unlike getConversationList, count is passed through uncapped, starting at offset 0. The
        // result is a fresh ArrayList filled from the helper's list, so a null list from the
        // helper yields an empty one.
        final EIMFutureTask<List<EIMConversation>> futureTask = new EIMFutureTask<>();
        final List<EIMConversation> eimConversationList = new ArrayList<>();
        getConversationIM2List(nameSpace, count, new EIMRequestCallback<List<EIMConversation>>() {
            @Override public void onSuccess(List<EIMConversation> conversations) {
                if (conversations != null) eimConversationList.addAll(conversations);
                futureTask.getCallback().onSuccess(eimConversationList);
            }

            @Override public void onFailed(String errorCode, String error) {
                // Failure from the helper is re-posted to the worker with another 10 ms pause
                // before the future fails.
                resolveError(errorCode, error, futureTask);
            }
        });
        return futureTask;
    }

    @Override
    public InvocationFuture<List<EIMConversation>> getConversationListOffset(String nameSpace, int offset, int count) {
        // Forwards offset and count unchanged to listLocalConversationsWithOffset; neither is
        // capped or checked here.
        final EIMFutureTask<List<EIMConversation>> futureTask = new EIMFutureTask<>();
        final List<EIMConversation> eimConversationList = new ArrayList<>();
        getConversationIM2List(nameSpace, offset, count, new EIMRequestCallback<List<EIMConversation>>() {
            @Override public void onSuccess(List<EIMConversation> conversations) {
                if (conversations != null) eimConversationList.addAll(conversations);
                futureTask.getCallback().onSuccess(eimConversationList);
            }

            @Override public void onFailed(String errorCode, String error) {
                resolveError(errorCode, error, futureTask);
            }
        });
        return futureTask;
    }

    @Override
    public InvocationFuture<List<EIMConversation>> getConversationList(String nameSpace, int count) {
        // Caps count at MAX_COUNT. For example, 250 becomes 100 and 30 stays 30. There is no lower
        // bound, so 0 or a negative value is passed on as given.
        count = count > MAX_COUNT ? MAX_COUNT : count;
        final EIMFutureTask<List<EIMConversation>> futureTask = new EIMFutureTask<>();
        final List<EIMConversation> eimConversationList = new ArrayList<>();
        getConversationIM2List(nameSpace, count, new EIMRequestCallback<List<EIMConversation>>() {
            @Override public void onSuccess(List<EIMConversation> conversations) {
                if (conversations != null) eimConversationList.addAll(conversations);
                futureTask.getCallback().onSuccess(eimConversationList);
            }

            @Override public void onFailed(String errorCode, String error) {
                resolveError(errorCode, error, futureTask);
            }
        });
        return futureTask;
    }

    /**
     * Shared failure path for the three list methods. It runs on mState's thread worker, waits 10
     * ms, then fails the list future with the code and message it was given.
     */
    private void resolveError(final String errorCode, final String error, final EIMFutureTask<List<EIMConversation>> futureTask) {
        mState.getThreadWorker().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                futureTask.getCallback().onFailed(errorCode, error);
            }
        });
    }

    /**
     * Overload used by getConversationListEx and getConversationList; it reads from offset 0.
     */
    private void getConversationIM2List(String nameSpace, int count, final EIMRequestCallback<List<EIMConversation>> callback) {

        getConversationIM2List(nameSpace, 0, count, callback);
    }

    /**
     * Calls the callback once: success with the converted list, or failure. A missing module fails
     * synchronously on the caller's thread. AIM failures are delivered from the worker after 10 ms
     * and counted as LoadConvListFail, with no conversation id.
     */
    private void getConversationIM2List(String nameSpace, int offset, int count, final EIMRequestCallback<List<EIMConversation>> callback) {
        final List<EIMConversation> eimConversationList = new ArrayList<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            callback.onFailed("-1", "currentAIMManager is null");
            return;
        }
        aimModule.getConvService()
                .listLocalConversationsWithOffset(offset, count, new AIMConvGetConvListener() {
                    @Override
                    public void onSuccess(ArrayList<AIMConversation> aimConversationList) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // A null list from AIM is treated as empty, so success always carries a
                        // non-null list.
                        if (aimConversationList != null) {
                            for (AIMConversation item : aimConversationList) {
                                EIMConversationImpl eimConversationImpl = new EIMConversationImpl(item);
                                eimConversationImpl.setImVersion(EIMSdkVer.SDK_2_0);
                                eimConversationList.add(eimConversationImpl);
                            }
                        }
                        callback.onSuccess(eimConversationList);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                callback.onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                Apf2Utils.logCountError("LoadConvListFail", null, new HashMap<String, Object>() {{
                                    put("msg", dpsError.toString());
                                    put("code", dpsError.code);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
    }

    /**
     * 拉取群成员
     */
    @Override
    public InvocationFuture<List<EIMGroupMember>> getMembers(String nameSpace, final String conversationId, ArrayList<String> userIds) {
        // Fetches only the named members of one group, converted through parseGroupMember.
        final EIMFutureTask<List<EIMGroupMember>> futureTask = new EIMFutureTask<>();
        // A null or empty id list completes at once with an empty list, without touching AIM.
        if (userIds == null || userIds.size() == 0) {
            return succeededFuture(new ArrayList<EIMGroupMember>());
        }
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getGroupService() == null) {
            return failedFuture("-1", "aimModule or GroupService is null");
        }
        ArrayList<DPSUserId> list = new ArrayList<>();
        for (String userId : userIds) {
            // Each plain id is wrapped in a DPSUserId with the fixed second argument shown. Every
            // id passed in gets that same value.
            list.add(new DPSUserId(userId, "eleme"));
        }
        aimModule.getGroupService()
                .getMembers(conversationId, list, new AIMGroupGetMembersListener() {
                    // Cached local members are ignored. The future completes only from onRefresh,
                    // so the caller gets the refreshed list once, or the failure.
                    @Override
                    public void onLocal(ArrayList<AIMGroupMember> list) {
                    }

                    @Override
                    public void onRefresh(ArrayList<AIMGroupMember> list) {
                        onData(list);
                    }

                    private void onData(ArrayList<AIMGroupMember> list) {
                        List<EIMGroupMember> eimGroupMemberList = parseGroupMember(list);
                        futureTask.getCallback().onSuccess(eimGroupMemberList);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                // This failure is counted under ListAllMembersFail, the same tag
                                // the listAllMembers methods use.
                                Apf2Utils.logCountError("ListAllMembersFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
        return futureTask;
    }

    /**
     * Converts AIM members into EIMGroupMemberImpl and never returns null; a null or empty input
     * gives an empty list. The role goes through TransferUtils.MemberRoleIM2ToIM1 and
     * EIMGroupMemberRoleEnum.forNumber. The unconverted customRole is also kept through
     * setRawRoleTypeValue.
     */
    private List<EIMGroupMember> parseGroupMember(List<AIMGroupMember> list) {
        List<EIMGroupMember> eimGroupMemberList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (AIMGroupMember item : list) {
                EIMGroupMemberImpl eimGroupMember = new EIMGroupMemberImpl(item);
                eimGroupMember.setNickName(item.getGroupNick());
                eimGroupMember.setRole(EIMGroupMemberRoleEnum.forNumber(TransferUtils.MemberRoleIM2ToIM1(item.role.customRole)));
                eimGroupMember.setRawRoleTypeValue(item.role.customRole);
                // The uid string becomes both the user id and the id of the member.
                eimGroupMember.setUserId(item.getUid().getUid());
                eimGroupMember.setId(item.getUid().getUid());
                eimGroupMemberList.add(eimGroupMember);
            }
        }
        return eimGroupMemberList;
    }

    @Override
    public InvocationFuture<List<EIMGroupMember>> listLocalMembers(String nameSpace, final String conversationId, int offset, int count) {
        // Reads members only from local storage through the group service. offset and count are
        // forwarded unchanged.
        final EIMFutureTask<List<EIMGroupMember>> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getGroupService() == null) {
            return failedFuture("-1", "aimModule or GroupService is null");
        }
        aimModule.getGroupService()
                .listLocalMembers(conversationId, offset, count, new AIMGroupListLocalMemberListener() {
                    @Override
                    public void onSuccess(ArrayList<AIMGroupMember> aimGroupMembers) {
                        List<EIMGroupMember> eimGroupMemberList = parseGroupMember(aimGroupMembers);
                        futureTask.getCallback().onSuccess(eimGroupMemberList);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                // Failure is counted as ListLocalMembersFail with the conversation
                                // id.
                                Apf2Utils.logCountError("ListLocalMembersFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
        return futureTask;
    }

    @Override
    public void listAllMembers(String nameSpace, final String conversationId, final EIMGroupCallback<List<EIMGroupMember>> callback) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getGroupService() == null) {
            callback.onFailure("currentAIMModule is null");
            return;
        }
        aimModule.getGroupService()
                .listAllMembers(conversationId, new AIMGroupListAllMemberListener() {
                    @Override
                    public void onLocal(ArrayList<AIMGroupMember> aimGroupMembers) {
                        List<EIMGroupMember> eimGroupMemberList = parseGroupMember(aimGroupMembers);
                        callback.onLocal(eimGroupMemberList);
                    }

                    @Override
                    public void onRefresh(ArrayList<AIMGroupMember> aimGroupMembers) {
                        List<EIMGroupMember> eimGroupMemberList = parseGroupMember(aimGroupMembers);
                        callback.onRefresh(eimGroupMemberList);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The failure text is the code and reason joined with no
                                // separator. For example, code 3 with reason timeout gives
                                // 3timeout.
                                callback.onFailure(String.valueOf(dpsError.code) + dpsError.getReason());
                                Apf2Utils.logCountError("ListAllMembersFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
    }

    @Override
    public InvocationFuture<List<EIMGroupMember>> listAllMembers(String nameSpace, final String conversationId, final boolean beLocal) {
        final EIMFutureTask<List<EIMGroupMember>> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getGroupService() == null) {
            return failedFuture("-1", "aimModule or GroupService is null");
        }
        aimModule.getGroupService()
                .listAllMembers(conversationId, new AIMGroupListAllMemberListener() {
                    @Override
                    public void onLocal(ArrayList<AIMGroupMember> aimGroupMembers) {
                        // With beLocal false, a cached list that arrives first is discarded.
                        if (beLocal) {
                            onData(aimGroupMembers);
                        }
                    }

                    @Override
                    public void onRefresh(ArrayList<AIMGroupMember> list) {
                        // With beLocal true, the refreshed list is ignored, even though it may
                        // differ from the cached one already delivered.
                        if (!beLocal) {
                            onData(list);
                            return;
                        }
                    }

                    private void onData(ArrayList<AIMGroupMember> aimGroupMembers) {
                        List<EIMGroupMember> eimGroupMemberList = parseGroupMember(aimGroupMembers);
                        futureTask.getCallback().onSuccess(eimGroupMemberList);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                Apf2Utils.logCountError("ListAllMembersFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    put("cid", conversationId);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
        return futureTask;
    }

    @Override
    public InvocationFuture<List<EIMConversation>> getAllConversationList(String nameSpace) {
        // Asks for 100, which equals MAX_COUNT. So "all" here means at most the first 100 local
        // conversations from offset 0.
        return getConversationList(nameSpace, 100);
    }


    @Override
    public InvocationFuture<Void> removeAllConversation(String nameSpace) {
        // Hides every conversation through the conv service's hideAll and completes with null.
        // Failures are delivered from the worker after 10 ms but, unlike the other removal calls,
        // are not counted.
        final EIMFutureTask<Void> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return failedFuture("-1", "aimModule or ConvService is null");
        }
        aimModule.getConvService()
                .hideAll(new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        futureTask.getCallback().onSuccess(null);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                            }
                        });                    }
                });
        return futureTask;
    }

    @Override
    public InvocationFuture<Void> removeConversations(String nameSpace, EIMConversationTypeEnum eimConversationTypeEnum, final ArrayList<String> conversationIds, EIMSdkVer eimSdkVer) {
        final EIMFutureTask<Void> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        // A null or empty id list fails at once with code DeleteConvFail, the same result as a
        // missing module or service.
        if (aimModule == null || aimModule.getConvService() == null || conversationIds == null || conversationIds.isEmpty()) {
            return failedFuture("DeleteConvFail", "aimModule or ConvService is null");
        }
        aimModule.getConvService()
                .hideBatch(conversationIds, new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        futureTask.getCallback().onSuccess(null);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                Apf2Utils.logCountError("DeleteConvFail", null, new HashMap<String, Object>() {{
                                    put("code", dpsError.code);
                                    put("msg", dpsError.toString());
                                    // The whole id list is logged as one JSON string under cids
                                    // instead of a single cid.
                                    put("cids", JSON.toJSONString(conversationIds));
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });                    }
                });
        return futureTask;
    }

    @Override
    public InvocationFuture<Void> removeConversation(String nameSpace, EIMConversationTypeEnum eimConversationTypeEnum, final String conversationId, EIMSdkVer eimSdkVer) {
        final EIMFutureTask<Void> futureTask = new EIMFutureTask<>();
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return failedFuture("DeleteConvFail", "aimModule or ConvService is null");
        }
        aimModule.getConvService().hide(conversationId, new AIMConvServiceCompleteListener() {
            @Override
            public void onSuccess() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                futureTask.getCallback().onSuccess(null);
            }

            @Override
            public void onFailure(final DPSError dpsError) {
                mState.getThreadWorker().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        futureTask.getCallback().onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                        Apf2Utils.logCountError("DeleteConvFail", null, new HashMap<String, Object>() {{
                            put("code", dpsError.code);
                            put("msg", dpsError.toString());
                            put("cid", conversationId);
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }});
                    }
                });            }
        });
        return futureTask;
    }

    @Override
    public void clearAllConvsRedPoint(String nameSpace, final EIMRequestCallback<Object> callback) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            if (callback != null) {
                callback.onFailed("-1", "AIMModule or AIMConvService is null");
            }
            return;
        }
        aimModule.getConvService()
                .clearAllConvsRedPoint(new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess("success");
                        }
                    }

                    @Override
                    public void onFailure(DPSError e) {
                        if (callback != null) {
                            callback.onFailed(e.code + "", e.getReason());
                        }
                    }
                });
    }

    @Override
    public void clearUnreadCount(String nameSpace, final String conversationId, String lastMessageId, final EIMRequestCallback<JSONObject> callback) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return;
        }
        aimModule.getConvService()
                .clearRedPoint(conversationId, lastMessageId, new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        EIMLogUtil.i(TAG, String.format("[clearUnreadCount] onSuccess, conversationId: %s", conversationId));
                        callback.onSuccess(new JSONObject());
                    }

                    @Override
                    public void onFailure(DPSError e) {
                        callback.onFailed(e.getCode() + "", e.getReason());
                    }
                });
    }

    @Override
    public void clearUnreadCount(String nameSpace, final String conversationId, EIMConversationTypeEnum eimConversationTypeEnum) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        // Does nothing unless EIMConvManager currently has a conversation set, whatever id is
        // passed.
        if (aimModule == null || aimModule.getConvService() == null || EIMConvManager.getInstance().getConversation() == null) {
            return;
        }
        final AIMConvService convService = aimModule.getConvService();
        convService.getConversation(conversationId, new AIMConvGetSingleConvListener() {
            @Override
            public void onSuccess(AIMConversation aimConversation) {
                // clearRedPoint is issued from inside the getConversation listener, so it uses the
                // last message id AIM reported at that moment.
                convService.clearRedPoint(conversationId, new EIMConversationImpl(aimConversation)
                        .getLastMessageId(), new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        EIMLogUtil.i(TAG, String.format("[clearUnreadCount] onSuccess, conversationId: %s", conversationId));
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        // A failed clear is counted as clearConvUnReadCountFail. A failed lookup,
                        // below, is only logged.
                        Apf2Utils.logCountError("clearConvUnReadCountFail", null, new HashMap<String, Object>() {{
                            put("code", dpsError.code);
                            put("msg", dpsError.toString());
                            put("cid", conversationId);
                            put("version", EIMSdkVer.SDK_2_0.version);
                        }});
                    }
                });
            }

            @Override
            public void onFailure(DPSError dpsError) {
                EIMLogUtil.i(TAG, "[clearUnreadCount] onFailure: " + dpsError.getReason());
            }
        });
    }

    @Override
    public void updateGroupMembers(List<EIMGroupMember> list) {

    }

    @Override
    public void getGroupMembers(final String nameSpace, String conversationId, final int nextCursor, final int limit, final EIMRequestCallback<List<EIMGroupMember>> callback) {
        EIMConversation current = EIMConvManager.getInstance().getConversation();
        if (current != null && TextUtils.equals(conversationId, current.getId())) {
            getGroupMembers(nameSpace, current, nextCursor, limit, callback);
            return;
        }
        queryConversationInfo(nameSpace, conversationId).setCallback(new EIMRequestCallback<EIMConversation>() {
            @Override
            public void onSuccess(EIMConversation conversation) {
                getGroupMembers(nameSpace, conversation, nextCursor, limit, callback);
            }

            @Override
            public void onFailed(String code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    @Override
    public void getGroupMembers(String nameSpace, EIMConversation conversation, int nextCursor, int limit, EIMRequestCallback<List<EIMGroupMember>> callback) {
        if (conversation == null) {
            if (callback != null) {
                callback.onFailed("-1", "getGroupMembers fail, conversation is null");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(conversation.getEimGroupMembers());
        }

    }

    @Override
    public InvocationFuture<Void> updateRemoteExt(EIMConversation conversation, Map<String, String> ext) {
        if (conversation == null) {
            return new EIMFutureTask<>();
        }
        EIMLogUtil.i(TAG, "[updateRemoteExt] conversationId: " + conversation.getId());
        EIMFutureTask<Void> futureTask = new EIMFutureTask<>();
        // A copy of ext replaces the whole extension map; it is not merged into the old one. A
        // null ext keeps the old map but still reports success.
        if (EIMClient.useIm2()) {
            if (ext != null) {
                ((EIMConversationImpl) conversation).getAimConversation().extension = new HashMap<>(ext);
            }
            futureTask.getCallback().onSuccess(null);
        }
        return futureTask;
    }

    @Override
    public InvocationFuture<Void> updateRemotePrivateExt(EIMConversation conversation, Map<String, String> ext) {
        if (conversation == null) {
            return new EIMFutureTask<>();
        }
        EIMLogUtil.i(TAG, "[updateRemotePrivateExt] conversationId: " + conversation.getId());
        EIMFutureTask<Void> futureTask = new EIMFutureTask<>();
        if (EIMClient.useIm2()) {
            if (ext != null) {
                ((EIMConversationImpl) conversation).getAimConversation().userExtension = new HashMap<>(ext);
            }
            futureTask.getCallback().onSuccess(null);
        }
        return futureTask;
    }

    /**
     * 更新本地扩展字段
     *
     * @param ext 扩展字段
     */
    @Override
    public void updateLocalExt(EIMConversation conversation, Map<String, String> ext) {
        if (conversation == null) {
            return;
        }
        if (ext != null) {
            ((EIMConversationImpl) conversation).getAimConversation().localExtension = new HashMap<>(ext);
        }
    }

    @Override
    public void bulkUpdateLocalExtensionByKeys(String nameSpace, HashMap<String, HashMap<String, String>> localExtensionMapping) {
        if (localExtensionMapping == null || localExtensionMapping.size() == 0) {
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return;
        }
        aimModule.getConvService()
                .bulkUpdateLocalExtensionByKeys(localExtensionMapping, new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(DPSError dpsError) {

                    }
                });
    }

    /**
     * 更新本地扩展字段
     *
     * @param conversationId 会话主键
     * @param keyValueMap    扩展字段
     */
    @Override
    public void updateLocalExtNew(String nameSpace, String conversationId, Map<String, String> keyValueMap) {
        // An empty conversation id or an empty or null map makes this a no-op. Otherwise a HashMap
        // copy of the map is sent, and the outcome is only logged.
        if (TextUtils.isEmpty(conversationId) || keyValueMap == null || keyValueMap.size() == 0) {
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return;
        }
        aimModule.getConvService()
                .updateLocalExtensionByKeys(conversationId, new HashMap<>(keyValueMap), new AIMConvServiceCompleteListener() {
                    @Override
                    public void onSuccess() {
                        EIMLogUtil.i(TAG, "[updateLocalExt] success: ");
                    }

                    @Override
                    public void onFailure(DPSError dpsError) {
                        EIMLogUtil.i(TAG, "[updateLocalExt] onFailure: " + dpsError.getReason());
                    }
                });
    }

    /**
     * 添加相应接口
     */
    @Override
    public void addConversationListener(String nameSpace, EIMConversationListener listener) {
        // The namespace's IM2 listeners are unregistered from AIM and the lists before
        // addIM2ConversationListener registers new ones. The EIM listener is then added to mState,
        // where the IM2 listeners built here can reach it.
        removeIM2ConversationListener(nameSpace);
        addIM2ConversationListener(nameSpace);
        mState.addConversationListener(listener);
    }

    /**
     * 移除相应接口
     */
    @Override
    public void removeConversationListener(EIMConversationListener listener) {
        // Removes only the EIM listener from mState. The IM2 listeners stay registered with AIM
        // for their namespaces until removeIM2ConversationListener runs.
        mState.removeConversationListener(listener);
    }

    // convlist细粒度监听
    public void addIM2ConversationListener(String nameSpace) {
        // Registers up to four AIM listeners for the namespace: conversation list, conversation
        // change, group change and group member change. Each kind is added only if
        // ConvListenerManager finds none for the namespace. Each new listener goes into its list
        // and into the AIM service, built with nameSpace and mState.
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return;
        }
        AIMConvService convService = aimModule.getConvService();
        try {
            if (!ConvListenerManager.isHaveConvListListener(convListenerList, nameSpace)) {
                EIMConvListListener myConvListener = new EIMConvListListener(nameSpace, mState);
                convListenerList.add(myConvListener);
                convService.addConvListListener(myConvListener);
            }
            if (!ConvListenerManager.isHaveConvChangeListener(convChangeListenerList, nameSpace)) {
                EIMConvChangeListener myConvChangeListener = new EIMConvChangeListener(nameSpace, mState);
                convChangeListenerList.add(myConvChangeListener);
                convService.addConvChangeListener(myConvChangeListener);
            }
            if (!ConvListenerManager.isHaveGroupChangeListener(groupChangeListenerList, nameSpace)) {
                EIMGroupChangeListener myGroupChangeListener = new EIMGroupChangeListener(nameSpace, mState);
                groupChangeListenerList.add(myGroupChangeListener);
                aimModule.getGroupService().addGroupChangeListener(myGroupChangeListener);
            }
            if (!ConvListenerManager.isHaveGroupMemberChangeListener(groupMemberChangeListenerList, nameSpace)) {
                EIMGroupMemberChangeListener myGroupMemberChangeListener = new EIMGroupMemberChangeListener(nameSpace, mState);
                groupMemberChangeListenerList.add(myGroupMemberChangeListener);
                aimModule.getGroupService().addGroupMemberChangeListener(myGroupMemberChangeListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeIM2ConversationListener(String nameSpace) {
        // Mirrors addIM2ConversationListener. For each of the four kinds, the listener stored for
        // this namespace is found and taken out of the local list, then unregistered from the AIM
        // service that received it.
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            return;
        }
        AIMConvService convService = aimModule.getConvService();
        try {
            EIMConvListListener convListListener = ConvListenerManager.getConvListListener(convListenerList, nameSpace);
            if (convListListener != null) {
                convListenerList.remove(convListListener);
                convService.removeConvListListener(convListListener);
            }
            EIMConvChangeListener convChangeListener = ConvListenerManager.getConvChangeListener(convChangeListenerList, nameSpace);
            if (convChangeListener != null) {
                convChangeListenerList.remove(convChangeListener);
                convService.removeConvChangeListener(convChangeListener);
            }
            EIMGroupChangeListener groupChangeListener = ConvListenerManager.getEIMGroupChangeListener(groupChangeListenerList, nameSpace);
            if (groupChangeListener != null) {
                groupChangeListenerList.remove(groupChangeListener);
                aimModule.getGroupService()
                        .removeGroupChangeListener(groupChangeListener);
            }
            EIMGroupMemberChangeListener groupMemberChangeListener = ConvListenerManager.getEIMGroupMemberChangeListener(groupMemberChangeListenerList, nameSpace);
            if (groupMemberChangeListener != null) {
                groupMemberChangeListenerList.remove(groupMemberChangeListener);
                aimModule.getGroupService()
                        .removeGroupMemberChangeListener(groupMemberChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存会话列表，并延迟执行回调
     *
     * @param delayTime time
     */
    public void postLastConvsInFixInterval(long delayTime, List<EIMConversation> conversationList, Runnable runnable) {
        // The list is stored in EIMConvManager before the debounce check, so a call that is
        // skipped still updates the shared list.
        EIMConvManager.getInstance().setConversationList(conversationList);
        // 如果在短时间内多次回调，就不处理
        if (Utils.antiShakeCheck(delayTime)) {
            return;
        }
        // Runs the runnable on the UI handler after delayTime ms. With delayTime 500, a pass that
        // gets through the check runs it half a second later, reading whatever list was stored
        // last.
        UI.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, delayTime);
    }

    @Override
    public void getConversationList(String nameSpace, ArrayList<String> cids, final EIMRequestCallback<List<EIMConversation>> callback) {

        final List<EIMConversation> eimConversationList = new ArrayList<>();
        // A null or empty id list succeeds synchronously with an empty list and never touches AIM.
        if (cids == null || cids.size() == 0) {
            callback.onSuccess(eimConversationList);
            return;
        }
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null) {
            // The first argument to EIMLogUtil.e is the log tag, so this line is logged under -1.
            EIMLogUtil.e("-1", "currentAIMManager is null");
            callback.onFailed("-1", "currentAIMManager is null");
            return;
        }
        aimModule.getConvService()
                .getConversations(cids, new AIMConvGetConvListener() {
                    @Override
                    public void onSuccess(ArrayList<AIMConversation> aimConversationList) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (aimConversationList != null) {
                            for (AIMConversation item : aimConversationList) {
                                EIMConversationImpl eimConversationImpl = new EIMConversationImpl(item);
                                eimConversationImpl.setImVersion(EIMSdkVer.SDK_2_0);
                                eimConversationList.add(eimConversationImpl);
                            }
                        }
                        // The count logged is the size of AIM's list, or 0 when AIM returns null.
                        EIMLogUtil.i(TAG, String.format("[getConversationListWithIds] onSuccess, size: %s", aimConversationList != null ? aimConversationList.size() : 0));
                        callback.onSuccess(eimConversationList);
                    }

                    @Override
                    public void onFailure(final DPSError dpsError) {
                        mState.getThreadWorker().submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                callback.onFailed(String.valueOf(dpsError.code), dpsError.getReason());
                                // Failure is counted as LoadConvListFailWithIds, without ids.
                                Apf2Utils.logCountError("LoadConvListFailWithIds", null, new HashMap<String, Object>() {{
                                    put("msg", dpsError.toString());
                                    put("code", dpsError.code);
                                    put("version", EIMSdkVer.SDK_2_0.version);
                                }});
                            }
                        });
                    }
                });
    }

    @Override
    public void getConvInfoForMessageCenter(String nameSpace, final EIMRequestCallback<Pair<Long, EIMMessage>> callback) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            callback.onFailed("-1", "AIMModule or AIMConvService is null");
            return;
        }
        aimModule.getConvService().listLocalConversationsWithOffset(0, MAX_COUNT, new AIMConvGetConvListener() {
            @Override
            public void onSuccess(ArrayList<AIMConversation> convList) {
                if (convList != null && convList.size() != 0) {
                    // For example, red points 2, 0 and 5 give 7. The pair is then 7 and the first
                    // conversation's last message, wrapped in EIMMessageImpl.
                    Long unReadCount = 0L;
                    EIMMessage eimMessage = null;
                    for (AIMConversation item : convList) {
                        if (item == null) {
                            continue;
                        }
                        int redPoint = item.getRedPoint();
                        unReadCount += redPoint;
                    }
                    eimMessage = new EIMMessageImpl(convList.get(0).lastMsg);
                    callback.onSuccess(new Pair<>(unReadCount, eimMessage));
                } else {
                    // With no conversations the count is 0 and the message is null.
                    callback.onSuccess(new Pair<>(0L, null));
                }
            }

            @Override
            public void onFailure(DPSError e) {
                callback.onFailed(String.valueOf(e.code), e.getReason());
            }
        });
    }

    @Override
    public void getUnReadCount(String nameSpace, final long unReadCountTime, final EIMRequestCallback<Long> callback) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            callback.onFailed("-1", "AIMModule or AIMConvService is null");
            return;
        }

        aimModule.getConvService().listLocalConversationsWithOffset(0, MAX_COUNT, new AIMConvGetConvListener() {
            @Override
            public void onSuccess(ArrayList<AIMConversation> convList) {
                if (convList != null && convList.size() != 0) {
                    Long unReadCount = 0L;
                    for (AIMConversation item : convList) {
                        if (item == null) {
                            continue;
                        }
                        long modifyTime = item.getModifyTime();
                        int redPoint = item.getRedPoint();
                        if (modifyTime > unReadCountTime && !item.getMuteNotification()) {
                            unReadCount += redPoint;
                        }
                    }
                    callback.onSuccess(unReadCount);
                } else {
                    callback.onSuccess(0L);
                }

            }

            @Override public void onFailure(DPSError e) {
                callback.onFailed(String.valueOf(e.code), e.getReason());
            }
        });
    }

    /**
     * Splits red points into two totals: unread, for recent unmuted conversations, and redPoint,
     * for muted or older ones. Only the first MAX_COUNT local conversations are read.
     */
    @Override public void getUnReadCountAndRedPoint(String nameSpace, final long unReadCountTime, final long redPointTime, final EIMRequestCallback<UnReadModel> callback) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule == null || aimModule.getConvService() == null) {
            callback.onFailed("-1", "AIMModule or AIMConvService is null");
            return;
        }
        // Requires redPointTime above 0 and unReadCountTime at or after redPointTime. Otherwise it
        // fails before any AIM call.
        if (redPointTime <= 0 || unReadCountTime < redPointTime) {
            callback.onFailed("-1", "AIMModule or AIMConvService is null");
            return;
        }
        aimModule.getConvService().listLocalConversationsWithOffset(0, MAX_COUNT, new AIMConvGetConvListener() {
            @Override
            public void onSuccess(ArrayList<AIMConversation> convList) {
                if (convList != null && convList.size() != 0) {
                    Long unReadCount = 0L;
                    Long redPointCount = 0L;
                    for (AIMConversation item : convList) {
                        if (item == null) {
                            continue;
                        }
                        long modifyTime = item.getModifyTime();
                        int redPoint = item.getRedPoint();
                        // For example, with unReadCountTime 200 and redPointTime 100: modified
                        // 250, unmuted, red 3 adds 3 to unread. Modified 250, muted, red 2 adds 2
                        // to redPoint. Modified 150, red 4 adds 4 to redPoint. Modified 100 is
                        // skipped. The result is UnReadModel(3, 6).
                        if (modifyTime > unReadCountTime) {
                            if (!item.getMuteNotification()) {
                                unReadCount += redPoint;
                            } else {
                                redPointCount += redPoint;
                            }
                        } else if (modifyTime <= redPointTime) {
                            continue;
                        } else {
                            redPointCount += redPoint;
                        }
                    }
                    callback.onSuccess(new UnReadModel(unReadCount, redPointCount));
                } else {
                    callback.onSuccess(new UnReadModel(0L, 0L));
                }

            }

            @Override public void onFailure(DPSError e) {
                callback.onFailed(String.valueOf(e.code), e.getReason());
            }
        });
    }

    @Override
    public void setTop(String nameSpace, String conversationId, boolean top, final EIMRequestCallback<Long> callback) {
        AIMModule aimModule = EIMClient.getAIMModule(nameSpace);
        if (aimModule != null) {
            aimModule.getConvService()
                    .setTop(conversationId, top, new AIMConvSetTopListener() {
                        @Override
                        public void onSuccess(long topTime) {
                            if (callback != null) {
                                callback.onSuccess(topTime);
                            }
                        }

                        @Override
                        public void onFailure(DPSError e) {
                            if (callback != null) {
                                callback.onFailed(e.code + "", e.developerMessage);
                            }
                        }
                    });
        } else if (callback != null) {
            callback.onFailed("-1", "AIMManager is null");
        }
    }
}
