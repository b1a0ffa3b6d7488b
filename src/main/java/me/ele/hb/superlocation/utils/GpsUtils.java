/*
 * Reports whether GPS is on from two sources: the enabled state of the GPS provider in
 * LocationManager and the secure LOCATION_PROVIDERS_ALLOWED setting read through PrivacyDevice.
 */
package me.ele.hb.superlocation.utils;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import p.r.o.x.y.PrivacyDevice;

public class GpsUtils {
    private transient static IpChange $ipChange;
    public static final boolean isGpsOpen(Context context) {
        IpChange ipChange$jscall = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$jscall, "1498921280")){
            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // 获取GPS状态
            boolean gpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//GPS是否打开
            // 获取GPS的位置信息设置状态
            String allowedProviders = PrivacyDevice.getSecureString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            // && binds tighter than ||, so this is true when the provider is enabled, or when the
            // setting is non-empty and contains "gps"; e.g. provider off with setting
            // "network,gps" still gives true.
            return gpsOpen  || !TextUtils.isEmpty(allowedProviders)
                            && allowedProviders.contains(LocationManager.GPS_PROVIDER);
        } else {
            return (Boolean)ipChange$jscall.ipc$dispatch("1498921280", new Object[]{context});
        }

    }


}
