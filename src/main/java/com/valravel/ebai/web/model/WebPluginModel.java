/*
 * Holds an update manifest: one md5 for the whole plugin set plus one entry per plugin with its
 * id, download URL and md5, which the manager reads to decide whether and what to download.
 */
package com.valravel.ebai.web.model;

import java.util.List;

public class WebPluginModel {
    /**
     * The manager compares this against the stored overall md5, and an equal value skips the whole
     * update.
     */
    private String md5;
    private List<WebPluginUpdateBean> plugin_list;

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    public String getMd5() {
        return md5;
    }

    public List<WebPluginUpdateBean> getPluginList() {
        return plugin_list;
    }

    public void setPluginList(List<WebPluginUpdateBean> plugin_list) {
        this.plugin_list = plugin_list;
    }

    /**
     * Plugin ids act as map keys in the manager, so a repeated id is downloaded once.
     */
    public static class WebPluginUpdateBean {
        private String plugin_id;
        private String url;
        private String md5;

        public void setPluginId(String plugin_id) {
            this.plugin_id = plugin_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }


        public String getPluginId() {
            return plugin_id;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }
}
