/*
 * Supplies the member list behind the navigation bar icons and pushes each sorted list, with
 * statuses applied, to an OnMembersUpdateListener. The constructor reads the conversation id, user
 * id and custom data from the Intent, sends the current members straight away, and then registers
 * two listeners. The conversation listener reloads member info on an IO thread when membership
 * changes. The status listener re-applies statuses through UI's handler. Every update ends in the
 * synchronized two-argument updateMembers, which sorts by role and copies a matching status onto
 * each MemberInfo before notifying. destory clears the status listener and the update listener and
 * disposes a pending reload.
 */
package me.ele.im.uikit.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.EIMConversationListener;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMemberStatusListener;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MemberStatusManager;
import me.ele.im.uikit.internal.UI;

public class NavBarMemberIconsProvider {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Registered under mUserId in the constructor. Only onMemberChanged does any work.
     */
    private EIMConversationListener conversationListener = new EIMConversationAdapter() {
        private static transient /* synthetic */ IpChange $ipChange;

        public String getEimUserId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2030697276")) {
                return (String) ipChange.ipc$dispatch("-2030697276", new Object[]{this});
            }
            // Ties this listener to the user whose id came from the Intent.
            return NavBarMemberIconsProvider.this.mUserId;
        }

        public void onMemberChanged(List<EIMConversation> conversations) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "993789867")) {
                ipChange.ipc$dispatch("993789867", new Object[]{this, conversations});
                return;
            }
            super.onMemberChanged(conversations);
            // The reload runs on an IO thread and its result is handled on the main thread. The
            // emitted list is not used: the success handler reads getMemberListWithoutMine again,
            // so it shows whatever memberManager holds when the refresh finishes.
            NavBarMemberIconsProvider.this.memberManager.refreshMemberInfos().doOnSubscribe(new Consumer<Disposable>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void accept(Disposable disposable) throws Exception {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1098994606")) {
                        ipChange.ipc$dispatch("1098994606", new Object[]{this, disposable});
                    } else {
                        // Keeps the subscription so destory can cancel it. Only the most recent
                        // subscription is kept.
                        NavBarMemberIconsProvider.this.memberDisposable = disposable;
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<MemberInfo>>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void accept(ArrayList<MemberInfo> memberInfos) throws Exception {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1023172458")) {
                        ipChange.ipc$dispatch("1023172458", new Object[]{this, memberInfos});
                    } else {
                        // Goes through the public updateMembers, which picks statuses from
                        // memberStatusListener or from MemberStatusManager.
                        NavBarMemberIconsProvider.this.updateMembers(NavBarMemberIconsProvider.this.memberManager.getMemberListWithoutMine());
                    }
                }
            }, new Consumer<Throwable>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void accept(Throwable throwable) throws Exception {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-692095562")) {
                        ipChange.ipc$dispatch("-692095562", new Object[]{this, throwable});
                        return;
                    }
                    throwable.printStackTrace();
                    // The failure is printed and reported, and the icons keep their previous list.
                    EIMLogManager.getInstance().reportIMError("", throwable);
                }
            });
        }

        // Refresh events are received but cause no update.
        public void onOnRefreshed(List<EIMConversation> conversations) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1103909610")) {
                ipChange.ipc$dispatch("1103909610", new Object[]{this, conversations});
            }
        }
    };
    private Bundle customBundle;
    private MemberManager memberManager;
    private Disposable memberDisposable;
    private EIMemberStatusListener memberStatusListener;
    private String mConversationId;
    /**
     * Set on MemberStatusManager in the constructor. It hands each status change to UI's handler,
     * so the update runs on that handler's thread.
     */
    private MemberStatusManager.IInnerMemberStatusListener innerMemberStatusListener = new MemberStatusManager.IInnerMemberStatusListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onStatusChanged(final String conversationId, final List<EIMemberStatusListener.Status> statusList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "21485966")) {
                ipChange.ipc$dispatch("21485966", new Object[]{this, conversationId, statusList});
            } else {
                UI.getHandler().post(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "2019865560")) {
                            ipChange.ipc$dispatch("2019865560", new Object[]{this});
                        } else if (!TextUtils.isEmpty(conversationId) && conversationId.equals(NavBarMemberIconsProvider.this.mConversationId)) {
                            List<MemberInfo> localMemberInfos = NavBarMemberIconsProvider.this.memberManager.getMemberListWithoutMine();
                            NavBarMemberIconsProvider.this.updateMembers(localMemberInfos, statusList);
                        }
                    }
                });
            }
        }
    };
    private OnMembersUpdateListener onMembersUpdateListener;
    private String mUserId;

    /**
     * onMembersUpdate receives each sorted list with statuses applied. onUTData is called once,
     * from the constructor, with the initial list for tracking.
     */
    interface OnMembersUpdateListener {
        void onMembersUpdate(List<MemberInfo> list);

        void onUTData(List<MemberInfo> list);
    }

    NavBarMemberIconsProvider(Intent intent, MemberManager memberManager, EIMemberStatusListener memberStatusListener, OnMembersUpdateListener onMembersUpdateListener) {
        this.memberManager = memberManager;
        // Each extra is null if the Intent lacks it.
        this.mConversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        this.mUserId = intent.getStringExtra("me.ele.im.extra.EIM_USER_ID");
        this.customBundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        this.onMembersUpdateListener = onMembersUpdateListener;
        this.memberStatusListener = memberStatusListener;
        List<MemberInfo> memberInfoList = memberManager.getMemberListWithoutMine();
        // A null initial list skips the first update, but onUTData below is still called, with
        // null.
        if (memberInfoList != null) {
            updateMembers(memberInfoList);
        }
        if (onMembersUpdateListener != null) {
            onMembersUpdateListener.onUTData(memberInfoList);
        }
        // The listeners are registered after the first update, so the initial list is delivered
        // before any change events are handled.
        MemberStatusManager.getInstance().setStatusListener(this.innerMemberStatusListener);
        EIMManager.addConversationListener(this.mUserId, this.conversationListener);
    }

    public void destory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1937616276")) {
            ipChange.ipc$dispatch("1937616276", new Object[]{this});
            return;
        }
        // Clears the status manager's listener outright, whichever listener it held at the time.
        MemberStatusManager.getInstance().setStatusListener(null);
        // Later updates still sort members and apply statuses, but they notify nobody.
        this.onMembersUpdateListener = null;
        if (this.memberDisposable != null && !this.memberDisposable.isDisposed()) {
            this.memberDisposable.dispose();
        }
    }

    public void updateMembers(List<MemberInfo> memberInfos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-913393719")) {
            ipChange.ipc$dispatch("-913393719", new Object[]{this, memberInfos});
            return;
        }
        if (memberInfos != null) {
            // When memberStatusListener is given, it supplies statuses from customBundle.
            // Otherwise MemberStatusManager's statuses for this conversation are used. A null list
            // does nothing.
            updateMembers(memberInfos, this.memberStatusListener != null ? this.memberStatusListener.onLoad(this.customBundle) : MemberStatusManager.getInstance().getStatus(this.mConversationId));
        }
    }

    /**
     * Synchronized because updates arrive from the constructor, from the reload handler and from
     * the posted status runnable. It serialises the sorting and the status writes on the
     * MemberInfo objects.
     */
    private synchronized void updateMembers(List<MemberInfo> originList, List<EIMemberStatusListener.Status> statusList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1536070330")) {
            ipChange.ipc$dispatch("1536070330", new Object[]{this, originList, statusList});
            return;
        }
        EIMLogUtil.d(EIMManager.TAG, "updateMembers memberInfos: " + originList);
        EIMLogUtil.d(EIMManager.TAG, "updateMembers statusList: " + statusList);
        // sortMembers sorts the given list in place and returns the same list.
        List<MemberInfo> memberInfos = sortMembers(originList);
        if (memberInfos != null) {
            for (MemberInfo member : memberInfos) {
                // A member with no matching status keeps the status it already had.
                updateMemberStatus(statusList, member);
            }
        }
        if (this.onMembersUpdateListener != null) {
            this.onMembersUpdateListener.onMembersUpdate(memberInfos);
        }
    }

    /**
     * Copies the first matching status onto the member. A status with an empty userID matches any
     * member of its roleType. A status with a userID must match both roleType and member.id.
     * Example: with statuses [role A with no id, role A with id 7], every role-A member gets the
     * first status, member 7 included, because list order decides.
     */
    private void updateMemberStatus(List<EIMemberStatusListener.Status> statusList, MemberInfo member) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1079405003")) {
            ipChange.ipc$dispatch("-1079405003", new Object[]{this, statusList, member});
        } else if (statusList == null || member == null) {
        } else {
            for (EIMemberStatusListener.Status status : statusList) {
                if (TextUtils.isEmpty(status.userID)) {
                    if (status.roleType == member.roleType) {
                        member.status = status.status;
                        return;
                    }
                } else if (status.roleType == member.roleType && status.userID.equals(member.id)) {
                    member.status = status.status;
                    return;
                }
            }
        }
    }

    /**
     * Sorts in place by descending roleId: roleIds 1, 3, 2 become 3, 2, 1. Collections.sort is
     * stable, so equal roles keep their order, and null entries or role types compare as equal.
     * The subtraction assumes roleIds are small enough not to overflow int.
     */
    private List<MemberInfo> sortMembers(List<MemberInfo> memberInfos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "623218025")) {
            return (List) ipChange.ipc$dispatch("623218025", new Object[]{this, memberInfos});
        } else if (memberInfos != null) {
            Collections.sort(memberInfos, new Comparator<MemberInfo>() {
                private static transient /* synthetic */ IpChange $ipChange;

                public int compare(MemberInfo lhs, MemberInfo rhs) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1580276051")) {
                        return ((Integer) ipChange.ipc$dispatch("1580276051", new Object[]{this, lhs, rhs})).intValue();
                    } else if (lhs == null || rhs == null || lhs.roleType == null || rhs.roleType == null) {
                        return 0;
                    } else {
                        return rhs.roleType.roleId() - lhs.roleType.roleId();
                    }
                }
            });
            return memberInfos;
        } else {
            return memberInfos;
        }
    }
}
