/*
 * Reports permission grants and the system location switch as text. getPermissions checks runtime
 * permissions and appends the result of checkLocationConfigEnabled. That method picks how to read
 * the switch by API level and returns false when an error is thrown.
 */
package com.ralrolia.android.ltracker.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;
import java.util.List;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyDevice;

public class PermissionUtils {

    /**
     * C:READ_PHONE_STATE
     * L:ACCESS_FINE_LOCATION|ACCESS_COARSE_LOCATION
     * T:WRITE_EXTERNAL_STORAGE
     * G:系统定位开关
     * C#L#T#G
     */
    public static String getPermissions(Context context) {
        // Four booleans joined by #, in the order phone state, location, storage, location switch.
        // For example, true#false#true#true means neither fine nor coarse location is granted; the
        // location field is true if either is granted.
        StringBuilder permissionStr = new StringBuilder();
        permissionStr.append(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        permissionStr.append("#").append(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        permissionStr.append("#").append(ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        permissionStr.append("#").append(checkLocationConfigEnabled(context));
        return permissionStr.toString();
    }

    public static boolean checkLocationConfigEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // On Android P and later, LocationManager.isLocationEnabled is called through
            // reflection. If that call fails, gps stays true, so the switch is reported as on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean gps = true;
                try {
                    Method isLocationEnabledMethod = lm.getClass().getMethod("isLocationEnabled");
                    gps = (boolean) PrivacyApi.invoke(isLocationEnabledMethod, lm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return gps;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A missing setting defaults to high accuracy, so only an explicit off value gives
                // false.
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                String locationProviders;
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = lm.getAllProviders();
                // On older versions no providers means off; otherwise the allowed-providers
                // setting must be non-empty.
                if (providers == null || providers.isEmpty()) {
                    return false;
                }
                locationProviders = PrivacyDevice.getSecureString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !locationProviders.isEmpty();
            }

        } catch (Throwable throwable) {
            // Any error, including a null service or a null setting, falls through to false.
            throwable.printStackTrace();
        }
        return false;
    }

}
