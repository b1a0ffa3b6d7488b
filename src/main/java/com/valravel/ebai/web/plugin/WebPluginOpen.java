/*
 * Turns an app URI into a local file URL for a downloaded plugin page, or starts a forced package
 * download when one is asked for.
 */
package com.valravel.ebai.web.plugin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valravel.ebai.web.model.WebPluginConfigModel;
import com.valravel.ebai.web.utils.WebPluginUtils;

public class WebPluginOpen {

    public interface OnPluginForceUpdateListener {
        void onUpdateSuccess();
        void onUpdateFailure();
    }

    public static String getPluginOpenUrl(String uri) {
        String appLocalUrl = "";
        try {
            Uri appURI = Uri.parse(uri);
            String pluginId = appURI.getQueryParameter("pluginId");
            String pageName = appURI.getQueryParameter("pageName");
            String param = appURI.getQuery();
            if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(pageName)) {
                return appLocalUrl;
            }

            String fileDir = WebPluginUtils.getPluginDir(pluginId);
            WebPluginConfigModel model = WebPluginUtils.getConfigModel(fileDir);
            if (model == null || model.getPages() == null) {
                return appLocalUrl;
            }

            WebPluginConfigModel.Pages pages = WebPluginUtils.getPageFile(pageName, model);
            if (pages == null) {
                return appLocalUrl;
            }

            String file = pages.getFile();
            if (TextUtils.isEmpty(file)) {
                return appLocalUrl;
            }

            // fileDir and file are joined directly, with no separator added between them.
            appLocalUrl = "file://" + fileDir + file + "?" + param;
        } catch (Exception e) {
        }

        return appLocalUrl;
    }

    /**
     * Returns false when downloadUrl is absent; true only means downloadPKG was called, with the
     * listener and a pluginId that may be null.
     */
    public static boolean openPluginWithForceUpdate(Context context, String uri, OnPluginForceUpdateListener listener) {
        Uri appURI = Uri.parse(uri);
        String pluginId = appURI.getQueryParameter("pluginId");
        String downloadUrl = appURI.getQueryParameter("downloadUrl");
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }

        WebPluginUtils.downloadPKG(context, downloadUrl, pluginId, listener);
        return true;
    }
}
