package android.taobao.windvane.ele.permission;

/**
 * A layer that tells the user why the page asks for permissions; WVPermissionRationaleDelegate
 * shows and hides it.
 */
public interface IWVPermissionRationale {
    void showPermissionRationale(String[] rationalePermissions);

    void hidePermissionRationale();
}
