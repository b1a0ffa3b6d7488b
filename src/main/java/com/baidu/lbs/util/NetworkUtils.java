/*
 * Static checks of the device's connection and location state, each reading a system service from
 * the given Context and returning a boolean. Every method first asks PatchProxy whether a
 * replacement is installed for it. If one is, the method returns the dispatched result and skips
 * its own body. The methods share no state and can be called in any order, and each needs a
 * non-null Context.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class NetworkUtils {
    /**
     * Passed to every PatchProxy call in this class; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNetworkAvailable(Context context) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6399, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6399, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivity != null) {
            // The result is true at the first network whose state is CONNECTED. A null manager, a
            // null or empty array, or an array with no connected entry all fall through to false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        result = false;
        return result;
    }

    public static boolean isGpsEnabled(Context context) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6400, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6400, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // getProviders(true) lists only enabled providers, so any enabled provider makes the
        // result true, not only GPS; a null or empty list gives false.
        List<String> providers = ((LocationManager) context.getSystemService("location")).getProviders(true);
        if (providers == null || providers.size() <= 0) {
            result = false;
        }
        return result;
    }

    public static boolean isWifiEnabled(Context context) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6401, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6401, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Unlike isWifi, this method does not check the type of the active network, so any
        // connected active network keeps the result true.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
        // Network type 3 is UMTS
        if ((connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().getState().equals(NetworkInfo.State.CONNECTED)) && manager.getNetworkType() != 3) {
            // Reached only when there is no connected active network of any type and the telephony
            // network type is not 3. For example, a connected mobile network alone leaves the
            // result true.
            result = false;
        }
        return result;
    }

    public static boolean isWifi(Context context) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6402, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6402, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // Type 1 is ConnectivityManager.TYPE_WIFI. The answer describes only the network currently
        // in use, and no active network (null) gives false.
        if (info == null || info.getType() != 1) {
            result = false;
        }
        return result;
    }

    public static boolean is3G(Context context) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6403, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6403, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // Type 0 is ConnectivityManager.TYPE_MOBILE, so any active mobile connection counts
        // whatever its generation; null active info gives false.
        if (info == null || info.getType() != 0) {
            result = false;
        }
        return result;
    }
}
