/*
 * Supplies default handling for every conversation listener callback so subclasses override only
 * the ones they need. Most callbacks do nothing, but onCreate, onDelete and onUpdate call
 * updateConv, onIconChanged and onStatusChanged call onUpdate, and onOnRefreshed calls onCreate,
 * so all six end in the same step. updateConv looks up the conversation EIMConvManager currently
 * holds in the incoming list and, when it is found, stores the list's instance in its place. This
 * keeps the shared current conversation in step with the latest copy. Every method first asks the
 * $ipChange hook whether it handles that method's key, and if so passes the call and its arguments
 * to ipc$dispatch.
 */
package me.ele.im.base;

import java.util.List;

import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.group.EIMGroup;

public abstract class EIMConversationAdapter implements EIMConversationListener {
    /**
     * Static hook shared by all instances; each method tests it with its own string key and, when
     * supported, forwards this plus its arguments to ipc$dispatch.
     */
    private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;
    @Override
    public void onAtMeStatusChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-292249285")) {
            $ipChange.ipc$dispatch("-292249285", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onClearMessage(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-373550976")) {
            $ipChange.ipc$dispatch("-373550976", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onCreate(List<EIMConversation> newConvList) {
        // When the hook handles the call the method returns at once, so updateConv is skipped; the
        // same early return guards each method here that has a body after the check.
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1701071934")) {
            $ipChange.ipc$dispatch("1701071934", new Object[]{this, newConvList});
            return;
        }
        updateConv(newConvList);
    }

    @Override
    public void onDelete(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1056076591")) {
            $ipChange.ipc$dispatch("1056076591", new Object[]{this, changedConvList});
            return;
        }
        // A deletion is handled like an update: if the deleted conversation matches the current
        // one, it becomes the current one again, and the manager is not cleared.
        updateConv(changedConvList);
    }

    @Override
    public void onDismiss(List<EIMGroup> groupList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1619656136")) {
            $ipChange.ipc$dispatch("1619656136", new Object[]{this, groupList});
        }
    }

    @Override
    public void onDraftChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-109654265")) {
            $ipChange.ipc$dispatch("-109654265", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onIconChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-210680137")) {
            $ipChange.ipc$dispatch("-210680137", new Object[]{this, changedConvList});
            return;
        }
        // onUpdate is called virtually, so a subclass that overrides onUpdate without calling
        // super also stops the current-conversation sync for icon changes.
        onUpdate(changedConvList);
    }

    @Override
    public void onLatestMessageChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1209652442")) {
            $ipChange.ipc$dispatch("-1209652442", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onLocalExtChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-615642956")) {
            $ipChange.ipc$dispatch("-615642956", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onMemberChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1766711960")) {
            $ipChange.ipc$dispatch("1766711960", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onNotificationChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "952376489")) {
            $ipChange.ipc$dispatch("952376489", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onOnRefreshed(List<EIMConversation> convList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-964557545")) {
            $ipChange.ipc$dispatch("-964557545", new Object[]{this, convList});
            return;
        }
        // A refreshed list is treated as newly created conversations; the call is virtual, so an
        // onCreate override in a subclass receives refresh events too.
        onCreate(convList);
    }

    @Override
    public void onRemoteExtChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-593241375")) {
            $ipChange.ipc$dispatch("-593241375", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onRemotePrivateExtChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1209438462")) {
            $ipChange.ipc$dispatch("-1209438462", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onSilenceChange(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1993519169")) {
            $ipChange.ipc$dispatch("1993519169", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onStatusChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-101013008")) {
            $ipChange.ipc$dispatch("-101013008", new Object[]{this, changedConvList});
            return;
        }
        // Status changes share the onUpdate path, and a subclass onUpdate override affects them
        // the same way it affects icon changes.
        onUpdate(changedConvList);
    }

    @Override
    public void onTagChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1361405120")) {
            $ipChange.ipc$dispatch("1361405120", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onTitleChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1677364994")) {
            $ipChange.ipc$dispatch("-1677364994", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onTopChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-2140314949")) {
            $ipChange.ipc$dispatch("-2140314949", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onUnreadCountChanged(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1796511814")) {
            $ipChange.ipc$dispatch("1796511814", new Object[]{this, changedConvList});
        }
    }

    @Override
    public void onUpdate(List<EIMConversation> changedConvList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1855258449")) {
            $ipChange.ipc$dispatch("1855258449", new Object[]{this, changedConvList});
            return;
        }
        updateConv(changedConvList);
    }

    /**
     * Relies on List.indexOf, which compares with equals, to find the manager's current
     * conversation in the list. Example: current conversation A and list [B, A2] where
     * A2.equals(A) gives index 1, so A2 is stored as the current conversation. A null list is
     * skipped, and an empty list or one without a match gives -1 and leaves the manager unchanged.
     */
    private void updateConv(List<EIMConversation> eimConversations) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "912147548")) {
            $ipChange.ipc$dispatch("912147548", new Object[]{this, eimConversations});
            return;
        }
        EIMConversation currentConv = EIMConvManager.getInstance().getConversation();
        if (eimConversations != null) {
            // Any exception from the lookup or from setConversation is printed and swallowed, so a
            // failed sync never propagates out of the listener callback; the getInstance and
            // getConversation calls above sit outside this guard.
            try {
                int index = eimConversations.indexOf(currentConv);
                if (index != -1) {
                    EIMConvManager.getInstance().setConversation(eimConversations.get(index));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
