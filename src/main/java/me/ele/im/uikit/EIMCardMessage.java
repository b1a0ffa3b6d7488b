package me.ele.im.uikit;

import me.ele.im.uikit.message.model.ReminderMessage;
import me.ele.im.uikit.message.model.ReminderMessageBean;


/**
 * Supplied by the host app: the card message that the chat screens call.
 */
public interface EIMCardMessage {
    String systemTips(ReminderMessage message);

    ReminderMessageBean responseClick(ReminderMessage message);
}
