/*
 * Builds a location query string of the form "loc=<longitude>,<latitude>", or "" when no location
 * is available, from one of two sources. getGaoDeLocation reads shop coordinates saved in
 * SharedPrefManager, and getLocation asks the system LocationManager for its last known fix.
 * getLocation stores the LocationManager in a static field that the two provider checks read, so
 * those checks work only after getLocation has set it. Results are also kept in static fields that
 * each call overwrites.
 */
package com.baidu.lbs.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.baidu.lbs.manager.SharedPrefManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationUtils {
    private static String GDLatitude = "";
    private static String GDLongitude = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LocationManager locationManager = null;
    private static String locationStr = "";
    //高德地图经纬度
    public static final String SHOP_LATITUDE = "shop_latitude";
    public static final String SHOP_LONGITUDE = "shop_longitude";
    private static String provider = "";

    /**
     * 获取高德地图经纬度
     */
    public static String getGaoDeLocation() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6376, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6376, new Class[0], String.class);
        }
        // Both values must be non-empty, and if either saved key is missing or blank the result is
        // "". For latitude "39.9" and longitude "116.4" the result is "loc=116.4,39.9", with
        // longitude first.
        GDLatitude = SharedPrefManager.getString(SHOP_LATITUDE, "");
        GDLongitude = SharedPrefManager.getString(SHOP_LONGITUDE, "");
        if (TextUtils.isEmpty(GDLongitude) || TextUtils.isEmpty(GDLatitude)) {
            return "";
        }
        return "loc=" + GDLongitude + "," + GDLatitude;
    }

    /**
     * 获取系统定位的最后已知经纬度
     */
    public static String getLocation(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 6377, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 6377, new Class[]{Context.class}, String.class);
        }
        try {
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // Returns "" only when neither fine nor coarse permission is granted; either one of
            // the two is enough to continue.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return "";
            } else {
                // The network provider is preferred, and GPS is tried only when the network
                // provider is off. With both off there is no provider to ask.
                if (isNetWorkEnabled()) {
                    provider = LocationManager.NETWORK_PROVIDER;
                } else if (IsGpsEnabled()) {
                    provider = LocationManager.GPS_PROVIDER;
                } else {
                    return "";
                }
                // getLastKnownLocation returns a cached fix without starting new updates and may
                // return null, which falls through to the final return of "".
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    locationStr = "loc=" + lng + "," + lat;
                    return locationStr;
                }
            }
        } catch (Exception e) {
            // Any exception becomes "". One example is a SecurityException when only coarse
            // permission is granted but the GPS provider is chosen.
            return "";
        }
        return "";
    }

    private static boolean IsGpsEnabled() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6378, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6378, new Class[0], Boolean.TYPE)).booleanValue() : locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static boolean isNetWorkEnabled() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6379, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6379, new Class[0], Boolean.TYPE)).booleanValue() : locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

}
