package me.ele.im.uikit;

import android.app.Activity;
import android.content.Context;


/**
 * Receives the navigation result or action.
 */
public interface EIMNavigationCallback {
    void onNavigationClick(Context arg0, Activity arg1);
}
