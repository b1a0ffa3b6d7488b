package me.ele.im.uikit;

import android.app.Activity;


/**
 * Receives the permissions result or action.
 */
public interface EIMPermissionsCallback {
    void showPermissionsView(Activity arg0, String arg1);

    void hidePermissionsView(Activity arg0);
}
