// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy.router.common;

import android.content.Intent;

import com.alibaba.wireless.aliprivacy.util.OSUtils;

import org.json.JSONObject;

/**
 * Where each vendor keeps the permission settings page, as the config service last sent it: a
 * JSON object keyed by vendor name ("xiaomi", "huawei", ...) whose entries give "action" and
 * optionally "package" and "class". Without an entry for this device's vendor there is no
 * configured page.
 */
public class PermissionConfig {
    private static final PermissionConfig INSTANCE = new PermissionConfig();

    private volatile JSONObject config = new JSONObject();

    public static PermissionConfig getInstance() {
        return INSTANCE;
    }

    /** Takes new config text; text that is not a JSON object is ignored. */
    public void updateConfig(String jsonString) {
        if (jsonString == null) {
            return;
        }
        try {
            config = new JSONObject(jsonString);
        } catch (Exception ignored) {
        }
    }

    /** The configured settings page of this device's vendor, or null. */
    public Intent getConfigIntent() {
        JSONObject entry = config.optJSONObject(OSUtils.getRomType().getName());
        if (entry == null) {
            return null;
        }
        Intent intent = new Intent();
        String action = entry.optString("action", "");
        if (action.length() > 0) {
            intent.setAction(action);
        }
        String pkg = entry.optString("package", "");
        String cls = entry.optString("class", "");
        if (pkg.length() > 0 && cls.length() > 0) {
            intent.setClassName(pkg, cls);
        } else if (pkg.length() > 0) {
            intent.setPackage(pkg);
        }
        if (action.length() == 0 && intent.getComponent() == null) {
            return null;
        }
        intent.putExtra("packageName", Environment.getPkgName());
        return intent;
    }
}
