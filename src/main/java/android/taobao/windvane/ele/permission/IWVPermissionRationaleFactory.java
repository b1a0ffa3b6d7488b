package android.taobao.windvane.ele.permission;

import android.app.Activity;

/**
 * Makes the permission rationale layer for an activity.
 */
public interface IWVPermissionRationaleFactory {
    IWVPermissionRationale getPermissionRationale(Activity activity);
}
