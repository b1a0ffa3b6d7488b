/*
 * Static helpers that read network and carrier details for DevUbtEvent. Wi-Fi state and the
 * operator code come from Device, and carrier name and country code come from the
 * TelephonyManager. The string helpers return null when the context or operator code is missing.
 */
package me.ele.gandalf.extend.devubt;

import android.content.Context;
import android.telephony.TelephonyManager;

import me.ele.foundation.Application;
import me.ele.foundation.Device;

import p.r.o.x.y.PrivacyApi;

public class Util {

    private static final String UNKNOWN = "Unknown";

    Util() {
    }

    public static boolean isWifi() {
        // The comparison ignores case, so any casing of wifi counts.
        return "wifi".equalsIgnoreCase(Device.getNetworkTypeAsString());
    }

    public static String carrierName() {
        Context ctx = Application.getApplicationContext();
        if (ctx != null) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);

            return telephonyManager.getNetworkOperatorName();
        }
        return null;
    }

    public static String iosCountryCode() {
        Context ctx = Application.getApplicationContext();
        if (ctx != null) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);

            return PrivacyApi.getNetworkCountryIso(telephonyManager);
        }
        return null;
    }


    /**
     * The operator code is split at index 3: for "12345", mcc gives "123" and mnc gives "45". A
     * null or "Unknown" code, or one of three characters or fewer, yields null.
     */
    public static String mcc() {
        String mcc = null;
        String networkOperator = Device.getNetworkOperator();
        if (!UNKNOWN.equalsIgnoreCase(networkOperator) && networkOperator != null
                && networkOperator.length() > 3) {
            mcc = networkOperator.substring(0, 3);
        }
        return mcc;
    }

    public static String mnc() {
        String mnc = null;
        String networkOperator = Device.getNetworkOperator();
        if (!UNKNOWN.equalsIgnoreCase(networkOperator) && networkOperator != null
                && networkOperator.length() > 3) {
            mnc = networkOperator.substring(3);
        }
        return mnc;
    }

}
