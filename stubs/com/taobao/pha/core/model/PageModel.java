// Stand-in for the PHA web-app container (a container, not rebuilt): one page of a web app.
package com.taobao.pha.core.model;

public class PageModel {
    public String _type;
    public String url;
    public boolean enableSoftPullRefresh;
    public boolean enableHardPullRefresh;

    public String getUrl() {
        return url;
    }

    public boolean isEnableSoftPullRefresh() {
        return enableSoftPullRefresh;
    }

    public boolean isEnableHardPullRefresh() {
        return enableHardPullRefresh;
    }
}
