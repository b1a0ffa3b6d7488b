package me.ele.im.base;

import java.util.List;
import me.ele.im.base.message.EIMMessage;

/**
 * Told of messages sent, received, read, recalled and changed.
 */
public interface EIMMessageListener {
    /** The user namespace whose events this listener takes. */
    String getEimUserId();

    void onContentChanged(List<EIMMessage> messages);

    void onMessageBeRead(List<EIMMessage> eimMessages);

    void onMessageBeRecalled(List<EIMMessage> eimMessages);

    void onMessageDelete(List<EIMMessage> eimMessages);

    void onMessageLocalExtChanged(List<EIMMessage> changedMsgList);

    void onMessageReceive(List<EIMMessage> eimMessages);

    void onMessageRemoteExtChanged(List<EIMMessage> changedMsgList);

    void onMessageRemotePrivateExtChanged(List<EIMMessage> changedMsgList);

    void onMessageSendFailed(List<EIMMessage> eimMessages);

    void onMessageSendSuccess(List<EIMMessage> eimMessages);

    void onMessageSending(List<EIMMessage> eimMessages);
}

