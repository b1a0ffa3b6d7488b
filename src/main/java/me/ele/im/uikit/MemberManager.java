/*
 * Keeps one process-wide cache of the current conversation's members and answers member lookups
 * from it. setData fixes the user and conversation. The refresh and get methods then fetch the
 * full member list through the conversation service in getRawGroupMember, turn it into an id-keyed
 * map in getStringMemberInfoMap, and store that map in memberInfos. When isLargeGroup is set, the
 * lookup and edit methods hand off to LargeGroupMembers instead and leave memberInfos alone. The
 * owner id, the fan-group flag and robot members parsed from JSON are kept alongside, and clear()
 * resets them between conversations.
 */
package me.ele.im.uikit;

import android.text.TextUtils;

import com.alibaba.dingpaas.base.DPSUserId;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.exception.SDKNotInitException;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.limoo.member.LargeGroupMembers;

/**
 * There is one shared instance, reached through INT(), and all state lives in its instance fields,
 * so every caller sees the same cached members until clear() or the next refresh replaces them.
 */
public class MemberManager {
    private String currentUserId;
    private String conversationId;
    /**
     * Member cache keyed by member id. Null means not loaded yet, which differs from an empty map,
     * and getMemberList passes that difference on as null versus an empty list. Read only when
     * isLargeGroup is false.
     */
    private Map<String, MemberInfo> memberInfos;
    /**
     * Robot members built by setRobots. It stays null until setRobots first runs and is never
     * merged into memberInfos.
     */
    private List<MemberInfo> robotsInfos;
    /**
     * Chooses where lookups go: true sends them to LargeGroupMembers, false to memberInfos. It is
     * set from outside through setLargeGroup, and changing it does not clear memberInfos.
     */
    private boolean isLargeGroup = false;
    private boolean isFansGroup = false;

    /**
     * Compared with currentUserId by isOwner. clear() resets it to an empty string, not null.
     */
    private String ownerId;

    /**
     * Returns the one instance held by Holder. That instance is built when Holder is first loaded,
     * which the JVM does once even with concurrent callers.
     */
    public static MemberManager INT() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        private static final MemberManager INSTANCE = new MemberManager();
    }

    /**
     * Private, so INT() stays the only way to get the manager.
     */
    private MemberManager() {
    }

    /**
     * Call this before any fetch, because the refresh, get and lookup methods read these two
     * fields rather than taking them as arguments. It does not clear memberInfos, so switching
     * conversation without clear() keeps the old members visible.
     */
    public void setData(String currentUserId, String conversationId) {
        this.currentUserId = currentUserId;
        this.conversationId = conversationId;
    }

    /**
     * A null currentUserId makes equals throw, which is caught and turned into false; a null
     * ownerId simply compares unequal.
     */
    public boolean isOwner() {
        try {
            return currentUserId.equals(ownerId);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Resets per-conversation state, including the local list in LargeGroupMembers. currentUserId
     * and conversationId are kept until setData overwrites them.
     */
    public void clear() {
        memberInfos = null;
        robotsInfos = null;
        isLargeGroup = false;
        isFansGroup = false;
        ownerId = "";
        LargeGroupMembers.getInstance().clear();
    }

    public boolean isLargeGroup() {
        return isLargeGroup;
    }

    public boolean isFansGroup() {
        return isFansGroup;
    }

    /**
     * In a large group this only wraps the current local snapshot and makes no request. Otherwise
     * it always goes to the service, ignoring the cache, and replaces memberInfos with the result.
     */
    public Observable<ArrayList<MemberInfo>> refreshMemberInfos() {
        if (isLargeGroup) {
            return Observable.just(LargeGroupMembers.getInstance().getLocalMembers());
        }
        return getMemberInfo(currentUserId, conversationId)
            .doOnNext(new Consumer<Map<String, MemberInfo>>() {
                @Override
                public void accept(Map<String, MemberInfo> stringMemberInfoMap) throws Exception {
                    if (stringMemberInfoMap != null) {
                        memberInfos = stringMemberInfoMap;
                    }
                }
            })
            .map(new Function<Map<String, MemberInfo>, ArrayList<MemberInfo>>() {
                @Override
                public ArrayList<MemberInfo> apply(Map<String, MemberInfo> stringMemberInfoMap)
                    throws Exception {
                    // Starts empty so that a null map still gives subscribers an empty list rather
                    // than null.
                    ArrayList<MemberInfo> list = new ArrayList<>();
                    if (stringMemberInfoMap != null) {
                        list = new ArrayList<>(stringMemberInfoMap.values());
                    }
                    return list;
                }
            });
    }

    /**
     * Behaves like refreshMemberInfos for small groups. For a large group it asks
     * LargeGroupMembers to load members asynchronously instead of returning the local snapshot.
     */
    public Observable<ArrayList<MemberInfo>> refreshMemberList() {
        if (isLargeGroup) {
            return LargeGroupMembers.getInstance().getMemberAsync(currentUserId, conversationId);
        }
        return getMemberInfo(currentUserId, conversationId)
            .doOnNext(new Consumer<Map<String, MemberInfo>>() {
                @Override
                public void accept(Map<String, MemberInfo> stringMemberInfoMap) throws Exception {
                    if (stringMemberInfoMap != null) {
                        memberInfos = stringMemberInfoMap;
                    }
                }
            })
            .map(new Function<Map<String, MemberInfo>, ArrayList<MemberInfo>>() {
                @Override
                public ArrayList<MemberInfo> apply(Map<String, MemberInfo> stringMemberInfoMap)
                    throws Exception {
                    ArrayList<MemberInfo> list = new ArrayList<>();
                    if (stringMemberInfoMap != null) {
                        list = new ArrayList<>(stringMemberInfoMap.values());
                    }
                    return list;
                }
            });
    }

    /**
     * Cache-first: a loaded memberInfos is returned as a copied list with no request, and only a
     * null cache triggers a fetch. Large groups get an error, since their members are not kept in
     * this class.
     */
    public Observable<ArrayList<MemberInfo>> getMemberInfos() {
        if (isLargeGroup) {
            return Observable.error(new Throwable("large group"));
        }
        if (memberInfos != null) {
            // Copies the values so callers can change the list without touching the cache.
            return Observable.just(new ArrayList<MemberInfo>(memberInfos.values()));
        }
        return getMemberInfo(currentUserId, conversationId)
            .doOnNext(new Consumer<Map<String, MemberInfo>>() {
                @Override
                public void accept(Map<String, MemberInfo> stringMemberInfoMap) throws Exception {
                    if (stringMemberInfoMap != null) {
                        memberInfos = stringMemberInfoMap;
                    }
                }
            })
            .map(new Function<Map<String, MemberInfo>, ArrayList<MemberInfo>>() {
                @Override
                public ArrayList<MemberInfo> apply(Map<String, MemberInfo> stringMemberInfoMap)
                    throws Exception {
                    ArrayList<MemberInfo> list = new ArrayList<>();
                    if (stringMemberInfoMap != null) {
                        list = new ArrayList<>(stringMemberInfoMap.values());
                    }
                    return list;
                }
            });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * The work sits inside Observable.create, so the cache check runs at subscription time, not
     * when this method is called. A hit emits at once on the subscribing thread. A miss fetches
     * the whole group on the io scheduler and then looks up the id again.
     */
    public Observable<MemberInfo> getMemberAsync(final String id) {
        EIMLogUtil.d(EIMManager.TAG, "MemberManager getMemberAsync ...");
        if (isLargeGroup) {
            return LargeGroupMembers.getInstance()
                .getMemberAsync(currentUserId, conversationId, id);
        }
        return Observable.create(new ObservableOnSubscribe<MemberInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MemberInfo> emitter) throws Exception {
                // A missing cache and an unknown id both lead to a full refetch, so asking for an
                // id that is not in the group costs one request every time and ends in onError.
                if (memberInfos == null || memberInfos.get(id) == null) {
                    getMemberInfo(currentUserId, conversationId).subscribeOn(Schedulers.io())
                        .subscribe(new Observer<Map<String, MemberInfo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Map<String, MemberInfo> stringMemberInfoMap) {
                                // Assigned without a null check, so the fetched map always
                                // replaces the cache on this path.
                                memberInfos = stringMemberInfoMap;
                                if (memberInfos != null && memberInfos.get(id) != null) {
                                    emitter.onNext(memberInfos.get(id));
                                    emitter.onComplete();
                                } else {
                                    // The member is still absent after a fresh load, so the
                                    // observable fails with an exception that carries no message.
                                    emitter.onError(new Exception());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Fetch errors pass through unchanged. The inner onComplete is
                                // ignored because onNext has already completed or failed the outer
                                // emitter.
                                emitter.onError(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                } else {
                    emitter.onNext(memberInfos.get(id));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Never returns null. Unknown ids, an unloaded cache and large-group misses all give
     * MemberInfo.DEFAULT_INFO, which callers such as isInGroup detect by reference.
     */
    public MemberInfo getMember(String memberId) {
        // 千人群直接查本地
        if (isLargeGroup) {
            MemberInfo local = LargeGroupMembers.getInstance().getMember(memberId);
            if (local != null) {
                return local;
            }
            return MemberInfo.DEFAULT_INFO;
        }
        if (memberInfos != null && memberInfos.get(memberId) != null) {
            return memberInfos.get(memberId);
        }
        return MemberInfo.DEFAULT_INFO;
    }

    /**
     * 会话中是否有其他成员(除去系统发送者, 插件账户)
     */
    public boolean isHaveOtherMember() {
        // Starts false, so an unloaded cache (null list) or a list holding only skipped ids
        // reports no other member.
        boolean flag = false;
        if (isLargeGroup) {
            // Large groups are reported as having other members without looking at the local list.
            return true;
        }
        List<MemberInfo> memberList = getMemberList();
        if (memberList != null) {
            for (MemberInfo memberInfo : memberList) {
                // An id counts as another member only if it is non-empty and does not start with
                // "95", "1" or "3". For example "2001" sets the flag, while "1001" and "3001" do
                // not. The current user is not excluded here, so that user's own id can set the
                // flag if it passes the prefix test.
                if (memberInfo == null
                    || TextUtils.isEmpty(memberInfo.id)
                    || memberInfo.id.startsWith("95")
                    || memberInfo.id.startsWith("1")
                    || memberInfo.id.startsWith("3")) {
                    continue;
                } else {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 获取角色信息
     */

    public MemberInfo getRoleInfo(String prefix) {
        // Large groups always give null, even when LargeGroupMembers holds a matching member.
        if (isLargeGroup) {
            return null;
        }
        MemberInfo mMemberInfo = null;
        List<MemberInfo> memberList = getMemberList();
        if (memberList != null) {
            // Returns the first member whose id starts with prefix. The list comes from a HashMap,
            // so when several ids match, the winner follows the map's iteration order, not join
            // order. An empty prefix matches any member with a non-empty id.
            for (MemberInfo memberInfo : memberList) {
                if (memberInfo == null
                    || TextUtils.isEmpty(memberInfo.id)
                    || !memberInfo.id.startsWith(prefix)) {
                    continue;
                } else {
                    mMemberInfo = memberInfo;
                    break;
                }
            }
        }
        return mMemberInfo;
    }

    /**
     * 获取shopId
     */
    public String getImShopId() {
        // Returns the id of the first member whose id starts with "30", with HashMap order
        // deciding among several matches. Large groups, an unloaded cache and no match all give an
        // empty string.
        if (isLargeGroup) {
            return "";
        }
        String shopId = "";
        List<MemberInfo> memberList = getMemberList();
        if (memberList != null) {
            for (MemberInfo memberInfo : memberList) {
                if (memberInfo == null
                    || TextUtils.isEmpty(memberInfo.id)
                    || !memberInfo.id.startsWith("30")) {
                    continue;
                } else {
                    shopId = memberInfo.id;
                    break;
                }
            }
        }
        return shopId;
    }

    /**
     * Matches the member's name exactly and case-sensitively. Unlike getRoleInfo it has no
     * large-group guard, so for large groups it searches the local list that getMemberList
     * returns.
     */
    public MemberInfo getMemberByRoleName(String roleName) {
        if (TextUtils.isEmpty(roleName)) {
            return null;
        }
        MemberInfo mMemberInfo = null;
        List<MemberInfo> memberList = getMemberList();
        if (memberList != null) {
            for (MemberInfo memberInfo : memberList) {
                if (memberInfo == null
                    || TextUtils.isEmpty(memberInfo.name)
                    || !roleName.equals(memberInfo.name)) {
                    continue;
                } else {
                    mMemberInfo = memberInfo;
                    break;
                }
            }
        }
        return mMemberInfo;
    }

    /**
     * Null only when no current user id is set; otherwise it returns getMember's result, which may
     * be DEFAULT_INFO.
     */
    public MemberInfo getCurrentMemberInfo() {
        if (TextUtils.isEmpty(currentUserId)) {
            return null;
        }
        return getMember(currentUserId);
    }

    /**
     * getMember hands back MemberInfo.DEFAULT_INFO for unknown ids. A small group's members are
     * all loaded, so there that value counts as not being in the group. A large group's local list
     * fills only as members are looked up, so there a non-empty currentUserId is enough.
     */
    public boolean isInGroup() {
        MemberInfo current = getCurrentMemberInfo();
        return current != null && (isLargeGroup || current != MemberInfo.DEFAULT_INFO) ? true : false;
    }

    /**
     * Small groups merge by id, so a member already present is replaced by the new object, and a
     * duplicate in the input keeps the last one. If the cache was never loaded, the new members
     * are dropped and an empty list is returned. The result is a fresh copy of the cache.
     */
    public List<MemberInfo> addMemberList(List<MemberInfo> memberInfoList) {
        // 千人群添加成员
        if (isLargeGroup) {
            return LargeGroupMembers.getInstance().addMemberList(memberInfoList);
        }
        if (memberInfos != null && memberInfoList != null) {
            for (MemberInfo member : memberInfoList) {
                if (member != null) {
                    memberInfos.put(member.id, member);
                }
            }
            return new ArrayList<>(memberInfos.values());
        } else if (memberInfos != null) {
            return new ArrayList<>(memberInfos.values());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Only large groups apply updates here. For small groups the input is ignored and an empty
     * list is returned.
     */
    public List<MemberInfo> UpdateMemberList(List<MemberInfo> memberInfoList) {
        if (isLargeGroup) {
            return LargeGroupMembers.getInstance().UpdateMemberList(memberInfoList);
        }
        return new ArrayList<>();
    }

    /**
     * Removes by id, so only each input member's id matters, and ids not in the cache are ignored.
     * As with addMemberList, an unloaded cache yields an empty list and nothing changes.
     */
    public List<MemberInfo> removeMemberList(List<MemberInfo> memberInfoList) {
        // 千人群移除成员
        if (isLargeGroup) {
            return LargeGroupMembers.getInstance().removeMemberList(memberInfoList);
        }
        if (memberInfos != null && memberInfoList != null) {
            for (MemberInfo member : memberInfoList) {
                if (member != null) {
                    memberInfos.remove(member.id);
                }
            }
            return new ArrayList<>(memberInfos.values());
        } else if (memberInfos != null) {
            return new ArrayList<>(memberInfos.values());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns a copy of the cached members, or null when the small-group cache has not been
     * loaded; callers use that null to tell unknown from empty.
     */
    public List<MemberInfo> getMemberList() {
        // 千人群直接获取本地群成员列表
        if (isLargeGroup) {
            return LargeGroupMembers.getInstance().getLocalMembers();
        }
        if (memberInfos != null) {
            return new ArrayList<MemberInfo>(memberInfos.values());
        }
        return null;
    }

    /**
     * 获取群内所有成员的DPSUserId列表
     *
     * @return 非千人群返回所有成员的DPSUserId；千人群或者无群成员，返回空
     */
    public List<DPSUserId> getGroupAIMUserIds() {
        // Both early returns give the immutable Collections.emptyList, so callers must not add to
        // the result.
        if (isLargeGroup) {
            return Collections.emptyList();
        }
        if (memberInfos == null) {
            return Collections.emptyList();
        }
        // The source is a synchronous iterable, so blockingGet finishes on the calling thread
        // without waiting on another scheduler. A null entry becomes a DPSUserId with an empty id,
        // so the result has one entry per cached value, all with the same fixed domain string.
        return Observable.fromIterable(new ArrayList<>(memberInfos.values()))
            .map(new Function<MemberInfo, DPSUserId>() {
                @Override
                public DPSUserId apply(MemberInfo memberInfo) throws Exception {
                    return new DPSUserId(memberInfo != null ? memberInfo.id : "", "eleme");
                }
            }).toList().blockingGet();
    }

    /**
     * 获取会话用户中的消费者
     */
    public MemberInfo getCustomerInfo() {
        // Picks the first member whose id starts with "10", in HashMap order, or null when nothing
        // matches or no list is loaded. It also covers large groups through getMemberList.
        MemberInfo mMemberInfo = null;
        List<MemberInfo> memberList = getMemberList();
        if (memberList != null) {
            for (MemberInfo memberInfo : memberList) {
                if (memberInfo.id != null && memberInfo.id.startsWith("10")) {
                    mMemberInfo = memberInfo;
                    break;
                }
            }
        }
        return mMemberInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in later
     * calls. It is null until setRobots has run.
     */
    public List<MemberInfo> getRobotsMembers() {
        return robotsInfos;
    }

    /**
     * 返回不包含当前user的用户列表
     *
     * @return 会话用户列表
     */
    public List<MemberInfo> getMemberListWithoutMine() {
        // Stays null when the member list is not loaded, which keeps the null-versus-empty meaning
        // of getMemberList.
        List<MemberInfo> targetList = null;
        List<MemberInfo> memberList = getMemberList();
        if (memberList != null) {
            targetList = new ArrayList<>(memberList.size());
            for (MemberInfo user : memberList) {
                // 等于空的话右边先报错
                if (user == null) {
                    continue;
                }
                // The current user is read from EIMUserManager, not from the currentUserId field
                // set by setData.
                if (EIMUserManager.INT().getCurrentUserId().equals(user.id)) {
                    //ignore myself
                    continue;
                }

                targetList.add(user);
            }
        }
        return targetList;
    }

    /**
     * Fetches every member by conversation id and converts them into an id-keyed map. Errors from
     * getRawGroupMember, and an SDKNotInitException thrown while building the map, reach
     * subscribers as onError. No scheduler is set here, so unless the caller adds one, the map is
     * built on whatever thread the service callback uses.
     */
    public Observable<Map<String, MemberInfo>> getMemberInfo(final String currentUserId,
        final String conversationId) {
        EIMLogUtil.d(EIMManager.TAG, "start getMemberInfo ...");
        return getRawGroupMember(currentUserId, conversationId)
            .flatMap(new Function<List<EIMGroupMember>, ObservableSource<Map<String, MemberInfo>>>() {
                @Override
                public ObservableSource<Map<String, MemberInfo>> apply(
                    List<EIMGroupMember> eimGroupMemberList) throws Exception {
                    return Observable
                        .just(getStringMemberInfoMap(eimGroupMemberList, conversationId));
                }
            });
    }

    /**
     * Same conversion, but the members are fetched with the conversation object. Here a failed
     * query arrives as an empty map rather than an error, because this getRawGroupMember overload
     * turns onFailed into an empty list.
     */
    public Observable<Map<String, MemberInfo>> getMemberInfo(String currentUserId,
        EIMConversation conversation) {
        EIMLogUtil.d(EIMManager.TAG, "start getMemberInfo ...");
        return getRawGroupMember(currentUserId, conversation)
            .flatMap(new Function<List<EIMGroupMember>, ObservableSource<Map<String, MemberInfo>>>() {
                @Override
                public ObservableSource<Map<String, MemberInfo>> apply(
                    List<EIMGroupMember> eimGroupMemberList) throws Exception {
                    return Observable
                        .just(getStringMemberInfoMap(eimGroupMemberList, conversationId));
                }
            });
    }

    /**
     * Skips null members and keys each MemberInfo by its id, so a repeated id keeps the last one.
     * A null role maps to UNKNOWN. It never returns null: null or empty input gives an empty map.
     */
    private Map<String, MemberInfo> getStringMemberInfoMap(
        List<EIMGroupMember> eimGroupMemberList, String conversationId) throws SDKNotInitException {
        Map<String, MemberInfo> stringMemberInfoMap = new HashMap<>(0);
        if (eimGroupMemberList != null && eimGroupMemberList.size() > 0) {
            for (EIMGroupMember eimGroupMember : eimGroupMemberList) {
                if (eimGroupMember == null) {
                    continue;
                }
                MemberInfo memberInfo;
                EIMGroupMemberRoleEnum role = eimGroupMember.getRole();
                String id = eimGroupMember.getId();
                memberInfo = new MemberInfo(
                    eimGroupMember.getId(),
                    eimGroupMember.getEIMUserId().domain,
                    eimGroupMember.getNickName(),
                    eimGroupMember.getAvatar(),
                    role == null
                        ? MemberInfo.RoleType.UNKNOWN
                        : MemberInfo.RoleType.transformFromValue(eimGroupMember.getRole().getValue()),
                    eimGroupMember.getJoinTime(),
                    eimGroupMember.getUserRoleDesc());
                stringMemberInfoMap.put(id, memberInfo);
            }
        }
        return stringMemberInfoMap;
    }

    /**
     * Wraps getStringMemberInfoMap for callers that already hold raw members. On
     * SDKNotInitException it returns the immutable empty list; otherwise it returns a mutable copy
     * of the values.
     */
    public List<MemberInfo> getMemberInfoList(
        List<EIMGroupMember> eimGroupMemberList, String conversationId) {
        List<MemberInfo> memberInfoList;
        try {
            Map<String, MemberInfo> stringMemberInfoMap =
                getStringMemberInfoMap(eimGroupMemberList, conversationId);
            memberInfoList = new ArrayList<>(stringMemberInfoMap.values());
        } catch (SDKNotInitException e) {
            e.printStackTrace();
            memberInfoList = Collections.emptyList();
        }
        return memberInfoList;
    }

    /**
     * An instance method, unlike the String overload, because its logs read the conversationId
     * field. It asks for positions 0 to Integer.MAX_VALUE so the whole group arrives in one
     * response.
     */
    private Observable<List<EIMGroupMember>> getRawGroupMember(final String currentUserId,
        final EIMConversation conversation) {
        EIMLogUtil.d("conversation", "begin getRawGroupMember : " + (conversation == null ? ""
            : conversation.getId()));
        return Observable
            .create(new ObservableOnSubscribe<List<EIMGroupMember>>() {
                @Override
                public void subscribe(final ObservableEmitter<List<EIMGroupMember>> emitter)
                    throws Exception {
                    // A null conversation fails at once, and the return keeps the service from
                    // being called.
                    if (conversation == null) {
                        emitter.onError(new Exception("conversation is null"));
                        LogMsg.buildMsg("getRawGroupMember group member id is null :" + conversationId).e()
                            .submit();
                        ApfUtils.logCount("LoadConvMemberFail", null, new HashMap<String, Object>() {
                            {
                                put("msg", "group member id is null");
                                put("convId", String.valueOf(conversationId));
                            }
                        });
                        return;
                    }

                    try {
                            EIMClient.getConversationService()
                                .getGroupMembers(currentUserId, conversation, 0, Integer.MAX_VALUE,
                                    new EIMRequestCallback<List<EIMGroupMember>>() {
                                        @Override
                                        public void onSuccess(List<EIMGroupMember> eimGroupMemberList) {
                                            // A null list from a successful call is treated as an
                                            // error, so downstream never receives null.
                                            if (eimGroupMemberList != null) {
                                                emitter.onNext(eimGroupMemberList);
                                                emitter.onComplete();
                                            } else {
                                                // 返回群成员列表为空
                                                emitter.onError(new Exception("group member null"));
                                            }
                                        }

                                        @Override
                                        public void onFailed(final String errorCode,
                                            final String errorMsg) {
                                            // 查询失败时返回空的群成员列表
                                            emitter.onNext(new ArrayList<EIMGroupMember>());
                                            emitter.onComplete();
                                            // The failure is only reported as a metric.
                                            // Subscribers see a normal, completed empty result and
                                            // cannot tell it apart from a group with no members.
                                            Apf2Utils
                                                .logCountError("LoadConvMemberFail", null,
                                                    new HashMap<String, Object>() {
                                                        {
                                                            put("msg", "query member list failed");
                                                            put("convId", String.valueOf(conversationId));
                                                            put("exception",
                                                                "errorCode: " + errorCode
                                                                    + ", errorMsg: " + errorMsg);
                                                        }
                                                    });
                                        }
                                    });
                    } catch (Exception e) {
                        // Any exception from starting the request, not only SDKNotInitException,
                        // is routed to onError and counted.
                        emitter.onError(e);
                        ApfUtils.logCount("LoadConvMemberFail", null, new HashMap<String, Object>() {
                            {
                                put("msg", "getRawGroupMember sdk not init :" + conversationId);
                                put("exception", e.toString());
                            }
                        });
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Static, so it can log only the conversationId parameter. Unlike the conversation overload, a
     * failed query is an error here, not an empty list.
     */
    private static Observable<List<EIMGroupMember>> getRawGroupMember(final String currentUserId,
        final String conversationId) {
        EIMLogUtil
            .d("conversation", "begin getRawGroupMember : " + conversationId);
        return Observable
            .create(new ObservableOnSubscribe<List<EIMGroupMember>>() {
                @Override
                public void subscribe(final ObservableEmitter<List<EIMGroupMember>> emitter)
                    throws Exception {
                    // A null or empty id fails with an empty-message exception before any service
                    // call.
                    if (TextUtils.isEmpty(conversationId)) {
                        emitter.onError(new Exception(""));
                        LogMsg.buildMsg("getRawGroupMember conversation group member id is null :" + conversationId).e()
                            .submit();
                        ApfUtils.logCount("LoadConvMemberFail", null, new HashMap<String, Object>() {
                            {
                                put("msg", "group member id is null");
                                put("convId", String.valueOf(conversationId));
                            }
                        });
                        return;
                    }
                    try {
                        EIMClient.getConversationService()
                            .getGroupMembers(currentUserId, conversationId, 0, Integer.MAX_VALUE,
                                new EIMRequestCallback<List<EIMGroupMember>>() {
                                    @Override
                                    public void onSuccess(List<EIMGroupMember> eimGroupMemberList) {
                                        if (eimGroupMemberList != null) {
                                            emitter.onNext(eimGroupMemberList);
                                            emitter.onComplete();
                                        } else {
                                            // 返回群成员列表为空
                                            emitter.onError(new Exception("group member null"));
                                        }
                                    }

                                    @Override
                                    public void onFailed(final String errorCode, final String errorMsg) {
                                        // Reported as an error, so the refresh and get methods
                                        // built on this leave memberInfos unchanged and pass the
                                        // failure on.
                                        emitter.onError(new Exception("query member list failed"));
                                        ApfUtils.logCount("LoadConvMemberFail", null, new HashMap<String, Object>() {
                                            {
                                                put("msg", "query member list failed");
                                                put("convId", String.valueOf(conversationId));
                                                put("exception", "errorCode: " + errorCode + ", errorMsg: " + errorMsg);
                                            }
                                        });
                                    }
                                });
                    } catch (SDKNotInitException e) {
                        // Only SDKNotInitException is caught here. Any other exception thrown
                        // inside subscribe is still turned into onError by Observable.create.
                        emitter.onError(e);
                        ApfUtils.logCount("LoadConvMemberFail", null, new HashMap<String, Object>() {
                            {
                                put("msg", "getRawGroupMember sdk not init :" + conversationId);
                                put("exception", e.toString());
                            }
                        });
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Switches all delegating methods between LargeGroupMembers and memberInfos at once. It
     * neither clears nor fills either store.
     */
    public void setLargeGroup(boolean largeGroup) {
        isLargeGroup = largeGroup;
    }

    public void setFansGroup(boolean fansGroup) {
        isFansGroup = fansGroup;
    }

    public void setOwner(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Each call replaces the previous robots: the list is emptied first, so empty or unparsable
     * JSON leaves an empty list, not null. Entries without a uid are skipped. The name comes from
     * user.displayName and falls back to nick, and entries with neither are dropped. Each robot
     * becomes a SYSTEM member with an empty avatar.
     */
    public void setRobots(String robotsJson) {
        if (robotsInfos == null) {
            robotsInfos = new ArrayList<>();
        } else {
            robotsInfos.clear();
        }
        List<RobotData> robotsDataList = parseRobot(robotsJson);
        if (robotsDataList == null || robotsDataList.size() == 0) {
            return;
        }
        for (RobotData robotData : robotsDataList) {
            if (robotData == null || robotData.user == null || robotData.user.uid == null) {
                continue;
            }
            String displayName = robotData.user.displayName;
            if (TextUtils.isEmpty(displayName)) {
                displayName = robotData.nick;
            }
            if (TextUtils.isEmpty(displayName)) {
                continue;
            }
            MemberInfo info = new MemberInfo(robotData.user.uid.appUid, robotData.user.uid.domain,
                displayName, "", MemberInfo.RoleType.SYSTEM);
            robotsInfos.add(info);
        }
    }

    /**
     * Returns null for empty input or when Gson throws. The TypeToken subclass carries the
     * List<RobotData> element type, which a plain List.class would lose at runtime.
     */
    private static List<RobotData> parseRobot(String robotsJson) {
        if (TextUtils.isEmpty(robotsJson)) {
            return null;
        }
        List<RobotData> robotsInfoList = null;
        try {
            Type type = new TypeToken<List<RobotData>>() {
            }.getType();
            robotsInfoList = GsonUtils.singleton().fromJson(robotsJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return robotsInfoList;
    }

    /**
     * True as soon as any member's role value equals MERCHANT's or EBAI_MERCHANT's. Null members
     * and null roles are skipped, and any Throwable during the scan gives false.
     */
    public boolean isMerchantAdded(List<EIMGroupMember> eimGroupMemberList) {
        try {
            if (eimGroupMemberList == null || eimGroupMemberList.isEmpty()) {
                return false;
            }
            int merchantValue = EIMGroupMemberRoleEnum.MERCHANT.getValue();
            int eBaiMerchantValue = EIMGroupMemberRoleEnum.EBAI_MERCHANT.getValue();
            boolean isMerchantAdded = false;
            for (EIMGroupMember eimGroupMember : eimGroupMemberList) {
                if (eimGroupMember == null || eimGroupMember.getRole() == null) {
                    continue;
                }
                if (merchantValue == eimGroupMember.getRole().getValue()
                    || eBaiMerchantValue == eimGroupMember.getRole().getValue()) {
                    isMerchantAdded = true;
                    break;
                }
            }
            return isMerchantAdded;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts members whose id is longer than three characters and starts with "10", "20" or "30".
     * For example, "1001" and "3055" count, "100" fails the length test and "4001" fails the
     * prefix test. An unloaded cache gives 0, and for large groups only the local list is counted.
     */
    public int getMemberCountExcludeRobot() {
        int count = 0;
        try {
            List<MemberInfo> memberList = getMemberList();
            if (memberList != null && memberList.size() > 0) {
                for (MemberInfo memberInfo : memberList) {
                    String id = memberInfo != null ? memberInfo.id : "";

                    boolean valid = !TextUtils.isEmpty(id)
                        && id.length() > 3
                        && (id
                        .startsWith("10") // 10 customer
                        || id.startsWith("20")
                        || id.startsWith("30") // 30 merchant
                    );
                    if (!valid) {
                        continue;
                    }
                    count++;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return count;
    }

    /**
     * Shape that Gson fills from the robots JSON. Field names must match the JSON keys, since
     * there are no annotations. setRobots reads user.displayName, nick and user.uid.
     */
    public class RobotData {
        public String joinTime;
        public String nick;
        public String role;
        public User user;

        public class User {
            public String displayName;
            public Uid uid;
        }

        public class Uid {
            public String appUid;
            public String domain;
        }
    }

}
