package me.ele.im.uikit.message.model;

/**
 * Where a card links to for one app role (10 user app, 20/21 rider apps, 30/31 merchant apps,
 * 40 other), optionally for one app by name.
 */
public class MsgTargetUrl {
    private int role;
    private String url;
    private String appName;

    public MsgTargetUrl() {
    }

    public MsgTargetUrl(int role, String url) {
        this.role = role;
        this.url = url;
    }

    public int getRole() {
        return role;
    }

    public String getUrl() {
        return url;
    }

    public String getAppName() {
        return appName;
    }
}
