/*
 * Holds the WMUss, WMPtoken, per-popId WMStokens, PassAccount session, custom argument list and
 * captcha bitmap in memory fields. Each setter also commits its value to one private
 * SharedPreferences file. Getters return the memory copy and fall back to the preferences when it
 * is empty, so values survive a process restart. One instance exists per process and shares a
 * static preferences handle. getInstance must get a non-null Context at least once before any
 * getter or setter; otherwise checkSharedPreferences throws IllegalStateException.
 */
package com.valravel.ebai.login.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valravel.ebai.login.model.CustomArgModel;
import com.valravel.ebai.login.model.PassAccount;
import com.valravel.ebai.login.utils.PassUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PassCache {

    private Bitmap mChaptcha;
    private String mWMUss;
    private String mWMPToken;
    private Map<String, String> mWMSTokens;
    private PassAccount mSession;
    private List<CustomArgModel> mCustomArgs;

    private static final String CAPTCHA = "captcha";
    private static final String WMUSS = "wmuss";
    private static final String SESSION = "session";
    private static final String WMPTOKEN = "wmpotken";
    private static final String WMSTOKEN = "wmsotken";
    private static final String CUSTOM_ARGS = "custom_args";

    /**
     * Static and set only once, so the first non-null Context passed in decides which preferences
     * file the single instance uses for the rest of the process.
     */
    private static SharedPreferences mSharedPreferences;

    private PassCache() {}

    /**
     * The JVM creates the instance on the first call, when the holder class is initialized; later
     * calls return the same object whatever Context they pass.
     */
    public static PassCache getInstance(Context context) {
        initSharedPreferences(context);
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PassCache INSTANCE = new PassCache();
    }

    /**
     * A null context returns without opening anything, so if no call ever passes a real Context,
     * every accessor keeps throwing IllegalStateException.
     */
    public static void initSharedPreferences(Context context) {
        if (context == null) return;
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("pass_cache", Context.MODE_PRIVATE);
        }
    }

    public void checkSharedPreferences() {
        if (mSharedPreferences == null) {
            throw new IllegalStateException("SharedPreferences have not been initialized");
        }
    }

    /**
     * The bitmap is serialized to a string with PassUtils.bitmap2String before storing; a null
     * bitmap writes a null string for the key.
     */
    public void setChaptcha(Bitmap captcha) {
        checkSharedPreferences();
        mChaptcha = captcha;
        if (mChaptcha != null) {
            mSharedPreferences.edit().putString(CAPTCHA, PassUtils.bitmap2String(mChaptcha)).commit();
        } else {
            mSharedPreferences.edit().putString(CAPTCHA, null).commit();
        }
    }

    public String getWMUss() {
        checkSharedPreferences();
        // Any empty value triggers a preference read, including null or the "" written on logout,
        // so a logged-out state is re-read on every call.
        if (TextUtils.isEmpty(mWMUss)) {
            mWMUss = mSharedPreferences.getString(WMUSS, "");
        }
        return mWMUss;
    }

    public void setWMUss(String wmUss) {
        checkSharedPreferences();
        mWMUss = wmUss;
        if (!TextUtils.isEmpty(mWMUss)) {
            mSharedPreferences.edit().putString(WMUSS, mWMUss).commit();
        } else {
            // Null and empty input are both persisted as "", so getWMUss returns "" rather than
            // null after a reset.
            mSharedPreferences.edit().putString(WMUSS, "").commit();
        }
    }

    public void setWMPtoken(String wmPToken) {
        checkSharedPreferences();
        mWMPToken = wmPToken;
        if (!TextUtils.isEmpty(mWMPToken)) {
            mSharedPreferences.edit().putString(WMPTOKEN, mWMPToken).commit();
        } else {
            mSharedPreferences.edit().putString(WMPTOKEN, "").commit();
        }
    }

    public String getWMPtoken() {
        checkSharedPreferences();
        if (TextUtils.isEmpty(mWMPToken)) {
            mWMPToken = mSharedPreferences.getString(WMPTOKEN, "");
        }
        return mWMPToken;
    }

    /**
     * Each token is stored under the WMSTOKEN prefix joined to popId, so popId "7" uses WMSTOKEN +
     * "7". An empty token is ignored, which leaves any earlier token for that popId unchanged.
     */
    public void setWMStoken(String popId, String wmStoken) {
        checkSharedPreferences();
        if (mWMSTokens == null) {
            mWMSTokens = new HashMap<String, String>();
        }
        if (!TextUtils.isEmpty(wmStoken)) {
            mWMSTokens.put(WMSTOKEN + popId, wmStoken);
            mSharedPreferences.edit().putString(WMSTOKEN + popId, wmStoken).commit();
        }
    }

    public String getWMStoken(String popId) {
        checkSharedPreferences();
        String wmStoken = "";
        // A fresh map skips the lookup and goes straight to preferences.
        if (mWMSTokens == null) {
            mWMSTokens = new HashMap<String, String>();
        } else {
            wmStoken = mWMSTokens.get(WMSTOKEN + popId);
        }
        // On a miss the preference value is cached, even when it is "", so the map ends up holding
        // an entry for every popId that was asked for.
        if (TextUtils.isEmpty(wmStoken)) {
            wmStoken = mSharedPreferences.getString(WMSTOKEN + popId, "");
            mWMSTokens.put(WMSTOKEN + popId, wmStoken);
        }
        return wmStoken;
    }

    public PassAccount getSession() {
        checkSharedPreferences();
        // Loaded lazily once; while the session stays null, every call parses the stored JSON
        // again.
        if (mSession == null)
            mSession = PassAccount.fromJSON(mSharedPreferences.getString(SESSION, null));
        return mSession;
    }

    /**
     * The setters first reset each memory field and write empty values. The captcha is recycled
     * before its field is nulled. The final clear() then removes every key, including the
     * per-popId token keys, which clearWMSToken only drops from memory. It uses apply, so this
     * last write is asynchronous, unlike the commits before it.
     */
    public void clearCache() {
        checkSharedPreferences();
        setWMUss("");
        setSession(null);
        setCustomArgs(null);
        setWMPtoken("");
        clearWMSToken();
        if (mChaptcha != null) {
            // A failure while recycling is swallowed so that the rest of the reset still runs.
            try {
                mChaptcha.recycle();
            } catch (Exception e) {
                // Nothing to do...
            }
            setChaptcha(null);
        }
        mSharedPreferences.edit().clear().apply();
    }

    private void clearWMSToken() {
        if (mWMSTokens != null) {
            mWMSTokens.clear();
        }
    }

    public void setSession(PassAccount session) {
        checkSharedPreferences();
        mSession = session;
        if (mSession != null) {
            mSharedPreferences.edit().putString(SESSION, mSession.toJSON()).commit();
        } else {
            mSharedPreferences.edit().putString(SESSION, null).commit();
        }
    }

    public void setCustomArgs(List<CustomArgModel> arg){
        checkSharedPreferences();
        this.mCustomArgs = arg;
        // A null list is persisted as "" rather than as JSON.
        if (mCustomArgs != null) {
            mSharedPreferences.edit().putString(CUSTOM_ARGS, new Gson().toJson(mCustomArgs)).commit();
        } else {
            mSharedPreferences.edit().putString(CUSTOM_ARGS, "").commit();
        }
    }

    public List<CustomArgModel> getCustomArgs(){
        checkSharedPreferences();
        if(mCustomArgs == null){
            String customArgs = mSharedPreferences.getString(CUSTOM_ARGS, "");
            Gson gson = new Gson();
            // Gson gives null for an empty string, so the field stays null and the next call reads
            // the preferences again.
            mCustomArgs = gson.fromJson(customArgs, new TypeToken<List<CustomArgModel>>(){}.getType());
        }
        return mCustomArgs;
    }
}
