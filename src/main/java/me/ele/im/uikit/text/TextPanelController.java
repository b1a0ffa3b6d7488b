/*
 * Owns a TextAtPanel for one conversation and keeps its names in step with the conversation's
 * members. setup must run first: it builds the panel, reads the conversation and user ids from the
 * Intent, and registers a conversation listener. attach then shows and fills the panel, detach
 * hides it, and destory unregisters the listener and cancels any pending refresh. On a member
 * change, the listener reloads member info on an IO thread and rebuilds the names on the main
 * thread. Large groups offer only robot members, other groups offer one entry per role name, and
 * the panel is detached whenever no entry remains.
 */
package me.ele.im.uikit.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.EIMConversationListener;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;

public class TextPanelController {

    /**
     * Marks the end of each mention. A mention is the start flag, then a name, then this marker,
     * which is the shape parseAtContent searches for.
     */
    public static final String TEXT_END_FLAG = Utils.convertUnicode("\\u2004");
    public static final String TEXT_START_FLAG = "@";
    private static transient IpChange $ipChange = null;
    private TextAtPanel atPanel;
    private String conversationId;
    /**
     * Registered in setup under mUserId, and removed in destory or when this conversation's group
     * is dismissed.
     */
    private EIMConversationListener conversationListener = new EIMConversationAdapter() {
        private static transient IpChange $ipChange;

        @Override
        public String getEimUserId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "463136132")) {
                return (String) change.ipc$dispatch("463136132", new Object[]{this});
            }
            // Identifies the user whose events this listener receives; the value is read from the
            // Intent in setup.
            return TextPanelController.this.mUserId;
        }

        @Override
        public void onDismiss(List<EIMGroup> dismissedGroups) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-895128101")) {
                change.ipc$dispatch("-895128101", new Object[]{this, dismissedGroups});
                return;
            }
            super.onDismiss(dismissedGroups);
            for (EIMGroup group : dismissedGroups) {
                // Matches each group id against the conversation id. conversationId is
                // dereferenced here, so setup must have read a non-null id.
                if (TextPanelController.this.conversationId.equals(group.getId())) {
                    EIMManager.removeConversationListener(this);
                }
            }
        }

        @Override
        public void onMemberChanged(List<EIMConversation> eimConversations) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "975943787")) {
                change.ipc$dispatch("975943787", new Object[]{this, eimConversations});
                return;
            }
            super.onMemberChanged(eimConversations);
            // The Disposable is captured in doOnSubscribe because that hook fires on subscribe,
            // before the IO work starts, so a newer change or destory can cancel the work.
            TextPanelController.this.memberManager.refreshMemberInfos().doOnSubscribe(new Consumer<Disposable>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Disposable disposable) throws Exception {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "801944686")) {
                        change.ipc$dispatch("801944686", new Object[]{this, disposable});
                        return;
                    }
                    // Kept so destory can cancel the refresh. Each member change disposes the
                    // previous refresh before storing its own, so at most one refresh is pending.
                    Disposable previous = TextPanelController.this.memberDisposable;
                    if (previous != null && !previous.isDisposed()) {
                        previous.dispose();
                    }
                    TextPanelController.this.memberDisposable = disposable;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<MemberInfo>>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(ArrayList<MemberInfo> memberInfos) throws Exception {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-777961430")) {
                        change.ipc$dispatch("-777961430", new Object[]{this, memberInfos});
                        return;
                    }
                    TextPanelController.this.updateMemberNames();
                }
            }, new Consumer<Throwable>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Throwable throwable) throws Exception {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1801737846")) {
                        change.ipc$dispatch("1801737846", new Object[]{this, throwable});
                        return;
                    }
                    // Errors are printed and reported with an empty tag, and the panel keeps its
                    // current names.
                    throwable.printStackTrace();
                    EIMLogManager.getInstance().reportIMError("", throwable);
                }
            });
        }

        @Override
        public void onOnRefreshed(List<EIMConversation> allConverstions) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-697224278")) {
                change.ipc$dispatch("-697224278", new Object[]{this, allConverstions});
            }
        }
    };
    /**
     * The latest member-reload subscription; destory disposes it, and the next member change
     * replaces it.
     */
    private Disposable memberDisposable;
    private MemberManager memberManager;
    private String mUserId;

    /**
     * attach and detach do nothing until this has run, and destory dereferences the panel created
     * here. Either id is null if its extra is absent.
     */
    public void setup(Context context, Intent intent, MemberManager memberManager, OnSendAtTextListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1072433033")) {
            change.ipc$dispatch("1072433033", new Object[]{this, context, intent, memberManager, listener});
            return;
        }
        this.atPanel = new TextAtPanel(context, memberManager);
        this.atPanel.setListener(listener);
        this.memberManager = memberManager;
        this.conversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        this.mUserId = intent.getStringExtra("me.ele.im.extra.EIM_USER_ID");
        // Registered last, after mUserId is read, because the registration is keyed by that id.
        addGroupListener();
    }

    public void attach(FrameLayout parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "627848768")) {
            change.ipc$dispatch("627848768", new Object[]{this, parent});
            return;
        }
        TextAtPanel textAtPanel = this.atPanel;
        if (textAtPanel != null) {
            textAtPanel.attachToParent(parent);
            // Names are filled after the panel is placed, so an empty result can detach it
            // straight away.
            updateMemberNames();
        }
    }

    public void detach() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-112079825")) {
            change.ipc$dispatch("-112079825", new Object[]{this});
            return;
        }
        TextAtPanel textAtPanel = this.atPanel;
        if (textAtPanel != null) {
            textAtPanel.detachFromParent();
        }
    }

    public void destory() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-884421036")) {
            change.ipc$dispatch("-884421036", new Object[]{this});
            return;
        }
        removeGroupListener();
        // Clearing the listener stops taps on a panel that is still visible from sending mentions
        // after teardown.
        this.atPanel.setListener(null);
        Disposable disposable = this.memberDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.memberDisposable.dispose();
        }
    }

    /**
     * Returns null for null or empty input; otherwise it returns a list, which may be empty.
     */
    public static List<String> parseAtContent(String atContent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1912224338")) {
            return (List) change.ipc$dispatch("-1912224338", new Object[]{atContent});
        }
        if (TextUtils.isEmpty(atContent)) {
            return null;
        }
        // The end flag is backslash-escaped in the pattern. The lazy group excludes @, so each
        // match starts at the last @ before an end marker. Example: "@Rider" + END + " hi @a@Shop"
        // + END yields ["Rider", "Shop"]. Text without the marker yields an empty list.
        Matcher matcher = Pattern.compile("\\@([^@]*?)\\" + TEXT_END_FLAG).matcher(atContent);
        List<String> result = new ArrayList<>(3);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }

    private void updateMemberNames() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1529191997")) {
            change.ipc$dispatch("-1529191997", new Object[]{this});
        } else if (MemberManager.INT().isLargeGroup()) {
            List<MemberInfo> memberInfos = this.memberManager.getRobotsMembers();
            // With no robots there is nothing to mention, so the panel is removed from its parent.
            if (memberInfos == null || memberInfos.size() == 0) {
                detach();
                return;
            }
            List<TextAtModel> atModels = new ArrayList<>();
            for (MemberInfo memberInfo : memberInfos) {
                if (memberInfo != null) {
                    atModels.add(new TextAtModel(memberInfo.name, new EIMUserId(memberInfo.id, memberInfo.domain)));
                }
            }
            // This list can still be empty when robots are present, if every entry was null.
            if (CollectionUtils.isEmpty(atModels)) {
                detach();
            } else {
                this.atPanel.setNames(atModels, true);
            }
        } else {
            // Other groups use the members other than the current user, grouped by role. A null
            // list leaves the panel as it was.
            List<MemberInfo> members = this.memberManager.getMemberListWithoutMine();
            if (members != null) {
                // one entry per role name
                Map<String, MemberInfo> map = new HashMap<>();
                for (MemberInfo memberInfo : members) {
                    if (memberInfo != null) {
                        // A later member overwrites an earlier one with the same role, so each
                        // role keeps the last member in the list. Members without a role share the
                        // empty key, which is dropped below.
                        map.put(memberInfo.roleType != null ? memberInfo.roleType.roleName() : "", memberInfo);
                    }
                }
                List<TextAtModel> atModels = new ArrayList<>(map.size());
                // HashMap iteration order decides the order of the buttons.
                for (MemberInfo memberInfo : map.values()) {
                    if (memberInfo == null) {
                        return;
                    }
                    // Only non-empty role names become entries. The stored id is not used on tap,
                    // because the panel expands the role again to every member that has it.
                    if (!(memberInfo.roleType == null || TextUtils.isEmpty(memberInfo.roleType.roleName()))) {
                        atModels.add(new TextAtModel(memberInfo.roleType.roleName(), new EIMUserId(memberInfo.id, memberInfo.domain)));
                    }
                }
                if (CollectionUtils.isEmpty(atModels)) {
                    detach();
                } else {
                    this.atPanel.setNames(atModels, false);
                }
            }
        }
    }

    private void removeGroupListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1571580199")) {
            change.ipc$dispatch("-1571580199", new Object[]{this});
            return;
        }
        // Passes the same listener instance that addGroupListener registered, so the registration
        // can be matched and removed.
        EIMManager.removeConversationListener(this.conversationListener);
    }

    private void addGroupListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1168211472")) {
            change.ipc$dispatch("-1168211472", new Object[]{this});
            return;
        }
        // Registered under mUserId, which setup reads from the Intent before calling this method.
        EIMManager.addConversationListener(this.mUserId, this.conversationListener);
    }
}
