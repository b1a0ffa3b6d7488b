package me.ele.im.uikit;

import me.ele.im.uikit.message.model.ReminderMessage;


/**
 * Supplied by the host app: the card message that the chat screens call.
 */
public interface EIMCardMessage {
    boolean systemTips(ReminderMessage arg0);

    void responseClick(ReminderMessage arg0);
}
