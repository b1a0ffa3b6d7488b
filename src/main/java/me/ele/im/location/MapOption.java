package me.ele.im.location;

import android.content.Context;


/**
 * Supplied by the host app: the map option that the chat screens call.
 */
public interface MapOption {
    boolean isInstall(Context arg0);

    void naviToMap(Context arg0, String arg1, int arg2, int arg3, String arg4, double arg5, double arg6, String arg7, String arg8);
}
