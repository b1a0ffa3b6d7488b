/*
 * Process-wide singleton that passes each AppDelegate call to an optional delegate. With no
 * delegate set it falls back to fixed behaviour: debug mode on, a fixed version string, logging to
 * Android's Log under one tag, and stage reports dropped.
 */
package com.lorrezo.dynamic.mistx;

import android.util.Log;

public class AppAdapter implements AppDelegate{
    public static final int LOG_DEBUG = 0;
    public static final int LOG_INFO = 1;
    public static final int LOG_WARN = 2;
    public static final int LOG_ERROR = 3;

    /**
     * Double-checked locking: the volatile field lets the unlocked check return an existing
     * instance, and the recheck under sLock keeps two racing threads from each constructing one.
     */
    public static AppAdapter instance(){
        if(sInstance == null){
            synchronized (sLock){
                if(sInstance == null){
                    sInstance = new AppAdapter();
                }
            }
        }
        return sInstance;
    }

    public void setDelegate(AppDelegate delegate){
        this.delegate = delegate;
    }

    private static volatile AppAdapter sInstance;
    private static final Object sLock = new Object();
    private AppDelegate delegate;

    @Override
    public boolean isDebug() {
        return this.delegate == null || this.delegate.isDebug();
    }

    @Override
    public String getVersionString() {
        return this.delegate != null ? this.delegate.getVersionString() : "0.0.1";
    }

    @Override
    public void printLog(int level, String msg, Throwable e) {
        if(this.delegate != null){
            delegate.printLog(level, msg, e);
        }else{
            // Only the error branch passes the throwable to Log; LOG_DEBUG and any unrecognised
            // level fall to default and print as debug.
            switch (level){
                case LOG_ERROR:{
                    Log.e("MIST-SDK-CORE", msg, e);
                    break;
                }
                case LOG_INFO: {
                    Log.i("MIST-SDK-CORE", msg);
                    break;
                }
                case LOG_WARN:{
                    Log.w("MIST-SDK-CORE", msg);
                    break;
                }
                default:{
                    Log.d("MIST-SDK-CORE", msg);
                }
            }
        }
    }

    @Override
    public String readConfig(String key) {
        String val = null;
        if(this.delegate != null){
            val = delegate.readConfig(key);
        }
        // If there is no delegate, or the delegate returns null, this key reads as "true"; every
        // other key stays null in that case.
        if("FunctionRegistrySharedInstance".equals(key) && val == null){
            val = "true";
        }
        return val;
    }

    @Override
    public void reportAppStage(MistItemApi item, String stage, long timestamp) {
        if(this.delegate != null){
            this.delegate.reportAppStage(item, stage, timestamp);
        }
    }
}
