/*
 * Keeps login tokens in one shared instance, each mirrored between memory and a private
 * SharedPreferences file named "pass_cache". The static preferences handle is set by the first
 * getInstance call given a non-null Context, and every public method checks it first, throwing
 * IllegalStateException before then. Getters read storage only when the in-memory value is empty,
 * while setters update both and write synchronously with commit.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PassCache {
    private String wmUss;
    private String wmPtoken;
    private Map<String, String> sTokens;
    private final static String captchaKey = "captcha";
    private final static String wmUssKey = "wmuss";
    private final static String wmPtokenKey = "wmpotken";
    private final static String wmSTokenKey = "wmsotken";
    /**
     * Set once and never replaced, so later Contexts do not change which file is used.
     */
    private static SharedPreferences sharedPreferences;

    private static class SingletonHolder {
        private final static PassCache instance = new PassCache();
    }

    private PassCache() {

    }

    public static PassCache getInstance(Context context) {
        initSharedPreferences(context);
        return SingletonHolder.instance;
    }

    public static void initSharedPreferences(Context context) {
        if (context == null) {
            return;
        }
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("pass_cache", Context.MODE_PRIVATE);
        }
    }

    public void checkSharedPreferences() {
        if (sharedPreferences == null) {
            throw new IllegalStateException("SharedPreferences have not been initialized");
        }
    }

    public String getWMUss() {
        checkSharedPreferences();
        // An empty field counts as not loaded, so an empty value is re-read from storage on each
        // call.
        if (TextUtils.isEmpty(wmUss)) {
            wmUss = sharedPreferences.getString(wmUssKey, "");
        }
        return wmUss;
    }

    public void setWMUss(String wmUss) {
        checkSharedPreferences();
        this.wmUss = wmUss;
        if (!TextUtils.isEmpty(this.wmUss)) {
            sharedPreferences.edit().putString(wmUssKey, this.wmUss).commit();
        } else {
            sharedPreferences.edit().putString(wmUssKey, "").commit();
        }
    }

    public void setWMPtoken(String wmPtoken) {
        checkSharedPreferences();
        this.wmPtoken = wmPtoken;
        if (!TextUtils.isEmpty(this.wmPtoken)) {
            sharedPreferences.edit().putString(wmPtokenKey, this.wmPtoken).commit();
        } else {
            sharedPreferences.edit().putString(wmPtokenKey, "").commit();
        }
    }

    public String getWMPtoken() {
        checkSharedPreferences();
        if (TextUtils.isEmpty(wmPtoken)) {
            wmPtoken = sharedPreferences.getString(wmPtokenKey, "");
        }
        return wmPtoken;
    }

    public void setWMStoken(String sSuffix, String sToken) {
        checkSharedPreferences();
        if (sTokens == null) {
            sTokens = new HashMap<>();
        }
        // Empty tokens are ignored, so a stored token can only be removed by clearCache. Keys are
        // the prefix plus the suffix, e.g. suffix "a" is stored under "wmsotkena".
        if (!TextUtils.isEmpty(sToken)) {
            sTokens.put(wmSTokenKey + sSuffix, sToken);
            sharedPreferences.edit().putString(wmSTokenKey + sSuffix, sToken).commit();
        }
    }

    public String getWMStoken(String sSuffix) {
        checkSharedPreferences();
        // A missing entry gives null, which isEmpty treats as empty, so storage is read and its
        // result is cached even when empty.
        String sToken = sTokens == null ? "" : sTokens.get(wmSTokenKey + sSuffix);
        if (TextUtils.isEmpty(sToken)) {
            sToken = sharedPreferences.getString(wmSTokenKey + sSuffix, "");
            if (sTokens == null) {
                sTokens = new HashMap<>();
            }
            sTokens.put(wmSTokenKey + sSuffix, sToken);
        }
        return sToken;
    }

    public void clearCache() {
        checkSharedPreferences();
        // The setters reset the in-memory fields, which the getters would otherwise keep
        // returning. The final clear then removes every key asynchronously via apply.
        setWMUss("");
        setWMPtoken("");
        clearSTokens();
        sharedPreferences.edit().clear().apply();
    }

    private void clearSTokens() {
        if (sTokens != null) {
            sTokens.clear();
        }
    }
}
