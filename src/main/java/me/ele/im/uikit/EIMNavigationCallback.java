package me.ele.im.uikit;

import android.app.Activity;
import android.content.Context;


/**
 * Receives the navigation result or action.
 */
public interface EIMNavigationCallback {
    void onNavigationClick(Context context, Activity activity);
}
