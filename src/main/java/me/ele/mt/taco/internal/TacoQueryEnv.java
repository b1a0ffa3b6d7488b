/*
 * Mirrors TacoEnv for the query service: the ALPHA and BETA URLs use a different port from
 * TacoEnv, and RELEASE is identical. It keeps its own current selection, so switching TacoEnv does
 * not switch this one.
 */
package me.ele.mt.taco.internal;

import android.text.TextUtils;

import me.ele.foundation.domain.HostSwitcher;

public enum TacoQueryEnv {

    ALPHA("http://hts-push.alpha.corp.example:3801", "cs-push.alpha.corp.example", "4800"),
    BETA("http://hts-push.beta.corp.example:3801", "cs-push.beta.corp.example", "4800"),
    RELEASE("https://hts-push.service.example:443", "cs-push.service.example", "443");

    private static TacoQueryEnv cur = RELEASE;
    private String url;
    private String socketHost;
    private String socketPort;

    TacoQueryEnv(String url, String socketHost, String socketPort) {
        this.url = url;
        this.socketHost = socketHost;
        this.socketPort = socketPort;
    }

    /**
     * Reports whether the selection changed, comparing the old static value with the argument by
     * identity.
     */
    public static boolean setEnv(TacoQueryEnv cur) {
        if (TacoQueryEnv.cur == null)
            throw new NullPointerException();
        boolean unchanged = TacoQueryEnv.cur == cur;
        TacoQueryEnv.cur = cur;
        return !unchanged;
    }

    public static TacoQueryEnv current() {
        return cur;
    }

    public String getUrl() {
        return HostSwitcher.adjustUrl(url);
    }

    /**
     * Changes the constant shared by the whole process, so later getUrl calls on it use the new
     * base.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getSocketAddr() {
        return HostSwitcher.adjustHost(socketHost) + ":" + socketPort;
    }

    /**
     * Both fields change together, and only after the port parses; a missing port, extra colon or
     * non-numeric port is ignored.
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
