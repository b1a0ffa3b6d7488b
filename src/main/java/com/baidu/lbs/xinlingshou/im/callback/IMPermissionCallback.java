/*
 * Shows and hides the IM chat permission dialog for the kit. It keeps the helper from the last
 * show so that a later hide can reach it.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.app.Activity;

import com.baidu.lbs.xinlingshou.im.IMChatPermissionHelper;

import me.ele.im.uikit.EIMPermissionsCallback;

public class IMPermissionCallback implements EIMPermissionsCallback {
    private IMChatPermissionHelper permissionHelper = null;
    @Override
    public void showPermissionsView(Activity activity, String errMessage) {
        // Each show builds a new helper and replaces any earlier one, so hide acts only on the
        // latest. A hide before any show does nothing.
        permissionHelper = new IMChatPermissionHelper(activity);
        permissionHelper.showPermissionDialog(errMessage);

    }

    @Override
    public void hidePermissionsView(Activity activity) {
        if (permissionHelper != null) {
            permissionHelper.hidePermission();
        }
    }
}
