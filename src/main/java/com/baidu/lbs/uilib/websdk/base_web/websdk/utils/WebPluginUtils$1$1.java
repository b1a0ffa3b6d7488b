/*
 * Main-thread callback posted after a successful debug plugin update; it tells the outer task's
 * listener about the success and does nothing when that listener is null.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebPluginUtils$1$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WebPluginUtils$1 outer;

    WebPluginUtils$1$1(WebPluginUtils$1 outer) {
        this.outer = outer;
    }

    public void run() {
        // A loaded Robust patch that supports this method replaces the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 672, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 672, new Class[0], Void.TYPE);
        } else if (this.outer.listener != null) {
            this.outer.listener.onUpdateSuccess();
        }
    }
}
