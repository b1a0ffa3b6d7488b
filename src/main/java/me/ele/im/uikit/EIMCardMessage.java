package me.ele.im.uikit;

import me.ele.im.uikit.message.model.ReminderMessage;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMCardMessage {
    boolean systemTips(ReminderMessage arg0);

    void responseClick(ReminderMessage arg0);
}
