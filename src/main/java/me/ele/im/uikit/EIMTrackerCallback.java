package me.ele.im.uikit;

import android.content.Context;


/**
 * Supplied by the host app: told of user actions on the chat screens, by module number.
 */
public interface EIMTrackerCallback {
    void onTracker(Context context, int module, Object data);
}
