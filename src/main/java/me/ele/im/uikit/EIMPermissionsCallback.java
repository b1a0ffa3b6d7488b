package me.ele.im.uikit;

import android.app.Activity;


/**
 * Receives the permissions result or action.
 */
public interface EIMPermissionsCallback {
    void showPermissionsView(Activity activity, String errMessage);

    void hidePermissionsView(Activity activity);
}
