/*
 * Per-plugin state in WebPluginManager; DOWNLOADING also marks a failed download, which keeps the
 * list md5 from being saved.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.plugin;

import com.meituan.robust.ChangeQuickRedirect;

public enum WebPluginUpdateState {
    DOWNLOADING(0),
    DOWNLOADED(1);
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public int value;

    private WebPluginUpdateState(int value) {
        this.value = value;
    }
}
