package me.ele.im.limoo.messagereply;

import android.content.Context;
import java.util.Map;
import me.ele.im.base.message.EIMMessage;


/**
 * Supplied by the host app: the reply state of messages and the fix-reply action.
 */
public interface EIMMessageReplyListener {
    MessageReplyStatus onReplyStatus(Map arg0);

    void onFixReply(Context arg0, EIMMessage arg1);

    void onWaitReply(Context arg0, EIMMessage arg1);

    String getMessageRightReplyStatus(Map arg0);
}
