/*
 * Callback for the download run by openPluginWithForceUpdate, reporting success or failure.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.plugin;

public interface WebPluginOpen$OnPluginForceUpdateListener {
    void onUpdateFailure();

    void onUpdateSuccess();
}
