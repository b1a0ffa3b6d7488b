/*
 * Stores md5 values in the default shared preferences: one under web_plugin_md5 for the whole
 * plugin list and one per plugin under the plugin id plus "_md5". Each call gets its Context from
 * WebPluginManager, so init must have been called first. Writes use commit, which saves
 * synchronously on the calling thread, and reads return an empty string when the key is absent.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.plugin;

import android.preference.PreferenceManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebPluginSharedPreferences {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String WEB_PLUGIN_MD5 = "web_plugin_md5";

    public static void setAllPlugMd5(String md5) {
        if (PatchProxy.isSupport(new Object[]{md5}, null, changeQuickRedirect, true, 657, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{md5}, null, changeQuickRedirect, true, 657, new Class[]{String.class}, Void.TYPE);
        } else {
            // Called by notifyResult only after every plugin in a round reports DOWNLOADED, while
            // the manager's lock is held.
            PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).edit().putString(WEB_PLUGIN_MD5, md5).commit();
        }
    }

    public static String getAllPlugMd5() {
        // An empty default never equals a non-empty list md5, so on first run any non-empty list
        // md5 starts a round.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 658, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 658, new Class[0], String.class) : PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).getString(WEB_PLUGIN_MD5, "");
    }

    public static void setPlugMd5(String pluginId, String md5) {
        if (PatchProxy.isSupport(new Object[]{pluginId, md5}, null, changeQuickRedirect, true, 659, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginId, md5}, null, changeQuickRedirect, true, 659, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Example: plugin id "p" is stored under the key "p_md5".
        PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).edit().putString(pluginId + "_md5", md5).commit();
    }

    public static String getPlugMd5(String pluginId) {
        if (PatchProxy.isSupport(new Object[]{pluginId}, null, changeQuickRedirect, true, 660, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pluginId}, null, changeQuickRedirect, true, 660, new Class[]{String.class}, String.class);
        }
        return PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).getString(pluginId + "_md5", "");
    }
}
