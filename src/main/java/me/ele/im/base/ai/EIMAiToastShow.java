package me.ele.im.base.ai;

import android.content.Context;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAiToastShow {
    void show(Context arg0, String arg1);
}
