package me.ele.im.uikit;

import android.content.Context;


/**
 * Receives the permissions result or action.
 */
public interface EIMPermissionsCallback {
    void showPermissionsView(Context arg0, String arg1);

    void hidePermissionsView(Context arg0);
}
