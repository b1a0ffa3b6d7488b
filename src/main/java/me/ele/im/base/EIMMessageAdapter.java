/*
 * Gives every message listener callback an empty default so a subclass overrides only the events
 * it needs. No method keeps state or calls another. Each checks the $ipChange hook with its own
 * key and forwards this and the list to ipc$dispatch when supported; otherwise it returns having
 * done nothing. Unlike EIMConversationAdapter, no callback here touches shared state such as the
 * current conversation.
 */
package me.ele.im.base;

import java.util.List;

import me.ele.im.base.message.EIMMessage;

public abstract class EIMMessageAdapter implements EIMMessageListener {
    private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;
    /**
     * Each callback receives a list, so a single call may carry several messages; the list is not
     * inspected here, so null or empty lists pass without effect.
     */
    @Override
    public void onContentChanged(List<EIMMessage> messages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1136640835")) {
            $ipChange.ipc$dispatch("1136640835", new Object[]{this, messages});
        }
    }

    @Override
    public void onMessageBeRead(List<EIMMessage> eimMessages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1309847730")) {
            $ipChange.ipc$dispatch("-1309847730", new Object[]{this, eimMessages});
        }
    }

    @Override
    public void onMessageBeRecalled(List<EIMMessage> eimMessages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1549892556")) {
            $ipChange.ipc$dispatch("-1549892556", new Object[]{this, eimMessages});
        }
    }

    @Override
    public void onMessageDelete(List<EIMMessage> eimMessages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "441682140")) {
            $ipChange.ipc$dispatch("441682140", new Object[]{this, eimMessages});
        }
    }

    /**
     * The three extension callbacks (local, remote, remote private) are separate, so a subclass
     * must override each one it wants to observe.
     */
    @Override
    public void onMessageLocalExtChanged(List<EIMMessage> changedMsgList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1492518311")) {
            $ipChange.ipc$dispatch("1492518311", new Object[]{this, changedMsgList});
        }
    }

    /**
     * Incoming messages have their own callback, which is not shared with the send callbacks
     * below.
     */
    @Override
    public void onMessageReceive(List<EIMMessage> eimMessages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1673028802")) {
            $ipChange.ipc$dispatch("1673028802", new Object[]{this, eimMessages});
        }
    }

    @Override
    public void onMessageRemoteExtChanged(List<EIMMessage> changedMsgList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "335248462")) {
            $ipChange.ipc$dispatch("335248462", new Object[]{this, changedMsgList});
        }
    }

    @Override
    public void onMessageRemotePrivateExtChanged(List<EIMMessage> changedMsgList) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1194669835")) {
            $ipChange.ipc$dispatch("-1194669835", new Object[]{this, changedMsgList});
        }
    }

    /**
     * Send progress arrives through three separate callbacks, onMessageSending,
     * onMessageSendSuccess and onMessageSendFailed; overriding one does not route the others to
     * it.
     */
    @Override
    public void onMessageSendFailed(List<EIMMessage> eimMessages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-857494046")) {
            $ipChange.ipc$dispatch("-857494046", new Object[]{this, eimMessages});
        }
    }

    @Override
    public void onMessageSendSuccess(List<EIMMessage> eimMessages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "113683914")) {
            $ipChange.ipc$dispatch("113683914", new Object[]{this, eimMessages});
        }
    }

    @Override
    public void onMessageSending(List<EIMMessage> eimMessages) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1508721387")) {
            $ipChange.ipc$dispatch("1508721387", new Object[]{this, eimMessages});
        }
    }
}
