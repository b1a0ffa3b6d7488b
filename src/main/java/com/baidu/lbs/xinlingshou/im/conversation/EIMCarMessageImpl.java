/*
 * Handles reminder card messages: the system tip is always a fixed prompt to handle the customer's
 * reminder, and a click yields a null response bean.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import me.ele.im.uikit.EIMCardMessage;
import me.ele.im.uikit.message.model.ReminderMessage;
import me.ele.im.uikit.message.model.ReminderMessageBean;

public class EIMCarMessageImpl implements EIMCardMessage {

    @Override
    public String systemTips(ReminderMessage message) {
        return "用户正在催单，请及时处理";
    }

    @Override
    public ReminderMessageBean responseClick(ReminderMessage message) {
        return null;
    }
}
