// Stands in for the WM pass sign-in kit's PassManager: holds the signed-in session's tokens and the sign-in service.
package com.baidu.waimai.pass;

import java.util.HashMap;
import java.util.Map;

public class PassManager {
    private static final PassManager INSTANCE = new PassManager();
    private final PassService service = new PassService(this);
    private final Map<String, String> sTokens = new HashMap<>();
    private String wmUss;
    private String wmPtoken;

    public static PassManager getInstance() {
        return INSTANCE;
    }

    public PassService getService() {
        return service;
    }

    public synchronized String getWMUss() {
        return wmUss;
    }

    public synchronized String getWMPtoken() {
        return wmPtoken;
    }

    /** The session token for one product line (popId), or null when not signed in to it. */
    public synchronized String getSToken(String popId) {
        return sTokens.get(popId);
    }

    synchronized void setSession(String wmUss, String wmPtoken) {
        this.wmUss = wmUss;
        this.wmPtoken = wmPtoken;
    }

    synchronized void setSToken(String popId, String sToken) {
        sTokens.put(popId, sToken);
    }

    /** Forgets the session and its tokens. */
    public synchronized void clearCache() {
        wmUss = null;
        wmPtoken = null;
        sTokens.clear();
    }
}
