/*
 * Produces the "aid=" string followed by the Android ID for log building, computes it at most once
 * under a class lock, and returns the cached value after that.
 */
package com.ralrolia.android.ltracker.logtools.validate.logbuilder;

import android.content.Context;

import com.ralrolia.android.ltracker.utils.LTrackerUtils;

public class Reserve5Helper {
    private static String reserveDefault = "";
    private static String cachedReserve = "";
    private static boolean reserveLoaded = false;
    Reserve5Helper(){

    }

    /**
     * Before the first load, a null context returns the initial empty string. The inner check lets
     * a thread that waited for the lock return the value the first thread built.
     */
    static String getReserve(Context context){
        if(!reserveLoaded && context != null){
            synchronized (Reserve5Helper.class){
                if(reserveLoaded){
                    return cachedReserve;
                }
                cachedReserve = "aid="+ LTrackerUtils.getAndroidID(context);
                reserveLoaded = true;
            }
            return cachedReserve;
        }
        return cachedReserve;
    }
}
