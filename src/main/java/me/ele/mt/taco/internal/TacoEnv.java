/*
 * Holds the server endpoints for each deployment environment, plus one process-wide current
 * selection that starts at RELEASE. Callers read the selected constant through current() and take
 * its HTTP base URL and socket address. Both are passed through HostSwitcher before use.
 */
package me.ele.mt.taco.internal;

import android.text.TextUtils;

import me.ele.foundation.domain.HostSwitcher;

public enum TacoEnv {

    ALPHA("http://hts-push.alpha.corp.example:3800", "cs-push.alpha.corp.example", "4800"),
    BETA("http://hts-push.beta.corp.example:3800", "cs-push.beta.corp.example", "4800"),
    RELEASE("https://hts-push.service.example:443", "cs-push.service.example", "443");

    private static TacoEnv cur = RELEASE;
    private String url;
    private String socketHost;
    private String socketPort;

    TacoEnv(String url, String socketHost, String socketPort) {
        this.url = url;
        this.socketHost = socketHost;
        this.socketPort = socketPort;
    }

    /**
     * Returns true only when the selection changes; for example, RELEASE then BETA gives true, and
     * BETA again gives false.
     */
    public static boolean setEnv(TacoEnv cur) {
        if (TacoEnv.cur == null)
            throw new NullPointerException();
        boolean unchanged = TacoEnv.cur == cur;
        TacoEnv.cur = cur;
        return !unchanged;
    }

    public static TacoEnv current() {
        return cur;
    }

    public String getUrl() {
        return HostSwitcher.adjustUrl(url);
    }

    /**
     * Mutates the enum constant itself, so every user of that environment sees the new URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getSocketAddr() {
        return HostSwitcher.adjustHost(socketHost) + ":" + socketPort;
    }

    /**
     * Accepts only host:port with a numeric port. For example, "h:0443" stores host "h" and port
     * "443", while anything else leaves both fields as they were.
     */
    public void setSocketAddr(String socketAddr) {
        if (!TextUtils.isEmpty(socketAddr)) {
            String[] split = socketAddr.split(":");
            if (split.length == 2) {
                try {
                    String port = String.valueOf(Integer.valueOf(split[1]));
                    String host = split[0];
                    socketPort = port;
                    socketHost = host;
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
    }
}
