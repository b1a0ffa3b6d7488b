/*
 * Background task that runs a forced debug update for one plugin and then posts the outcome to the
 * main thread. Success posts WebPluginUtils$1$1 and failure posts WebPluginUtils$1$2, and each of
 * them reads this object's listener.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginOpen$OnPluginForceUpdateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebPluginUtils$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WebPluginOpen$OnPluginForceUpdateListener listener;
    final String pluginId;
    final String url;

    WebPluginUtils$1(String pluginId, String url, WebPluginOpen$OnPluginForceUpdateListener listener) {
        this.pluginId = pluginId;
        this.url = url;
        this.listener = listener;
    }

    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 673, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 673, new Class[0], Void.TYPE);
        } else if (WebPluginUtils.debugUpdatePlugin(this.pluginId, this.url)) {
            new Handler(Looper.getMainLooper()).post(new WebPluginUtils$1$1(this));
        } else {
            new Handler(Looper.getMainLooper()).post(new WebPluginUtils$1$2(this));
        }
    }
}
