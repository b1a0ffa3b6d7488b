package com.baidu.lbs.uilib.websdk.base_web.websdk.model;

import com.meituan.robust.ChangeQuickRedirect;

public class WebPluginModel$WebPluginUpdateBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String md5;
    private String plugin_id;
    private String url;

    public void setPluginId(String str) {
        this.plugin_id = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setMd5(String str) {
        this.md5 = str;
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
