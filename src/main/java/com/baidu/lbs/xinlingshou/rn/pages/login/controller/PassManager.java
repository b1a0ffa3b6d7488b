/*
 * Forwards each login token operation to the PassCache singleton and supplies the Context that
 * PassCache needs to open its storage. The Context comes from init if it was called, otherwise
 * from AppUtils.getApplicationContext on first use. Every public method resolves it through
 * ensureContext before delegating.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login.controller;

import android.content.Context;
import android.text.TextUtils;

import com.valravel.ebai.util.AppUtils;

public class PassManager {
    private Context context;

    private static class SingletonHolder {
        private final static PassManager instance = new PassManager();
    }

    private PassManager() {

    }

    public static PassManager getInstance() {
        return SingletonHolder.instance;
    }

    public synchronized void init(Context context) {
        this.context = context;
    }

    /**
     * Logged in means a non-empty stored uss value; the other tokens are not checked.
     */
    public boolean isLogin() {
        ensureContext();
        return !TextUtils.isEmpty(PassCache.getInstance(context).getWMUss());
    }

    public String getWMUss() {
        ensureContext();
        return PassCache.getInstance(context).getWMUss();
    }

    public void setWMUss(String wmUss) {
        ensureContext();
        PassCache.getInstance(context).setWMUss(wmUss);
    }

    public void setWMPtoken(String wmPtoken) {
        ensureContext();
        PassCache.getInstance(context).setWMPtoken(wmPtoken);
    }

    public String getWMPtoken() {
        ensureContext();
        return PassCache.getInstance(context).getWMPtoken();
    }

    public void setWMStoken(String sSuffix, String sToken) {
        ensureContext();
        PassCache.getInstance(context).setWMStoken(sSuffix, sToken);
    }

    public void clearCache() {
        ensureContext();
        PassCache.getInstance(context).clearCache();
    }

    /**
     * If the application context is also null, PassCache receives null and throws
     * IllegalStateException unless its storage was opened earlier.
     */
    private void ensureContext() {
        if (context == null) {
            context = AppUtils.getApplicationContext();
        }
    }

    public String getSToken(String suffix) {
        ensureContext();
        return PassCache.getInstance(context).getWMStoken(suffix);
    }
}
