package me.ele.im.uikit;

import android.app.Activity;
import android.content.Context;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMNavigationCallback {
    void onNavigationClick(Context arg0, Activity arg1);
}
