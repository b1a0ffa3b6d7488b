/*
 * Process-wide entry point that routes every login-state read and write to PassCache, using the
 * Context of the PassConfiguration given to init. init must run first: every other public method
 * calls checkConfiguration and throws IllegalStateException until it has. Each delegation calls
 * PassCache.getInstance again, which opens the preferences on first use, so the cache needs no
 * separate setup.
 */
package com.valravel.ebai.login.controller;

import android.text.TextUtils;

import com.valravel.ebai.login.model.CustomArgModel;
import com.valravel.ebai.login.model.PassAccount;

import java.util.List;

public class PassManager {

    private PassConfiguration mPassConfiguration;

    private PassManager() {

    }

    /**
     * The holder class is initialized on the first call, which creates the single instance once.
     */
    public static PassManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {

        private static final PassManager INSTANCE = new PassManager();
    }

    /**
     * A later call replaces the stored configuration, but PassCache keeps the preferences it
     * opened with the first non-null Context.
     */
    public synchronized void init(PassConfiguration configuration) {

        if (configuration == null) {
            throw new IllegalArgumentException(this.getClass().getSimpleName() + " initialized failed: PassConfiguration can't be null");
        }
        mPassConfiguration = configuration;
    }

    public PassConfiguration getConfiguration() {
        checkConfiguration();
        return mPassConfiguration;
    }

    public boolean isLogin() {
        checkConfiguration();
        // Being logged in means only that a non-empty WMUss is stored, so after clearCache or
        // setWMUss("") this returns false.
        return !TextUtils.isEmpty(PassCache.getInstance(mPassConfiguration.getContext()).getWMUss());
    }

    public String getWMUss() {
        checkConfiguration();
        return PassCache.getInstance(mPassConfiguration.getContext()).getWMUss();
    }

    public void setWMUss(String wmUss) {
        checkConfiguration();
        PassCache.getInstance(mPassConfiguration.getContext()).setWMUss(wmUss);
    }

    public void setWMPtoken(String wmPToken) {
        checkConfiguration();
        PassCache.getInstance(mPassConfiguration.getContext()).setWMPtoken(wmPToken);
    }

    public String getWMPtoken() {
        checkConfiguration();
        return PassCache.getInstance(mPassConfiguration.getContext()).getWMPtoken();
    }

    public void setWMStoken(String popId, String stoken) {
        checkConfiguration();
        PassCache.getInstance(mPassConfiguration.getContext()).setWMStoken(popId, stoken);
    }

    public void setSession(PassAccount session) {
        checkConfiguration();
        PassCache.getInstance(mPassConfiguration.getContext()).setSession(session);
    }

    public PassAccount getSession() {
        checkConfiguration();
        return PassCache.getInstance(mPassConfiguration.getContext()).getSession();
    }

    public List<CustomArgModel> getCustomArgs() {
        checkConfiguration();
        return PassCache.getInstance(mPassConfiguration.getContext()).getCustomArgs();
    }

    public void setCustomArgs(List<CustomArgModel> customArgs) {
        checkConfiguration();
        PassCache.getInstance(mPassConfiguration.getContext()).setCustomArgs(customArgs);
    }

    /**
     * Resets the session, every token, the custom arguments and the captcha, then wipes the whole
     * preferences file.
     */
    public void clearCache() {
        checkConfiguration();
        PassCache.getInstance(mPassConfiguration.getContext()).clearCache();
    }

    private void checkConfiguration() {
        if (mPassConfiguration == null) {
            throw new IllegalStateException(this.getClass().getSimpleName() + " have not been initialized");
        }
    }

    /**
     * Returns "" rather than null when no token was stored for the popId, because the cache reads
     * with a "" default.
     */
    public String getSToken(String popId) {
        checkConfiguration();
        return PassCache.getInstance(mPassConfiguration.getContext()).getWMStoken(popId);
    }
}
