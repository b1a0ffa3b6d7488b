/*
 * Wraps one private SharedPreferences file as a process-wide singleton that reads and writes int,
 * long, boolean and String values. Callers get the instance with getInstance and must call init
 * with a Context before use. Every getter and putter then goes through getPreferences, which
 * returns the cached handle or null. When no handle is available, putters return false and getters
 * return a fixed fallback without touching storage. Writes use apply, so they show up in memory at
 * once and reach disk in the background.
 */
package com.alibaba.wukong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class PrefsTools {
    /**
     * Name of the preferences file: every read and write targets this one file in MODE_PRIVATE.
     */
    private static final String WK_SP_NAME = "default_wk_sp";

    private static PrefsTools sInstance;

    /**
     * Kept so getPreferences can still open the file if mSharedPrefs is unset.
     */
    private Context mContext;
    private SharedPreferences mSharedPrefs = null;

    private PrefsTools(){
    }

    /**
     * Synchronized so two threads racing on first use cannot create two instances. The instance
     * starts with no Context until init runs.
     */
    public static synchronized PrefsTools getInstance(){
        if (sInstance == null) {
            sInstance = new PrefsTools();
        }
        
        return sInstance;
    }

    /**
     * Must run before any get or put. Calling it again replaces both the stored Context and the
     * preferences handle.
     */
    public void init(Context context){
        mContext = context;
        mSharedPrefs = context.getSharedPreferences(WK_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the handle cached by init. With neither a handle nor a Context it yields null, which
     * every caller treats as storage being unavailable.
     */
    private SharedPreferences getPreferences(){
        if (mSharedPrefs != null){
            return mSharedPrefs;
        }

        if (null == mContext){
            return null;
        }
        mSharedPrefs = mContext.getSharedPreferences(WK_SP_NAME,Context.MODE_PRIVATE);
        return null;
    }

    public int getInt(String key, int def) {
        SharedPreferences sp = getPreferences();

        if (null == sp) {
            return 0;
        }
        
        return sp.getInt(key, def);
    }

    public boolean putInt(String key, int val) {
        SharedPreferences prefs = getPreferences();
        
        if (null == prefs) {
            return false;
        }
        
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
        
        return true;
    }

    public long getLong(String key, long def) {
        SharedPreferences sp = getPreferences();

        if (null == sp) {
            return 0;
        }
        
        return sp.getLong(key, def);
    }

    public boolean putLong(String key, long val) {
        SharedPreferences prefs = getPreferences();
        
        if (null == prefs) {
            return false;
        }
        
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.apply();
        
        return true;
    }
    
    /**
     * Writes all entries through one Editor and one apply, so they are committed together. A null
     * or empty map writes nothing but still returns true.
     */
    public boolean putLong(Map<String, Long> vals) {
        SharedPreferences prefs = getPreferences();
        
        if (null == prefs) {
            return false;
        }
        
        if (null != vals && !vals.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            
            for (Map.Entry<String, Long> val : vals.entrySet()) {
                // Skips null entries so one bad entry does not stop the rest of the batch.
                if (null == val) {
                    continue;
                }
                
                editor.putLong(val.getKey(), Utils.longValue(val.getValue()));
            }
            
            editor.apply();
        }
        
        return true;
    }
    
    public boolean getBoolean(String key, boolean def) {
        SharedPreferences sp = getPreferences();

        if (null == sp) {
            return false;
        }
        
        return sp.getBoolean(key, def);
    }

    public boolean putBoolean(String key, boolean val) {
        SharedPreferences prefs = getPreferences();

        if (null == prefs) {
            return false;
        }
        
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        editor.apply();
        
        return true;
    }

    public String getString(String key, String def) {
        SharedPreferences sp = getPreferences();

        if (null == sp) {
            return "";
        }
        
        return sp.getString(key, def);
    }

    public boolean putString(String key, String val) {
        SharedPreferences prefs = getPreferences();

        if (null == prefs) {
            return false;
        }

        // A null or empty key is ignored but still reported as success, so callers cannot tell a
        // skipped write from a stored one.
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.apply();
        
        return true;
    }
    
    public boolean putString(Map<String, String> vals) {
        SharedPreferences prefs = getPreferences();

        if (null == prefs) {
            return false;
        }

        // As in the long variant, the whole map is written in one batch. Entries with a null or
        // empty key are dropped, while a null value is passed straight to putString.
        if (null != vals && !vals.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();

            for (Map.Entry<String, String> val : vals.entrySet()) {
                if (null == val || TextUtils.isEmpty(val.getKey())) {
                    continue;
                }
                
                editor.putString(val.getKey(), val.getValue());
            }
            
            editor.apply();
        }
        
        return true;
    }
}
