/*
 * Carries a full plugin update list with one md5 for the whole list, which WebPluginManager
 * compares against the stored value to decide whether to start downloads.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class WebPluginModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String md5 ;
    private List<WebPluginModel$WebPluginUpdateBean> plugin_list;

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return this.md5;
    }

    public List<WebPluginModel$WebPluginUpdateBean> getPluginList() {
        return this.plugin_list;
    }

    public void setPluginList(List<WebPluginModel$WebPluginUpdateBean> list) {
        this.plugin_list = list;
    }
}
