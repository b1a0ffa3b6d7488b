package me.ele.im.base.ai;

import android.content.Context;


/**
 * Supplied by the host app: the ai menu click that the chat screens call.
 */
public interface EIMAiMenuClick {
    void onClick(Context context, int type, String conversationId);
}
