package me.ele.im.uikit;

import android.content.Context;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMAvatarExCallback {
    void onClick(Context arg0, String arg1);
}
