/*
 * Stores the overall md5 and each plugin's md5 in the default shared preferences of the manager's
 * context, so WebPluginManager.init must have run first; commit writes synchronously.
 */
package com.valravel.ebai.web.plugin;

import android.preference.PreferenceManager;

public class WebPluginSharedPreferences {

    private static final String WEB_PLUGIN_MD5 = "web_plugin_md5";

    public static void setAllPlugMd5(String md5) {
        PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).edit()
                .putString(WEB_PLUGIN_MD5, md5).commit();
    }

    /**
     * The manager compares a new manifest's overall md5 against this stored value.
     */
    public static String getAllPlugMd5() {
        return PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).getString(WEB_PLUGIN_MD5, "");
    }

    /**
     * The key is the plugin id plus "_md5", so "news" becomes "news_md5".
     */
    public static void setPlugMd5(String pluginId, String md5) {
        PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).edit()
                .putString(pluginId + "_md5", md5).commit();
    }

    public static String getPlugMd5(String pluginId) {
        return PreferenceManager.getDefaultSharedPreferences(WebPluginManager.getInstance().getPluginContext()).getString(pluginId + "_md5", "");
    }

}
