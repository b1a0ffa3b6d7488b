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

    public static String getPluginOpenUrl(String str) {
        String str2 = "";
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 667, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 667, new Class[]{String.class}, String.class);
        }
        try {
            Uri parse = Uri.parse(str);
            String queryParameter = parse.getQueryParameter("pluginId");
            String queryParameter2 = parse.getQueryParameter("pageName");
            String query = parse.getQuery();
            if (!TextUtils.isEmpty(queryParameter) && !TextUtils.isEmpty(queryParameter2) && isSingleDirName(queryParameter)) {
                String pluginDir = WebPluginUtils.getPluginDir(queryParameter);
                WebPluginConfigModel configModel = WebPluginUtils.getConfigModel(pluginDir);
                if (configModel == null || configModel.getPages() == null) {
                    return str2;
                }
                WebPluginConfigModel.Pages pageFile = WebPluginUtils.getPageFile(queryParameter2, configModel);
                if (pageFile == null) {
                    return str2;
                }
                String file = pageFile.getFile();
                if (TextUtils.isEmpty(file)) {
                    return str2;
                }
                str2 = "file://" + pluginDir + file + "?" + query;
                return str2;
            }
            return str2;
        } catch (Exception e) {
            return str2;
        }
    }

    private static boolean isSingleDirName(String name) {
        return !".".equals(name) && !"..".equals(name) && new File(name).getName().equals(name);
    }

    public static boolean openPluginWithForceUpdate(Context context, String str, WebPluginOpen$OnPluginForceUpdateListener onPluginForceUpdateListener) {
        if (PatchProxy.isSupport(new Object[]{context, str, onPluginForceUpdateListener}, null, changeQuickRedirect, true, 668, new Class[]{Context.class, String.class, WebPluginOpen$OnPluginForceUpdateListener.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, str, onPluginForceUpdateListener}, null, changeQuickRedirect, true, 668, new Class[]{Context.class, String.class, WebPluginOpen$OnPluginForceUpdateListener.class}, Boolean.TYPE)).booleanValue();
        }
        Uri parse = Uri.parse(str);
        String queryParameter = parse.getQueryParameter("pluginId");
        String queryParameter2 = parse.getQueryParameter("downloadUrl");
        if (TextUtils.isEmpty(queryParameter2)) {
            return false;
        }
        WebPluginUtils.downloadPKG(context, queryParameter2, queryParameter, onPluginForceUpdateListener);
        return true;
    }
}
