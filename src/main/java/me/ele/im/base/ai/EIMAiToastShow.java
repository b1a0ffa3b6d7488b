package me.ele.im.base.ai;

import android.content.Context;


/**
 * Supplied by the host app: the ai toast show that the chat screens call.
 */
public interface EIMAiToastShow {
    void show(Context context, String message);
}
