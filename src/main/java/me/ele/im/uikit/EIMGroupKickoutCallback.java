package me.ele.im.uikit;

import android.content.Context;


/**
 * Receives the group kickout result or action.
 */
public interface EIMGroupKickoutCallback {
    void onCallBack(Context arg0, String arg1, String arg2);
}
