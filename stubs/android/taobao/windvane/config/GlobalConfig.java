// Stand-in for the web-view bridge kit (windvane): the app's details that pages may ask for.
package android.taobao.windvane.config;

import android.app.Application;

public class GlobalConfig {
    public static String zType = "";
    public static EnvEnum env = EnvEnum.ONLINE;
    public static Application context;

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private String appTag;
    private String appVersion;
    private String appKey;
    private String ttid;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }
}
