// Stand-in for the location kit's AMapLocationClientOption (a kit of the app maker's own group; a device): how a fix is asked for.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving,
        Device_Sensors,
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long httpTimeOut = 30000;
    private boolean needAddress = true;
    private boolean locationCacheEnable = true;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        this.httpTimeOut = timeOut;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    private long interval = 2000;
    private boolean wifiScan = true;
    private boolean sensorEnable;
    private boolean mockEnable;
    private boolean onceLocationLatest;
    private int deviceModeDistanceFilter;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setDeviceModeDistanceFilter(int meters) {
        this.deviceModeDistanceFilter = meters;
        return this;
    }
}
