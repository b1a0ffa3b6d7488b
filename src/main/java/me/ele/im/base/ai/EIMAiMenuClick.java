package me.ele.im.base.ai;

import android.content.Context;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAiMenuClick {
    void onClick(Context arg0, int arg1, String arg2);
}
