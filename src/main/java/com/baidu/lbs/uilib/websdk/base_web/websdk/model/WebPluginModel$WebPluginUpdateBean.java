/*
 * Holds one plugin's update entry: its id, the download url and the md5 that WebPluginUpdateTask
 * stores for that plugin once its download succeeds.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.model;

import com.meituan.robust.ChangeQuickRedirect;

public class WebPluginModel$WebPluginUpdateBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String md5;
    private String plugin_id;
    private String url;

    /**
     * The plugin id is the key WebPluginManager uses to drop repeated entries within one list.
     */
    public void setPluginId(String pluginId) {
        this.plugin_id = pluginId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPluginId() {
        return this.plugin_id;
    }

    public String getUrl() {
        return this.url;
    }

    public String getMd5() {
        return this.md5;
    }
}
