/*
 * Builds a "loc=longitude,latitude" string either from the device's last known position or from
 * coordinates kept in shared preferences under the shop keys. Both public methods return an empty
 * string instead of null when nothing usable exists. getLocation reassigns the static
 * LocationManager on every call, and the two provider checks read that field.
 */
package com.valravel.ebai.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;

/**
 * 获取定位工具类
 */

public class LocationUtils {
    private static String locationStr;
    /**
     * 优先使用网络定位，不可用时使用gps
     * */
    private static String provider;
    /**
     * Filled on each getGaoDeLocation call and kept as the exact stored strings, without parsing.
     */
    private static String GDLatitude;
    private static String GDLongitude;
    private static LocationManager locationManager;

    /**
     * Preference keys read by getGaoDeLocation; whatever stores the shop coordinates must write
     * under these same keys.
     */
    public static final String SHOP_LATITUDE = "shop_latitude";
    public static final String SHOP_LONGITUDE = "shop_longitude";

    /**
     * Both provider checks dereference locationManager, so they may run only after getLocation has
     * assigned it.
     */
    private static boolean IsGpsEnabled(){
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    private static boolean isNetWorkEnabled(){
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static String getLocation(){
        try{
            locationManager = (LocationManager) AppUtils.getApplicationContext().
                    getSystemService(Context.LOCATION_SERVICE);
            // Returns empty only when both fine and coarse location are denied; either grant is
            // enough to continue.
            if (ContextCompat.checkSelfPermission(AppUtils.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(AppUtils.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                return "";
            }
            // The network provider wins whenever it is enabled; GPS is used only as the fallback,
            // and with neither enabled there is nothing to query.
            if (isNetWorkEnabled()){
                provider = LocationManager.NETWORK_PROVIDER;
            }else if(IsGpsEnabled()){
                provider = LocationManager.GPS_PROVIDER;
            } else {
                return "";
            }
            // Reads only the cached fix without requesting a new one, so this is null until the
            // provider has had a fix.
            Location location = locationManager.getLastKnownLocation(provider);
            if(location != null){
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                // Longitude comes first, e.g. lat 30.5 and lng 114.3 give "loc=114.3,30.5".
                locationStr = "loc="+lng+","+lat;
                return locationStr;
            } else {
                return "";

            }
        }catch (Exception e){
            // Any exception, such as a SecurityException, collapses to the same empty string as
            // "no fix".
            return "";
        }

    }

    public static String getGaoDeLocation(){
        SharedPrefManager sharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        GDLatitude = sharedPrefManager.getString(SHOP_LATITUDE,"");
        GDLongitude = sharedPrefManager.getString(SHOP_LONGITUDE,"");
        // Both values must be non-empty; the strings are joined as stored, e.g. "114.3" and "30.5"
        // give "loc=114.3,30.5".
        if (!TextUtils.isEmpty(GDLongitude)&&!TextUtils.isEmpty(GDLatitude)){
            return "loc="+GDLongitude+","+GDLatitude;
        } else {
            return "";
        }

    }

}
