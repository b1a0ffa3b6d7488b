/*
 * Reports whether three runtime permission groups are granted, as a string of three booleans
 * joined by "#" in the order phone state, location, storage.
 */
package me.ele.gandalf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ExtraUtil {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * A null context gives an empty string. Each check has its own try, so one that throws leaves
     * its flag false without stopping the others; for example, phone and storage granted with only
     * coarse location gives "true#false#true".
     */
    public static String getPermissions(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1312322939")) {
            return (String) ipChange.ipc$dispatch("-1312322939", new Object[]{context});
        }

        if (context == null) {
            return "";
        }
        boolean isHasPhoneState = false,
                isAccessLocation = false, isStorage = false;
        try {
            isHasPhoneState = ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The location flag is true only when both fine and coarse location are granted.
            isAccessLocation = ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isStorage = ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(isHasPhoneState) + "#" + String.valueOf(isAccessLocation) + "#" + String.valueOf(isStorage);
    }
}
