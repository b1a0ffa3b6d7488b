package me.ele.im.base.entity;

/**
 * Where a card or member links to for one app role (10 user app, 20/21 rider apps, 30/31 merchant
 * apps, 40 other), read from the "urlDispatchModels" JSON.
 */
public class MsgTargetUrl2 implements java.io.Serializable {
    private int role;
    private String url;
    private String appName;

    public MsgTargetUrl2() {
    }

    public MsgTargetUrl2(int role, String url) {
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
