/*
 * Adapts the AMap location SDK to the ILocationClient contract through AbstractLocationClient. One
 * AMapLocationClient is shared by single and periodic requests. Each start call stops it, rebuilds
 * the option, detaches both listener objects and attaches the one it needs, so only one kind of
 * request runs at a time and starting one replaces the other. The once listener stops the client
 * after its first callback and hands the result to the caller's listener, while the periodic
 * listener fans every result out to the registered period listeners. Results are screened by
 * LocationUtils.isAMapLocationError, and successes are wrapped as CustomLocation.
 */
package me.ele.hb.superlocation.service.client;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.OnceRequest;
import me.ele.hb.superlocation.PeriodRequest;
import me.ele.hb.superlocation.config.ConfigManager;
import me.ele.hb.superlocation.model.CustomLocation;
import me.ele.hb.superlocation.model.LocationMode;
import me.ele.hb.superlocation.service.LocationError;
import me.ele.hb.superlocation.utils.LocationUtils;
import me.ele.hb.superlocation.utils.SLog;

public class AMapClient extends AbstractLocationClient {

    private static final String TAG = "AMapClient";

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Reused across single requests and holds only the latest caller's listener, so a new single
     * request replaces the callback target of an earlier pending one.
     */
    private AMapOnceLocationListener onceListener = new AMapOnceLocationListener();

    private AMapPeriodLocationListener aMapPeriodLocationListener = new AMapPeriodLocationListener();


    public AMapClient(Context context) {
        // The API key and privacy consent are set before the AMapLocationClient is created. If
        // creation throws, the exception is only printed and locationClient stays null.
        AMapLocationClient.setApiKey(ConfigManager.getInstance().getConfig().getAMapAppkey());
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DEVICE_SENSORS and BATTERY_SAVING map directly; every other mode falls back to
     * Hight_Accuracy.
     */
    private AMapLocationClientOption.AMapLocationMode toAMapMode(LocationMode mode) {
        switch (mode) {
            case DEVICE_SENSORS:
                return AMapLocationClientOption.AMapLocationMode.Device_Sensors;
            case BATTERY_SAVING:
                return AMapLocationClientOption.AMapLocationMode.Battery_Saving;
            default:
                return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;

        }
    }

    // An interval of 0 configures a single location request.
    private void configureOption(long interval, boolean needAddress, LocationMode locationMode) {
        // A fresh option is built on each call so no settings carry over between single and
        // periodic requests; it is then applied to the shared client.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(toAMapMode(locationMode));
        locationOption.setNeedAddress(needAddress);
        locationOption.setOnceLocation(0 == interval);
        locationOption.setWifiScan(true);
        locationOption.setSensorEnable(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(interval);
        locationOption.setHttpTimeOut(20000);
        locationOption.setOnceLocationLatest(0 == interval ? true : false);
        locationOption.setLocationCacheEnable(true);
        locationOption.setDeviceModeDistanceFilter(0);

        locationClient.setLocationOption(locationOption);

    }

    @Override
    public void startOnceLocation(OnceRequest request, LocationListener locationListener) {
        super.startOnceLocation(request, locationListener);
        // The shared client is stopped before its option is replaced, so any running periodic
        // session ends here and is not restarted by this method.
        locationClient.stopLocation();
        configureOption(0, request.isNeedAddress(), request.getMode());
        // Both listeners are removed so the periodic listener cannot receive this one-shot fix.
        locationClient.unRegisterLocationListener(onceListener);
        locationClient.unRegisterLocationListener(aMapPeriodLocationListener);
        onceListener.setLocationListener(locationListener);
        locationClient.setLocationListener(onceListener);
        locationClient.startLocation();
    }

    @Override
    public void startPeriodLocation(PeriodRequest request) {
        SLog.e("SuperLocationManager", "AMapClient" + "startPeriodLocation  request = " + request);
        if (request == null || request.getMode() == null) {
            SLog.e(TAG, "AMapClient" + "request is null or mode is null");
            return;
        }
        // Intervals under one second are raised to 1000 ms. For example, a request of 0 becomes
        // 1000, which also keeps configureOption from treating it as a single request.
        configureOption(Math.max(1000, request.getInterval()), request.isNeedAddress(), request.getMode());
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(aMapPeriodLocationListener);
            locationClient.unRegisterLocationListener(onceListener);
            locationClient.setLocationListener(aMapPeriodLocationListener);
            locationClient.startLocation();

        }
    }

    @Override
    public void stopPeriodLocation() {
        if (locationClient != null) {
            SLog.e(TAG, "stopPeriodLocation");
            // Stops whatever request is running, single or periodic; registered period listeners
            // stay registered.
            locationClient.stopLocation();
        }
    }

    public final class AMapOnceLocationListener implements AMapLocationListener {
        private LocationListener listener;

        public void setLocationListener(LocationListener locationListener) {
            listener = locationListener;
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            // The client is stopped first, so it delivers nothing further once this single result
            // is handled, whether it is an error or a fix.
            locationClient.stopLocation();
            LocationError error = LocationUtils.isAMapLocationError(location);
            if (error != null) {
                SLog.e("SuperLocationManager", "AMapClient" + "onLocationChanged error = " + error.toString());
                notifyOnceLocationError(error, listener);
            } else {
                SLog.e("SuperLocationManager", "AMapClient" + "onLocationChanged = " + location.toString());
                CustomLocation customLocation = new CustomLocation(location);
                notifyOnceLocation(customLocation, listener);
            }
        }
    }

    public final class AMapPeriodLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // The client is not stopped here, so later fixes after an error still reach the period
            // listeners.
            LocationError error = LocationUtils.isAMapLocationError(location);
            if (error != null) {
                SLog.e("SuperLocationManager", "AMapClient" + "onLocationChanged error = " + error.toString());
                notifyPeriodLocationError(error);
            } else {
                SLog.e("SuperLocationManager", "AMapClient" + "onLocationChanged = " + location.toString());

                CustomLocation customLocation = new CustomLocation(location);
                notifyPeriodLocation(customLocation);
            }
        }
    }
}
