package me.ele.im.limoo.messagereply;

import android.content.Context;
import java.util.Map;
import me.ele.im.base.message.EIMMessage;


/**
 * Supplied by the host app: the reply state of messages and the fix-reply action.
 */
public interface EIMMessageReplyListener {
    MessageReplyStatus onReplyStatus(Map itemMap);

    void onFixReply(Context context, EIMMessage message);

    void onWaitReply(Context context, EIMMessage message);

    String getMessageRightReplyStatus(Map itemMap);
}
