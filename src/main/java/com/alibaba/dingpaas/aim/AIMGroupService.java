/*
 * Defines the group-chat management API as abstract operations, each taking a group ID or a
 * parameter object plus a listener for the outcome, and supplies CppProxy as an implementation
 * that hands every call to native code. CppProxy wraps a native handle that is fixed at
 * construction and never zero. Each public method first asks AndroidInstantRuntime whether the
 * call should go to the IpChange hook. Only when it should not does the method pass the handle and
 * the unchanged arguments to a matching private native method. The native object is released
 * through djinniPrivateDestroy, where an atomic flag allows a single nativeDestroy call, and
 * finalize calls it as a fallback when the proxy is collected.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Every operation is abstract and returns void, so no result comes back from the call itself;
 * outcomes are delivered through the listener argument described in each method's doc. CppProxy
 * below supplies the concrete behaviour by forwarding each call unchanged.
 */
public abstract class AIMGroupService {
    /**
     * 创建群
     * 
     * <p>
     * 
     * @param param： 参数，详见AIMGroupCreateGroupConvParam
     * @param listener： 异步回调，通过AIMGroupCreateGroupConvListener.onSuccess 返回结果
     */
    public abstract void createGroupConversation(
            AIMGroupCreateGroupConvParam param,
            AIMGroupCreateGroupConvListener listener);

    /**
     * 更新群名称
     * 
     * <p>
     * 
     * @param param： 参数，详见AIMGroupUpdateTitle
     * @param listener： 异步回调
     */
    public abstract void updateDefaultTitle(AIMGroupUpdateTitle param,
            AIMGroupUpdateListener listener);

    /**
     * 更新群头像
     * 
     * <p>
     * 
     * @param param： 参数，详见AIMGroupUpdateIcon
     * @param listener： 异步回调
     */
    public abstract void updateIcon(AIMGroupUpdateIcon param,
            AIMGroupUpdateListener listener);

    /**
     * 解散群
     * 
     * <p>
     * 
     * @param groupId： 群ID
     * @param listener： 异步回调
     */
    public abstract void dismiss(String groupId,
            AIMGroupUpdateListener listener);

    /**
     * 主动退出群
     * 
     * <p>
     * 
     * @param param： 参数，详见AIMGroupLeave
     * @param listener： 异步回调
     */
    public abstract void leave(AIMGroupLeave param,
            AIMGroupUpdateListener listener);

    /**
     * Declared as a byte, this constant widens to -1L when supplied as the long cursor of
     * listLocalMembers. No method here tests for it; CppProxy.listLocalMembers forwards whatever
     * cursor it receives, so how -1 is treated is decided by whatever receives the forwarded call.
     */
    public static final byte AIM_MAX_GROUP_MEMBER_CURSOR = -1;

    /**
     * 获取群成员，支持分页
     * 
     * <p>
     * 
     * @param groupId：
     *            会话ID
     * @param cursor：
     *            偏移量
     * @param limit：
     *            请求条数
     * @param listener：
     *            异步回调
     */
    public abstract void listLocalMembers(
            String groupId,
            long cursor,
            long limit,
            AIMGroupListLocalMemberListener listener);

    /**
     * 拉取群成员，全量拉取
     * 
     * <p>
     * 
     * @param groupId：
     *            会话ID
     * @param listener：
     *            异步回调
     */
    public abstract void listAllMembers(String groupId,
            AIMGroupListAllMemberListener listener);

    /**
     * 查询群成员
     * 
     * <p>
     * 
     * @param groupId：
     *            会话ID
     * @param userList：
     *            用户ID列表
     * @param listener：
     *            异步回调
     */
    public abstract void getMembers(String groupId,
            java.util.ArrayList<DPSUserId> userList,
            AIMGroupGetMembersListener listener);

    /**
     * 添加群成员
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupJoin
     * @param listener：
     *            异步回调
     */
    public abstract void addMembers(AIMGroupJoin param,
            AIMGroupAddMembersListener listener);

    /**
     * 移除群成员
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupKick
     * @param listener：
     *            异步回调
     */
    public abstract void removeMembers(AIMGroupKick param,
            AIMGroupUpdateListener listener);

    /**
     * 修改群昵称
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupMemberUpdateNick
     * @param listener：
     *            异步回调
     */
    public abstract void updateGroupMemberNick(AIMGroupMemberUpdateNick param,
            AIMGroupMemberNickUpdateListener listener);

    /**
     * 群禁言
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateSilenceAll
     * @param listener：
     *            异步回调
     */
    public abstract void silenceAll(AIMGroupUpdateSilenceAll param,
            AIMGroupUpdateListener listener);

    /**
     * 群取消禁言
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateSilenceAll
     * @param listener：
     *            异步回调
     */
    public abstract void cancelSilenceAll(AIMGroupUpdateSilenceAll param,
            AIMGroupUpdateListener listener);

    /**
     * 添加禁言白名单
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateSilencedWhiteList
     * @param listener：
     *            异步回调
     */
    public abstract void addSilencedWhitelist(
            AIMGroupUpdateSilencedWhiteList param,
            AIMGroupUpdateListener listener);

    /**
     * 移除禁言白名单
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateSilencedWhiteList
     * @param listener：
     *            异步回调
     */
    public abstract void removeSilencedWhitelist(
            AIMGroupUpdateSilencedWhiteList param,
            AIMGroupUpdateListener listener);

    /**
     * 添加禁言黑名单
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateSilencedBlackList
     * @param listener：
     *            异步回调
     */
    public abstract void addSilencedBlacklist(
            AIMGroupUpdateSilencedBlackList param,
            AIMGroupUpdateListener listener);

    /**
     * 移除禁言黑名单
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateSilencedBlackList
     * @param listener：
     *            异步回调
     */
    public abstract void removeSilencedBlacklist(
            AIMGroupUpdateSilencedBlackList param,
            AIMGroupUpdateListener listener);

    /**
     * 获取禁言信息
     * 
     * <p>
     * 
     * @param groupId：
     *            会话ID
     * @param listener：
     *            异步回调
     */
    public abstract void getSilencedInfo(String groupId,
            AIMGroupGetSilencedInfoListener listener);

    /**
     * 添加群管理员
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateAdmins
     * @param listener：
     *            异步回调
     */
    public abstract void addAdmins(AIMGroupUpdateAdmins param,
            AIMGroupUpdateListener listener);

    /**
     * 移除群管理员
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateAdmins
     * @param listener：
     *            异步回调
     */
    public abstract void removeAdmins(AIMGroupUpdateAdmins param,
            AIMGroupUpdateListener listener);

    /**
     * 拉取群管理员，全量拉取
     * 
     * <p>
     * 
     * @param groupId：
     *            会话ID
     * @param listener：
     *            异步回调
     */
    public abstract void listAllAdmins(String groupId,
            AIMGroupListAllAdminsListener listener);

    /**
     * 设置群主
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupSetOwner
     * @param listener：
     *            异步回调
     */
    public abstract void setOwner(AIMGroupSetOwner param,
            AIMGroupUpdateListener listener);

    /**
     * 设置群成员权限
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupSetMemberPermission
     * @param listener：
     *            异步回调
     */
    public abstract void setMemberPermission(
            AIMGroupSetMemberPermission param,
            AIMGroupUpdateListener listener);

    /**
     * 添加群会话代理类变更通知回调
     * 
     * <p>
     * 
     * @param listener：
     *            异步回调
     */
    public abstract void addGroupChangeListener(AIMGroupChangeListener listener);

    /**
     * 删除群会话代理类变更通知回调
     * 
     * <p>
     * 
     * @param listener：
     *            异步回调
     */
    public abstract void removeGroupChangeListener(
            AIMGroupChangeListener listener);

    /**
     * 删除所有群会话代理类变更通知回调
     */
    public abstract void removeAllGroupChangeListener();

    /**
     * 添加群成员变更通知回调
     * 
     * <p>
     * 
     * @param listener：
     *            异步回调
     */
    public abstract void addGroupMemberChangeListener(
            AIMGroupMemberChangeListener listener);

    /**
     * 移除群成员变更通知回调
     * 
     * <p>
     * 
     * @param listener：
     *            异步回调
     */
    public abstract void removeGroupMemberChangeListener(
            AIMGroupMemberChangeListener listener);

    /**
     * 移除所有群成员变更通知回调
     */
    public abstract void removeAllGroupMemberChangeListener();

    /**
     * 更新群成员角色
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupMemberUpdateRole
     * @param listener：
     *            异步回调
     */
    public abstract void updateGroupMemberRole(
            AIMGroupMemberUpdateRole param,
            AIMGroupMemberRoleUpdateListener listener);

    /**
     * 更新群公告
     * 
     * <p>
     * 
     * @param param：
     *            参数，详见AIMGroupUpdateAnnouncement
     * @param listener：
     *            异步回调
     */
    public abstract void updateAnnouncement(
            AIMGroupUpdateAnnouncement param,
            AIMSuccessListener listener);

    /**
     * 获取群公告
     * 
     * <p>
     * 
     * @param groupId：
     *            会话ID
     * @param listener：
     *            异步回调
     */
    public abstract void getAnnouncement(String groupId,
            AIMGroupGetAnnouncementListener listener);

    /**
     * 是否使用全量拉群成员
     * 
     * <p>
     * 
     * @param isUseV2：
     *            true：使用全量拉群成员；false：分页拉取群成员
     */
    public abstract void setUseListAllMembersV2(boolean isUseV2);

    /**
     * Final implementation that keeps no Java-side group state. Every overridden method is a thin
     * bridge whose body either hands off to the runtime dispatch or makes a single native call
     * with nativeRef prepended. The effect of each operation is therefore set by the native method
     * or the dispatched replacement, not by Java logic here.
     */
    public static final class CppProxy extends AIMGroupService {
        // Hot-patch hook; looked up by name by the instant-run runtime
        private static transient IpChange $ipChange;

        /**
         * Opaque handle to the native peer, assigned once in the constructor and guaranteed
         * non-zero by its check. It is passed as the leading argument of every native call,
         * nativeDestroy included. Because the field is final, it keeps its value even after
         * djinniPrivateDestroy has run.
         */
        private final long nativeRef;

        /**
         * Guards release of the native peer. It starts false and is flipped to true by the first
         * djinniPrivateDestroy that gets past the dispatch check. Being atomic, it keeps the
         * release single even when an explicit destroy races with the finalizer, or two threads
         * call destroy at once.
         */
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(
                false);

        /**
         * Private, so no Java code outside AIMGroupService can create a proxy directly. The zero
         * check makes every constructed proxy carry a non-zero handle: new CppProxy(0) throws
         * RuntimeException before nativeRef is assigned, while a value such as 12345L is stored as
         * is.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            // The static hook is read into a local once, so the support check and the dispatch use
            // the same reference even if the field is replaced meanwhile. This read-once pattern
            // repeats in every method below.
            IpChange change = $ipChange;
            // When support reports true for this key, the whole destroy is handed to the hook with
            // the receiver as its only argument. Neither the flag nor nativeDestroy is touched on
            // that path.
            if (AndroidInstantRuntime.support(change, "294196540")) {
                change.ipc$dispatch("294196540", new Object[]{this});
                return;
            }
            // getAndSet returns the previous value, so only the first caller sees false and
            // releases the peer. For example, an explicit destroy sets the flag; the later
            // finalize call then gets true back and skips nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        /**
         * Within this class it is reached only through djinniPrivateDestroy, so the flag limits it
         * to one call per proxy.
         */
        private native void nativeDestroy(long _nativeRef);

        /**
         * Runs when the garbage collector finalizes the proxy, so the native peer is released even
         * if djinniPrivateDestroy was never called. After an earlier explicit destroy, the flag
         * makes this body a no-op apart from super.finalize.
         */
        @Override
        protected void finalize() throws Throwable {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1065000645")) {
                change.ipc$dispatch("-1065000645", new Object[]{this});
                // On diversion this return skips both djinniPrivateDestroy and super.finalize.
                return;
            }
            // Destroy runs before super.finalize, so nothing the superclass finalizer does can
            // prevent the native release.
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Every override below follows the same shape. It reads the hook, lets
         * AndroidInstantRuntime decide by the method's own key whether to divert, and on diversion
         * passes an Object array of the receiver followed by the arguments in declaration order,
         * then returns. Otherwise it calls the native twin with nativeRef first. Creation reports
         * through AIMGroupCreateGroupConvListener, which both paths receive unchanged.
         */
        @Override
        public void createGroupConversation(
                AIMGroupCreateGroupConvParam param,
                AIMGroupCreateGroupConvListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1398762588")) {
                change.ipc$dispatch("-1398762588", new Object[]{this, param, listener});
                return;
            }
            // Reached only when no dispatch happened. param and listener are passed on without
            // null checks, so null handling is left to the native method.
            createGroupConversationNative(this.nativeRef, param, listener);
        }

        /**
         * Native twin of createGroupConversation, with the same parameters as the public method
         * plus the handle prepended. JNI binds native methods by class, name and signature, so
         * renaming this or changing its parameters breaks the link at call time.
         */
        private native void createGroupConversationNative(
                long _nativeRef,
                AIMGroupCreateGroupConvParam param,
                AIMGroupCreateGroupConvListener listener);

        /**
         * Same bridge shape; only the key, the parameter type and the native target differ. Title
         * and icon updates both report through AIMGroupUpdateListener, so one listener type serves
         * both.
         */
        @Override
        public void updateDefaultTitle(
                AIMGroupUpdateTitle param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1852148457")) {
                change.ipc$dispatch("1852148457", new Object[]{this, param, listener});
                return;
            }
            updateDefaultTitleNative(this.nativeRef, param, listener);
        }

        private native void updateDefaultTitleNative(
                long _nativeRef,
                AIMGroupUpdateTitle param,
                AIMGroupUpdateListener listener);

        /**
         * Has its own dispatch key, distinct from updateDefaultTitle's, so the runtime can divert
         * one of the two without the other.
         */
        @Override
        public void updateIcon(
                AIMGroupUpdateIcon param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2024804644")) {
                change.ipc$dispatch("-2024804644", new Object[]{this, param, listener});
                return;
            }
            updateIconNative(this.nativeRef, param, listener);
        }

        private native void updateIconNative(
                long _nativeRef,
                AIMGroupUpdateIcon param,
                AIMGroupUpdateListener listener);

        /**
         * Unlike most mutators here it takes the bare group ID rather than a parameter object. The
         * dispatch array is therefore {this, groupId, listener}, and the string reaches the native
         * side as given.
         */
        @Override
        public void dismiss(
                String groupId,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1248865854")) {
                change.ipc$dispatch("-1248865854", new Object[]{this, groupId, listener});
                return;
            }
            dismissNative(this.nativeRef, groupId, listener);
        }

        private native void dismissNative(
                long _nativeRef,
                String groupId,
                AIMGroupUpdateListener listener);

        /**
         * Leaving is forwarded with its AIMGroupLeave parameter object and reports through the
         * shared AIMGroupUpdateListener type.
         */
        @Override
        public void leave(
                AIMGroupLeave param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1528388816")) {
                change.ipc$dispatch("1528388816", new Object[]{this, param, listener});
                return;
            }
            leaveNative(this.nativeRef, param, listener);
        }

        private native void leaveNative(
                long _nativeRef,
                AIMGroupLeave param,
                AIMGroupUpdateListener listener);

        /**
         * No range check is done here, so a negative cursor, such as AIM_MAX_GROUP_MEMBER_CURSOR
         * widened to -1L, or a zero limit is forwarded untouched.
         */
        @Override
        public void listLocalMembers(
                String groupId,
                long cursor,
                long limit,
                AIMGroupListLocalMemberListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-571140676")) {
                // The two long arguments are autoboxed when placed in the Object array, so cursor
                // 0 and limit 20 arrive as Long 0L and Long 20L. The native path below gets them
                // as primitives.
                change.ipc$dispatch("-571140676", new Object[]{this, groupId, cursor, limit, listener});
                return;
            }
            listLocalMembersNative(this.nativeRef, groupId, cursor, limit,
                    listener);
        }

        private native void listLocalMembersNative(
                long _nativeRef,
                String groupId,
                long cursor,
                long limit,
                AIMGroupListLocalMemberListener listener);

        /**
         * In contrast to listLocalMembers it takes no cursor or limit, so paging values cannot be
         * passed through this entry.
         */
        @Override
        public void listAllMembers(
                String groupId,
                AIMGroupListAllMemberListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1186948228")) {
                change.ipc$dispatch("-1186948228", new Object[]{this, groupId, listener});
                return;
            }
            listAllMembersNative(this.nativeRef, groupId, listener);
        }

        private native void listAllMembersNative(
                long _nativeRef,
                String groupId,
                AIMGroupListAllMemberListener listener);

        /**
         * The user list is declared as the concrete ArrayList type. It is not copied here: the
         * caller's own instance goes into the dispatch array or to the native call.
         */
        @Override
        public void getMembers(
                String groupId,
                java.util.ArrayList<DPSUserId> userList,
                AIMGroupGetMembersListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1355546865")) {
                change.ipc$dispatch("-1355546865", new Object[]{this, groupId, userList, listener});
                return;
            }
            getMembersNative(this.nativeRef, groupId, userList, listener);
        }

        /**
         * The list crosses JNI as a java.util.ArrayList object, and its DPSUserId elements are
         * left for the native side to read.
         */
        private native void getMembersNative(
                long _nativeRef,
                String groupId,
                java.util.ArrayList<DPSUserId> userList,
                AIMGroupGetMembersListener listener);

        /**
         * Adding members reports through AIMGroupAddMembersListener, a different type from the
         * AIMGroupUpdateListener that removeMembers takes. Callers therefore supply different
         * listener objects for the two operations.
         */
        @Override
        public void addMembers(
                AIMGroupJoin param,
                AIMGroupAddMembersListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-115324161")) {
                change.ipc$dispatch("-115324161", new Object[]{this, param, listener});
                return;
            }
            addMembersNative(this.nativeRef, param, listener);
        }

        private native void addMembersNative(
                long _nativeRef,
                AIMGroupJoin param,
                AIMGroupAddMembersListener listener);

        /**
         * Removal is described by an AIMGroupKick parameter object, and no group ID is passed
         * separately.
         */
        @Override
        public void removeMembers(
                AIMGroupKick param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1187051323")) {
                change.ipc$dispatch("-1187051323", new Object[]{this, param, listener});
                return;
            }
            removeMembersNative(this.nativeRef, param, listener);
        }

        private native void removeMembersNative(
                long _nativeRef,
                AIMGroupKick param,
                AIMGroupUpdateListener listener);

        /**
         * Reports through AIMGroupMemberNickUpdateListener rather than the generic update
         * listener; the param object is forwarded without inspection.
         */
        @Override
        public void updateGroupMemberNick(
                AIMGroupMemberUpdateNick param,
                AIMGroupMemberNickUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1090621738")) {
                change.ipc$dispatch("1090621738", new Object[]{this, param, listener});
                return;
            }
            updateGroupMemberNickNative(this.nativeRef, param, listener);
        }

        private native void updateGroupMemberNickNative(
                long _nativeRef,
                AIMGroupMemberUpdateNick param,
                AIMGroupMemberNickUpdateListener listener);

        /**
         * silenceAll and cancelSilenceAll take the same AIMGroupUpdateSilenceAll type. Which
         * operation runs is decided only by the native method called here, not by any field set in
         * Java.
         */
        @Override
        public void silenceAll(
                AIMGroupUpdateSilenceAll param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1736412667")) {
                change.ipc$dispatch("-1736412667", new Object[]{this, param, listener});
                return;
            }
            silenceAllNative(this.nativeRef, param, listener);
        }

        private native void silenceAllNative(
                long _nativeRef,
                AIMGroupUpdateSilenceAll param,
                AIMGroupUpdateListener listener);

        /**
         * Mirror of silenceAll with its own key and native target. The same parameter instance
         * could be passed to either method.
         */
        @Override
        public void cancelSilenceAll(
                AIMGroupUpdateSilenceAll param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-863145045")) {
                change.ipc$dispatch("-863145045", new Object[]{this, param, listener});
                return;
            }
            cancelSilenceAllNative(this.nativeRef, param, listener);
        }

        private native void cancelSilenceAllNative(
                long _nativeRef,
                AIMGroupUpdateSilenceAll param,
                AIMGroupUpdateListener listener);

        /**
         * The whitelist add and remove pair share AIMGroupUpdateSilencedWhiteList, so the
         * direction of the change is carried by the method chosen, not by the parameter.
         */
        @Override
        public void addSilencedWhitelist(
                AIMGroupUpdateSilencedWhiteList param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1071800856")) {
                change.ipc$dispatch("1071800856", new Object[]{this, param, listener});
                return;
            }
            addSilencedWhitelistNative(this.nativeRef, param, listener);
        }

        private native void addSilencedWhitelistNative(
                long _nativeRef,
                AIMGroupUpdateSilencedWhiteList param,
                AIMGroupUpdateListener listener);

        /**
         * Counterpart of addSilencedWhitelist, forwarding to removeSilencedWhitelistNative under a
         * separate dispatch key.
         */
        @Override
        public void removeSilencedWhitelist(
                AIMGroupUpdateSilencedWhiteList param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1813912221")) {
                change.ipc$dispatch("1813912221", new Object[]{this, param, listener});
                return;
            }
            removeSilencedWhitelistNative(this.nativeRef, param, listener);
        }

        private native void removeSilencedWhitelistNative(
                long _nativeRef,
                AIMGroupUpdateSilencedWhiteList param,
                AIMGroupUpdateListener listener);

        /**
         * The blacklist pair works like the whitelist pair but with
         * AIMGroupUpdateSilencedBlackList; the two parameter types are distinct, so one cannot be
         * passed where the other is expected.
         */
        @Override
        public void addSilencedBlacklist(
                AIMGroupUpdateSilencedBlackList param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1864818244")) {
                change.ipc$dispatch("1864818244", new Object[]{this, param, listener});
                return;
            }
            addSilencedBlacklistNative(this.nativeRef, param, listener);
        }

        private native void addSilencedBlacklistNative(
                long _nativeRef,
                AIMGroupUpdateSilencedBlackList param,
                AIMGroupUpdateListener listener);

        /**
         * Counterpart of addSilencedBlacklist; the listener receives the outcome exactly as the
         * other AIMGroupUpdateListener operations do.
         */
        @Override
        public void removeSilencedBlacklist(
                AIMGroupUpdateSilencedBlackList param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1688037687")) {
                change.ipc$dispatch("-1688037687", new Object[]{this, param, listener});
                return;
            }
            removeSilencedBlacklistNative(this.nativeRef, param, listener);
        }

        private native void removeSilencedBlacklistNative(
                long _nativeRef,
                AIMGroupUpdateSilencedBlackList param,
                AIMGroupUpdateListener listener);

        /**
         * Read-only query keyed by group ID. Its listener type, AIMGroupGetSilencedInfoListener,
         * differs from the update listener used by the silence mutators above.
         */
        @Override
        public void getSilencedInfo(
                String groupId,
                AIMGroupGetSilencedInfoListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1617436121")) {
                change.ipc$dispatch("1617436121", new Object[]{this, groupId, listener});
                return;
            }
            getSilencedInfoNative(this.nativeRef, groupId, listener);
        }

        private native void getSilencedInfoNative(
                long _nativeRef,
                String groupId,
                AIMGroupGetSilencedInfoListener listener);

        /**
         * addAdmins and removeAdmins share AIMGroupUpdateAdmins and AIMGroupUpdateListener; only
         * the dispatch key and the native target tell them apart.
         */
        @Override
        public void addAdmins(
                AIMGroupUpdateAdmins param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1974294756")) {
                change.ipc$dispatch("-1974294756", new Object[]{this, param, listener});
                return;
            }
            addAdminsNative(this.nativeRef, param, listener);
        }

        private native void addAdminsNative(
                long _nativeRef,
                AIMGroupUpdateAdmins param,
                AIMGroupUpdateListener listener);

        /**
         * Counterpart of addAdmins; nothing in Java checks whether the listed users are currently
         * admins.
         */
        @Override
        public void removeAdmins(
                AIMGroupUpdateAdmins param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1491365535")) {
                change.ipc$dispatch("-1491365535", new Object[]{this, param, listener});
                return;
            }
            removeAdminsNative(this.nativeRef, param, listener);
        }

        private native void removeAdminsNative(
                long _nativeRef,
                AIMGroupUpdateAdmins param,
                AIMGroupUpdateListener listener);

        /**
         * Takes only the group ID and a list listener, so no paging values can be supplied, like
         * listAllMembers.
         */
        @Override
        public void listAllAdmins(
                String groupId,
                AIMGroupListAllAdminsListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "267735321")) {
                change.ipc$dispatch("267735321", new Object[]{this, groupId, listener});
                return;
            }
            listAllAdminsNative(this.nativeRef, groupId, listener);
        }

        private native void listAllAdminsNative(
                long _nativeRef,
                String groupId,
                AIMGroupListAllAdminsListener listener);

        /**
         * Ownership transfer is forwarded as an AIMGroupSetOwner object, and its outcome goes to
         * the shared update listener.
         */
        @Override
        public void setOwner(
                AIMGroupSetOwner param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "401484860")) {
                change.ipc$dispatch("401484860", new Object[]{this, param, listener});
                return;
            }
            setOwnerNative(this.nativeRef, param, listener);
        }

        private native void setOwnerNative(
                long _nativeRef,
                AIMGroupSetOwner param,
                AIMGroupUpdateListener listener);

        /**
         * Permission changes use the AIMGroupSetMemberPermission parameter type and likewise
         * report through AIMGroupUpdateListener.
         */
        @Override
        public void setMemberPermission(
                AIMGroupSetMemberPermission param,
                AIMGroupUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2144952840")) {
                change.ipc$dispatch("-2144952840", new Object[]{this, param, listener});
                return;
            }
            setMemberPermissionNative(this.nativeRef, param, listener);
        }

        private native void setMemberPermissionNative(
                long _nativeRef,
                AIMGroupSetMemberPermission param,
                AIMGroupUpdateListener listener);

        /**
         * Registration is forwarded as is: the listener object itself is passed, and this class
         * keeps no Java-side list. Whether duplicates or null are accepted is decided by whatever
         * receives the call.
         */
        @Override
        public void addGroupChangeListener(AIMGroupChangeListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "669886325")) {
                change.ipc$dispatch("669886325", new Object[]{this, listener});
                return;
            }
            addGroupChangeListenerNative(this.nativeRef, listener);
        }

        private native void addGroupChangeListenerNative(
                long _nativeRef,
                AIMGroupChangeListener listener);

        /**
         * The same object reference given to addGroupChangeListener is what reaches the native
         * side here; matching it to an earlier registration happens outside this Java code.
         */
        @Override
        public void removeGroupChangeListener(AIMGroupChangeListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "31306490")) {
                change.ipc$dispatch("31306490", new Object[]{this, listener});
                return;
            }
            removeGroupChangeListenerNative(this.nativeRef, listener);
        }

        private native void removeGroupChangeListenerNative(
                long _nativeRef,
                AIMGroupChangeListener listener);

        /**
         * Takes nothing beyond the receiver, so the dispatch array holds only this and the native
         * method gets only the handle.
         */
        @Override
        public void removeAllGroupChangeListener() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1590782157")) {
                change.ipc$dispatch("-1590782157", new Object[]{this});
                return;
            }
            removeAllGroupChangeListenerNative(this.nativeRef);
        }

        private native void removeAllGroupChangeListenerNative(long _nativeRef);

        /**
         * Member-change listeners have their own add, remove and remove-all trio, separate from
         * the group-change trio above. The two kinds are registered through different native
         * methods.
         */
        @Override
        public void addGroupMemberChangeListener(
                AIMGroupMemberChangeListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1748767861")) {
                change.ipc$dispatch("1748767861", new Object[]{this, listener});
                return;
            }
            addGroupMemberChangeListenerNative(this.nativeRef, listener);
        }

        private native void addGroupMemberChangeListenerNative(
                long _nativeRef,
                AIMGroupMemberChangeListener listener);

        /**
         * Passes the listener reference unchanged to the native removal method.
         */
        @Override
        public void removeGroupMemberChangeListener(
                AIMGroupMemberChangeListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1703280762")) {
                change.ipc$dispatch("1703280762", new Object[]{this, listener});
                return;
            }
            removeGroupMemberChangeListenerNative(this.nativeRef, listener);
        }

        private native void removeGroupMemberChangeListenerNative(
                long _nativeRef,
                AIMGroupMemberChangeListener listener);

        /**
         * Like removeAllGroupChangeListener, it carries no arguments; it clears member-change
         * registrations through its own native method, not the group-change one.
         */
        @Override
        public void removeAllGroupMemberChangeListener() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "674495033")) {
                change.ipc$dispatch("674495033", new Object[]{this});
                return;
            }
            removeAllGroupMemberChangeListenerNative(this.nativeRef);
        }

        private native void removeAllGroupMemberChangeListenerNative(
                long _nativeRef);

        /**
         * Role changes report through AIMGroupMemberRoleUpdateListener, a separate type from the
         * nick listener used by updateGroupMemberNick.
         */
        @Override
        public void updateGroupMemberRole(
                AIMGroupMemberUpdateRole param,
                AIMGroupMemberRoleUpdateListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-827249257")) {
                change.ipc$dispatch("-827249257", new Object[]{this, param, listener});
                return;
            }
            updateGroupMemberRoleNative(this.nativeRef, param, listener);
        }

        private native void updateGroupMemberRoleNative(
                long _nativeRef,
                AIMGroupMemberUpdateRole param,
                AIMGroupMemberRoleUpdateListener listener);

        /**
         * The only operation here that takes an AIMSuccessListener; the announcement text travels
         * inside the parameter object.
         */
        @Override
        public void updateAnnouncement(
                AIMGroupUpdateAnnouncement param,
                AIMSuccessListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "155906529")) {
                change.ipc$dispatch("155906529", new Object[]{this, param, listener});
                return;
            }
            updateAnnouncementNative(this.nativeRef, param, listener);
        }

        private native void updateAnnouncementNative(
                long _nativeRef,
                AIMGroupUpdateAnnouncement param,
                AIMSuccessListener listener);

        /**
         * Keyed by group ID alone; the result type comes with AIMGroupGetAnnouncementListener.
         */
        @Override
        public void getAnnouncement(
                String groupId,
                AIMGroupGetAnnouncementListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2125175085")) {
                change.ipc$dispatch("2125175085", new Object[]{this, groupId, listener});
                return;
            }
            getAnnouncementNative(this.nativeRef, groupId, listener);
        }

        private native void getAnnouncementNative(
                long _nativeRef,
                String groupId,
                AIMGroupGetAnnouncementListener listener);

        /**
         * The flag is not stored on the Java side and the class has no getter, so its current
         * value cannot be read back through this proxy.
         */
        @Override
        public void setUseListAllMembersV2(
                boolean isUseV2) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38925266")) {
                // The boolean is autoboxed to Boolean in the dispatch array, while the native path
                // below receives the primitive.
                change.ipc$dispatch("38925266", new Object[]{this, isUseV2});
                return;
            }
            setUseListAllMembersV2Native(this.nativeRef, isUseV2);
        }

        /**
         * Receives only the handle and the flag; no listener is involved, so nothing reports
         * completion of this setting.
         */
        private native void setUseListAllMembersV2Native(
                long _nativeRef,
                boolean isUseV2);
    }
}
