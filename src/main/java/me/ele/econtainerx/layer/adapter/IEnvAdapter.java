package me.ele.econtainerx.layer.adapter;

import android.content.Context;

import java.util.List;

/**
 * What the container layer asks of the app it runs in: runtime permissions and the app's name.
 */
public interface IEnvAdapter {

    /** Asks for the permissions (when not yet granted) and tells the callback how it went. */
    void runWithPermission(Context context, String[] permissions, PermissionActivityCallBack callBack);

    String getAppName();

    /** Told which permissions were granted and denied, and whether all were granted. */
    interface PermissionActivityCallBack {
        void onPermissionCallBack(List<String> grantedList, List<String> deniedList, boolean granted);
    }
}
