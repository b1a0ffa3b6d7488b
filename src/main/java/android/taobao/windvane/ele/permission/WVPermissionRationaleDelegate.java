/*
 * Keeps one lazily created shared instance that shows and hides a permission rationale through a
 * factory injected with setPermissionRationaleFactory. showPermissionRationale asks that factory
 * for a rationale bound to the given activity, keeps it, and shows it. hidePermissionRationale
 * hides the kept rationale and then drops the reference. Until a factory is set, show does
 * nothing, and any Throwable in either path is printed and swallowed.
 */
package android.taobao.windvane.ele.permission;

import android.app.Activity;

public class WVPermissionRationaleDelegate {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile WVPermissionRationaleDelegate instance = null;

    /**
     * Set on each show and cleared by hide, so hide always acts on the rationale from the latest
     * show.
     */
    IWVPermissionRationale mPermissionRationale;
    IWVPermissionRationaleFactory mPermissionRationaleFactory;

    private WVPermissionRationaleDelegate() {}

    public static WVPermissionRationaleDelegate getInstance() {
        if (instance == null) {
            synchronized (WVPermissionRationaleDelegate.class) {
                if (instance == null) {
                    instance = new WVPermissionRationaleDelegate();
                }
            }
        }
        return instance;
    }

    /**
     * 设置WebView权限拉起层factory.
     */
    public void setPermissionRationaleFactory(IWVPermissionRationaleFactory factory) {
        mPermissionRationaleFactory = factory;
    }

    /**
     * 显示权限拉起层.
     * @param activity 所在的activity
     */
    public void showPermissionRationale(Activity activity, String[] rationalePermissions) {
        try {
            if (mPermissionRationaleFactory != null) {
                // A new rationale is fetched for every call, replacing any earlier reference
                // without hiding it.
                mPermissionRationale = mPermissionRationaleFactory.getPermissionRationale(activity);
                if (mPermissionRationale != null) {
                    mPermissionRationale.showPermissionRationale(rationalePermissions);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏权限拉起层.
     */
    public void hidePermissionRationale() {
        try {
            if (mPermissionRationale != null) {
                mPermissionRationale.hidePermissionRationale();
            }
            // Only reached when hiding did not throw, so a failed hide keeps the reference.
            clearPermissionRationale();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void clearPermissionRationale() {
        mPermissionRationale = null;
    }
}
