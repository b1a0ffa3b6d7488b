package me.ele.im.base.ai;

import android.content.Context;


/**
 * Supplied by the host app: the ai menu click that the chat screens call.
 */
public interface EIMAiMenuClick {
    void onClick(Context arg0, int arg1, String arg2);
}
