/*
 * Reports the active connection as "WIFI", "2G", "3G", "4G" or "Unknown", and converts
 * density-independent pixels to pixels. getNetworkTypeAsString asks the ConnectivityManager for
 * the active network and hands the subtype code of a non-Wi-Fi connection to getMobileGeneration.
 * dip2px reads the display density from the context held by EWatcherContext.
 */
package me.ele.ewatcher.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.ele.ewatcher.common.EWatcherContext;

import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

public class DeviceUtil {

    /**
     * Returns "Unknown" when the application context, the connectivity service or a connected
     * active network is missing. It also returns "Unknown" when any exception is thrown along the
     * way, so callers never get an exception or null.
     */
    public static String getNetworkTypeAsString(Application application) {
        try {
            Context appCtx = application.getApplicationContext();

            if (appCtx != null) {
                ConnectivityManager cm = (ConnectivityManager) appCtx.getSystemService(Context
                        .CONNECTIVITY_SERVICE);

                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        // Any connected network whose type name isn't Wi-Fi, in any letter case,
                        // is treated as mobile and classified by its subtype.
                        if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                            return "WIFI";
                        } else {
                            return getMobileGeneration(info.getSubtype());
                        }
                    }
                }
            }
        } catch (Exception e) {
            //no-op
        }
        return "Unknown";
    }

    public static int dip2px(float dpValue) {
        // The value returned by instance() is discarded, and the density is read through the
        // static context() call.
        EWatcherContext.instance();
        final float scale = EWatcherContext.context().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private static String getMobileGeneration(int networkType) {
        // Subtype codes not listed here, including NETWORK_TYPE_UNKNOWN, fall through to
        // "Unknown".
        switch (networkType) {
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_IDEN:
            case NETWORK_TYPE_GPRS:
                return "2G";

            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_HSPAP:
                return "3G";

            case NETWORK_TYPE_LTE:
                return "4G";

            default:
                return "Unknown";
        }
    }

}
