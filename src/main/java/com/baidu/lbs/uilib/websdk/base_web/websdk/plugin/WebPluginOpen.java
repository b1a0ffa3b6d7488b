/*
 * Turns a plugin link into a local file URL and starts forced plugin downloads. getPluginOpenUrl
 * reads pluginId and pageName from the link's query, looks up the page file in the plugin's config
 * and returns an empty string on any miss or exception; openPluginWithForceUpdate passes a
 * downloadUrl from the query to WebPluginUtils.downloadPKG.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.plugin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valravel.ebai.web.model.WebPluginConfigModel;
import com.baidu.lbs.uilib.websdk.base_web.websdk.utils.WebPluginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class WebPluginOpen {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPluginOpenUrl(String url) {
        String openUrl = "";
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 667, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 667, new Class[]{String.class}, String.class);
        }
        try {
            Uri uri = Uri.parse(url);
            String pluginId = uri.getQueryParameter("pluginId");
            String pageName = uri.getQueryParameter("pageName");
            String query = uri.getQuery();
            // Both parameters must be non-empty and pluginId a single path name, or the result is
            // empty.
            if (!TextUtils.isEmpty(pluginId) && !TextUtils.isEmpty(pageName) && isSingleDirName(pluginId)) {
                String pluginDir = WebPluginUtils.getPluginDir(pluginId);
                WebPluginConfigModel configModel = WebPluginUtils.getConfigModel(pluginDir);
                if (configModel == null || configModel.getPages() == null) {
                    return openUrl;
                }
                WebPluginConfigModel.Pages pageFile = WebPluginUtils.getPageFile(pageName, configModel);
                if (pageFile == null) {
                    return openUrl;
                }
                String file = pageFile.getFile();
                if (TextUtils.isEmpty(file)) {
                    return openUrl;
                }
                openUrl = "file://" + pluginDir + file + "?" + query;
                return openUrl;
            }
            return openUrl;
        } catch (Exception e) {
            return openUrl;
        }
    }

    /**
     * True only for a bare name: "a/b" gives getName "b", which differs, so it is rejected, as are
     * "." and "..", keeping the id to one directory name.
     */
    private static boolean isSingleDirName(String name) {
        return !".".equals(name) && !"..".equals(name) && new File(name).getName().equals(name);
    }

    public static boolean openPluginWithForceUpdate(Context context, String url, WebPluginOpen$OnPluginForceUpdateListener onPluginForceUpdateListener) {
        if (PatchProxy.isSupport(new Object[]{context, url, onPluginForceUpdateListener}, null, changeQuickRedirect, true, 668, new Class[]{Context.class, String.class, WebPluginOpen$OnPluginForceUpdateListener.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url, onPluginForceUpdateListener}, null, changeQuickRedirect, true, 668, new Class[]{Context.class, String.class, WebPluginOpen$OnPluginForceUpdateListener.class}, Boolean.TYPE)).booleanValue();
        }
        Uri uri = Uri.parse(url);
        String pluginId = uri.getQueryParameter("pluginId");
        String downloadUrl = uri.getQueryParameter("downloadUrl");
        // Only a missing or empty downloadUrl returns false; pluginId may be null and is still
        // passed on, and true means downloadPKG was called, not that it succeeded.
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        WebPluginUtils.downloadPKG(context, downloadUrl, pluginId, onPluginForceUpdateListener);
        return true;
    }
}
