package me.ele.eriskconfig;

/**
 * Where the app config is fetched from. The server address is a setting (system property
 * "eriskconfig.host"), by default a server on this machine.
 */
public enum EndPoint {
    PRODUCTION("production"),
    TEST("test");

    private final String path;

    EndPoint(String path) {
        this.path = path;
    }

    public String getUrl(String appId, String appVersion) {
        String host = System.getProperty("eriskconfig.host", "http://localhost:8080");
        return host + "/eriskconfig/" + path + "/" + appId + "?appVersion=" + appVersion;
    }
}
