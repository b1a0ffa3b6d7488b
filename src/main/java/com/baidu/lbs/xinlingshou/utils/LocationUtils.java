package com.baidu.lbs.xinlingshou.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.valravel.ebai.util.AppUtils;

/**
 * Takes one location fix from the system's location service and hands it to the listener set
 * last; the listener is then dropped, so each fix is delivered once. Without a location
 * permission, or with neither the network nor the GPS provider enabled, start does nothing.
 */
public class LocationUtils {

    public interface OnLocationListener {
        void onLocation(double latitude, double longitude);
    }

    private static OnLocationListener sListener;
    private static LocationManager sManager;

    private static final LocationListener sUpdate = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            stop();
            OnLocationListener listener = sListener;
            sListener = null;
            if (listener != null && location != null) {
                listener.onLocation(location.getLatitude(), location.getLongitude());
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
    };

    public static void setLocationListener(OnLocationListener listener) {
        sListener = listener;
    }

    public static void start() {
        Context context = AppUtils.getApplicationContext();
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        sManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (sManager == null) {
            return;
        }
        String provider;
        if (sManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (sManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }
        try {
            sManager.requestSingleUpdate(provider, sUpdate, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        if (sManager != null) {
            sManager.removeUpdates(sUpdate);
        }
    }
}
