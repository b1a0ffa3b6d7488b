/*
 * Obtains the device location from the GPS and network providers and reports it, with a
 * reverse-geocoded address, as a LocationMo to a LocationListener. getCurLocation moves the work
 * onto the main thread; getLocation checks permissions, registers one listener per provider,
 * reports each cached fix at once and starts AMapLocationUtils with the same listener. Each fix
 * goes through updateLocation, which geocodes on a background thread and calls back on the main
 * thread. The LocationManager is cached in a static field that getLocationManager fills and
 * removeUpdates reads, so removeUpdates relies on getLocation having set it first.
 */
package com.valravel.ebai.netdiagnose.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.valravel.ebai.netdiagnose.definition.LocationListener;
import com.valravel.ebai.netdiagnose.model.LocationMo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import p.r.o.x.y.PrivacyLocation;

/**
 * <ul>
 * <li>描述: 系统定位工具</li>
 * </ul>
 */
public class SystemLocationUtils {

    /**
     * Filled lazily by getLocationManager; volatile because removeUpdates reads it without taking
     * the lock.
     */
    private static volatile LocationManager locationManager;

    /**
     * Index 0 is the fine permission and index 1 the coarse one; getLocation relies on this order.
     */
    private static final String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * 根据经纬度获取地址
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        // Returned unchanged when the geocoder finds nothing or throws IOException.
        String locationName = "获取失败";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // getFromLocation can block on a lookup, so callers should keep this off the main
            // thread, as updateLocation does.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).toString();
                // Both values are cut out of Address.toString(): 9 and 8 are the lengths of
                // "locality=" and "feature=", and each value runs to the next comma, so locality
                // "Springfield" and feature "12" give "Springfield12".
                String locality = address.substring(address.indexOf("locality=") + 9, address.indexOf(",", address.indexOf("locality=") + 9));
                String feature = address.substring(address.indexOf("feature=") + 8, address.indexOf(",", address.indexOf("feature=") + 8));
                locationName = locality + feature;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return locationName;
    }

    /**
     * 获取当前位置
     *
     * @param context 上下文
     */
    public static void getCurLocation(final Context context, final LocationListener locationListener) {
        // Called on the main thread it runs getLocation directly; otherwise it posts it to the
        // main Looper and returns before it runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            getLocation(context, locationListener);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    getLocation(context, locationListener);
                }
            });
        }
    }

    private static void getLocation(final Context context, final LocationListener locationListener) {
        // It stops only when both permissions are denied, reporting result 0 once; with either one
        // it continues.
        if (ActivityCompat.checkSelfPermission(context, locationPermission[0]) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, locationPermission[1]) != PackageManager.PERMISSION_GRANTED) {
            if (locationListener != null) {
                LocationMo locationMo = new LocationMo();
                locationMo.setResult(0);
                locationMo.setDiagnoseMsg("定位权限未开启");
                locationListener.onLocation(locationMo);
            }
            return;
        }
        LocationManager locMg = getLocationManager(context);
        // A null LocationManager ends the call without any callback to the listener.
        if (locMg == null) return;
        LocationManager locationManager1 = locMg;
        Location location;
        // The GPS and network listeners of this call. The first non-null fix from either provider
        // removes both, so a provider that gets no fix (GPS indoors) does not keep its request.
        final android.location.LocationListener[] listeners = new android.location.LocationListener[2];
        // GPS updates come every 1000 ms or 1 m. GPS needs the fine permission; with only the
        // coarse one, the network provider below is used alone.
        if (ActivityCompat.checkSelfPermission(context, locationPermission[0]) == PackageManager.PERMISSION_GRANTED) {
            PrivacyLocation.requestLocationUpdates(locationManager1, LocationManager.GPS_PROVIDER, 1000L, 1.0F, listeners[0] = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        updateLocation(context, location, locationListener);
                        removeUpdates(listeners);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            });
            // A cached fix is reported at once. The listener may therefore be called several times:
            // for each cached fix, for the first live update, and through AMapLocationUtils.
            location = PrivacyLocation.getLastKnownLocation(locationManager1, LocationManager.GPS_PROVIDER);
            updateLocation(context, location, locationListener);
        }
        LocationManager locationManager2 = locMg;
        // Registered with either permission; its 10 m minimum distance is coarser than the GPS
        // request's 1 m.
        PrivacyLocation.requestLocationUpdates(locationManager2, LocationManager.NETWORK_PROVIDER, 1000L, 10.0F, listeners[1] = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    updateLocation(context, location, locationListener);
                    removeUpdates(listeners);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        });
        location = PrivacyLocation.getLastKnownLocation(locationManager2, LocationManager.NETWORK_PROVIDER);
        updateLocation(context, location, locationListener);
        // A new AMapLocationUtils is created on every call and gets the caller's listener
        // directly, not through updateLocation.
        new AMapLocationUtils(context).start(locationListener);
    }

    private static void removeUpdates(android.location.LocationListener[] listeners) {
        // Entries are null when that provider was never registered, such as GPS without the fine
        // permission, and are skipped.
        for (android.location.LocationListener listener : listeners) {
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
        }
    }

    public static synchronized LocationManager getLocationManager(Context context) {
        // If getSystemService returns null nothing is cached and the next call tries again;
        // otherwise the first context's service is used by all later calls.
        if (locationManager == null) {
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    public static final boolean isLocationOpen(Context context) {
        LocationManager locMg = getLocationManager(context);
        if (locMg == null) return false;
        // True when either provider is enabled; this says nothing about permissions.
        boolean isGpsProvider = locMg.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProvider = locMg
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsProvider || isNetworkProvider) {
            return true;
        }
        return false;
    }

    /**
     * A null location produces no callback. The address lookup runs on a background thread and
     * the listener is called on the main thread.
     */
    private static void updateLocation(final Context context, final Location location, final LocationListener locationListener) {
        if (location != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each fix starts its own thread, so two fixes arriving close together can be
                    // reported in either order.
                    final String address = getAddress(context, location.getLatitude(), location.getLongitude());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            LocationMo locationMo = new LocationMo();
                            locationMo.setAddress(address);
                            locationMo.setLocLat(location.getLatitude());
                            locationMo.setLocLng(location.getLongitude());
                            // Result 1 and the success message are set even when getAddress
                            // returned its failure text.
                            locationMo.setResult(1);
                            locationMo.setDiagnoseMsg("获取定位信息成功");
                            if (locationListener != null) {
                                locationListener.onLocation(locationMo);
                            }
                        }
                    });
                }
            }).start();
        }
    }

}
