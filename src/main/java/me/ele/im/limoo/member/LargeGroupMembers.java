/*
 * Keeps one process-wide cache of large-group member info, keyed by user id, behind a singleton
 * that is created lazily. A getMember call answers from the cache and, on a miss, records the id
 * in a pending list. The single-member getMemberAsync later fetches every pending id in one batch
 * through ConversationHelper, stores the results, clears the pending list and then emits the
 * requested member or an error. The whole-group getMemberAsync loads all members once and, after a
 * non-empty load, serves the cache directly. The add, update and remove methods merge membership
 * changes and return a fresh snapshot of the cache.
 */
package me.ele.im.limoo.member;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.im.base.constant.EIMGroupMemberRoleEnum;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.conversation.ConversationHelper;

/**
 * 超大群
 */
public class LargeGroupMembers {

    /**
     * Holds member info keyed by user id. ConcurrentHashMap rejects null keys, so a lookup or put
     * with a null id throws NullPointerException.
     */
    private final Map<String, MemberInfo> memberInfos = new ConcurrentHashMap<>();
    /**
     * Set to true only by the whole-group load, and only when it receives a non-empty member list.
     * No method here resets it.
     */
    private final AtomicBoolean mIsLoadSuccess = new AtomicBoolean(false);
    /**
     * Ids that getMember missed, waiting for the next batch fetch. Each id is queued at most once
     * because of the contains check before add.
     */
    private Vector<String> unKnowInfos = new Vector<>();

    /**
     * The holder class is initialised on first access to INSTANCE, so the singleton is built once,
     * when getInstance is first called.
     */
    public static class Holder {
        private static final LargeGroupMembers INSTANCE = new LargeGroupMembers();
    }

    public static LargeGroupMembers getInstance() {
        return Holder.INSTANCE;
    }

    private LargeGroupMembers() {
    }

    /**
     * Empties the cache and the pending ids but leaves mIsLoadSuccess unchanged. The whole-group
     * load still fetches again afterwards, because it also requires a non-empty cache.
     */
    public void clear() {
        memberInfos.clear();
        unKnowInfos.clear();
    }


    /**
     * Returns a copy in map iteration order, which is not sorted, so callers may change the list
     * without touching the cache.
     */
    public ArrayList<MemberInfo> getLocalMembers() {
        return new ArrayList<>(memberInfos.values());
    }

    /**
     * 成员缓存，未命中时记录该 id 以便后续批量拉取
     */
    public MemberInfo getMember(String id) {
        // On a hit the member is returned directly. On a miss null is returned and the id is
        // queued, so getMember("a") twice leaves the pending list as ["a"], not ["a","a"].
        if (isLocalHave(id)) {
            return memberInfos.get(id);
        } else {
            if (!unKnowInfos.contains(id))
                unKnowInfos.add(id);

            return null;
        }
    }

    /**
     * 更新成员缓存
     */
    public List<MemberInfo> UpdateMemberList(List<MemberInfo> infos) {
        // A null infos list leaves the cache unchanged and returns its current snapshot. Each put
        // replaces any existing entry with the same id, and null entries are skipped.
        if (memberInfos != null && infos != null) {
            for (MemberInfo memberInfo : infos) {
                if (memberInfo != null)
                    memberInfos.put(memberInfo.id, memberInfo);
            }
            return new ArrayList<>(memberInfos.values());
        } else if (memberInfos != null) {
            return new ArrayList<>(memberInfos.values());
        }
        return new ArrayList<>();
    }

    /**
     * 群成员变化 删除成员
     */
    public List<MemberInfo> removeMemberList(List<MemberInfo> infos) {
        // Removes entries by id; ids not in the cache are ignored. A null infos list returns the
        // unchanged snapshot.
        if (memberInfos != null && infos != null) {
            for (MemberInfo memberInfo : infos) {
                if (memberInfo != null)
                    memberInfos.remove(memberInfo.id);
            }
            return new ArrayList<>(memberInfos.values());
        } else if (memberInfos != null) {
            return new ArrayList<>(memberInfos.values());
        }
        return new ArrayList<>();
    }

    /**
     * 群成员变化 新增成员
     */
    public List<MemberInfo> addMemberList(List<MemberInfo> infos) {
        // Same merge as UpdateMemberList: each put overwrites any cached entry with the same id.
        if (memberInfos != null && infos != null) {
            for (MemberInfo memberInfo : infos) {
                if (memberInfo != null)
                    memberInfos.put(memberInfo.id, memberInfo);
            }
            return new ArrayList<>(memberInfos.values());
        } else if (memberInfos != null) {
            return new ArrayList<>(memberInfos.values());
        }
        return new ArrayList<>();
    }

    private boolean isLocalHave(String mid) {
        return memberInfos != null && memberInfos.get(mid) != null;
    }


    /**
     * The lock covers only building the Observable. The subscribe body runs later, on each
     * subscription, outside this lock.
     */
    public synchronized Observable<MemberInfo> getMemberAsync(String curUserId, String mConversationId, String id) {
        return Observable.create(new ObservableOnSubscribe<MemberInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MemberInfo> emitter) throws Exception {

                // Any null argument fails the stream at once, with no fetch.
                if (curUserId == null
                        || mConversationId == null
                        || id == null) {
                    emitter.onError(new Exception());
                    return;
                }
                if (isLocalHave(id)) {
                    emitter.onNext(memberInfos.get(id));
                    emitter.onComplete();
                } else {
                    // On a miss the fetch asks only for ids that earlier getMember misses queued.
                    // If none are queued, the stream errors without a request, so an id that was
                    // never passed to getMember cannot be loaded here.
                    if (unKnowInfos == null || unKnowInfos.size() == 0) {
                        emitter.onError(new Exception());
                        return;
                    }
                    // 批量拉取所有未命中缓存的成员
                    ConversationHelper.listMembersByUids(curUserId, mConversationId, new ArrayList<>(unKnowInfos), new EIMCallback<List<EIMGroupMember>>() {
                        @Override
                        public void onResult(List<EIMGroupMember> members) {
                            EIMGroupMemberRoleEnum typeEnum;
                            for (EIMGroupMember item : members) {
                                if (item == null) {
                                    continue;
                                }
                                typeEnum = item.getRole();
                                // A null or UNDEF role is mapped to USER before it is converted to
                                // a RoleType.
                                if (typeEnum == null || typeEnum == EIMGroupMemberRoleEnum.UNDEF) {
                                    typeEnum = EIMGroupMemberRoleEnum.USER;
                                }
                                // Unlike the whole-group load, this path also stores the user role
                                // description.
                                MemberInfo info = new MemberInfo(item.getUserId(),
                                        item.getEIMUserId().domain,
                                        item.getNickName(),
                                        item.getAvatar(),
                                        MemberInfo.RoleType.transformFromValue(typeEnum.getValue()),
                                        item.getJoinTime(),
                                        item.getUserRoleDesc());
                                memberInfos.put(item.getUserId(), info);
                            }
                            // The pending list is cleared whether or not every requested id came
                            // back. An id the server did not return is queued again only by a
                            // later getMember miss.
                            unKnowInfos.clear();
                            // Reads the result from the cache, so the call also succeeds if the
                            // member was cached by another path while the fetch was in flight.
                            if (memberInfos != null && memberInfos.get(id) != null) {
                                emitter.onNext(memberInfos.get(id));
                                emitter.onComplete();
                            } else {
                                emitter.onError(new Exception());
                            }

                        }
                    });
                }
            }

        });
    }

    /**
     * If an earlier load succeeded and the cache is not empty, the current snapshot is returned at
     * once. Otherwise the fetch is deferred until subscription and made with the arguments 1 and
     * 1500 as given.
     */
    public synchronized Observable<ArrayList<MemberInfo>> getMemberAsync(String curUserId, String mConversationId) {
        if (mIsLoadSuccess.get() && memberInfos.size() > 0) {
            return Observable.just(new ArrayList(memberInfos.values()));
        } else {
            return Observable.create(new ObservableOnSubscribe<ArrayList<MemberInfo>>() {
                @Override
                public void subscribe(ObservableEmitter<ArrayList<MemberInfo>> emitter) throws Exception {

                    ConversationHelper.listAllMembersByCidWithTimeout(curUserId, mConversationId, 1, new EIMCallback<List<EIMGroupMember>>() {
                        @Override
                        public void onResult(List<EIMGroupMember> members) {
                            // Results are merged into the cache rather than replacing it, so
                            // entries cached earlier stay even when the server no longer lists
                            // them.
                            if (members != null && members.size() > 0) {
                                mIsLoadSuccess.set(true);
                                EIMGroupMemberRoleEnum typeEnum;
                                for (EIMGroupMember item : members) {
                                    if (item == null) {
                                        continue;
                                    }
                                    typeEnum = item.getRole();
                                    if (typeEnum == null || typeEnum == EIMGroupMemberRoleEnum.UNDEF) {
                                        typeEnum = EIMGroupMemberRoleEnum.USER;
                                    }
                                    MemberInfo info = new MemberInfo(item.getUserId(),
                                            item.getEIMUserId().domain,
                                            item.getNickName(),
                                            item.getAvatar(),
                                            MemberInfo.RoleType.transformFromValue(typeEnum.getValue()),
                                            item.getJoinTime());
                                    memberInfos.put(item.getUserId(), info);

                                }
                            }

                            // Emits whatever the cache holds, even when the fetch returned
                            // nothing. It errors only when the cache is still empty, for example
                            // on a first load that returned no members.
                            if (memberInfos.size() > 0) {
                                emitter.onNext(new ArrayList(memberInfos.values()));
                                emitter.onComplete();
                            } else {
                                emitter.onError(new Exception());
                            }

                        }
                    }, 1500);
                }

            });

        }

    }

}
