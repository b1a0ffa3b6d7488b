/*
 * Snapshot of device state built in one constructor from network status, client info, signal
 * readings, power state, location and sensors, then serialized by Gson under the annotated keys. A
 * null network status reads as not connected with no scan list. A null location leaves latitude,
 * longitude, accuracy and time null and gpsInfo at zeros, and a null power state leaves battery
 * and charging null. Any throwable during construction is logged through LogCollector.error, and
 * the object keeps whatever fields were set before it.
 */
package me.ele.virtualbeacon.internal;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.virtualbeacon.ClientInfo;
import me.ele.virtualbeacon.model.LocationBuilder;

public class SampleInfo {

    /**
     * Serialized nested under "gpsInfo"; its primitive fields stay 0 when no location is given,
     * unlike the boxed top-level fields, which stay null.
     */
    public static class GpsInfo {
        @SerializedName("gpsLat")
        double gpsLat;
        @SerializedName("gpsLon")
        double gpsLon;
        @SerializedName("gpsAltitude")
        double gpsAltitude;
        @SerializedName("gpsBearing")
        double gpsBearing;
        @SerializedName("gpsHoriAccuracy")
        double gpsHoriAccuracy;
        @SerializedName("gpsSpeed")
        double gpsSpeed;
        @SerializedName("gpsTime")
        long gpsTime;
    }

    @SerializedName("gpsOpen")
    private boolean locationServiceEnabled;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("accuracy")
    private Float accuracy;

    /**
     * Top-level key "gpsTime", the same key GpsInfo uses, but in a different JSON object.
     */
    @SerializedName("gpsTime")
    private Long locationTime;

    @SerializedName("lastPrintOrderTime")
    private Long lastPrintOrderTime;

    @SerializedName("bluetoothPrinterConnected")
    private boolean bluetoothPrinterConnected;

    @SerializedName("bluetoothOn")
    private boolean bluetoothOn;

    @SerializedName("lastConfirmOrderTime")
    private Long lastConfirmOrderTime;

    @SerializedName("autoConfirmOrder")
    private boolean autoConfirmOrder;

    @SerializedName("battery")
    private Integer battery;

    @SerializedName("charging")
    private Boolean charging;

    @SerializedName("wifiScanned")
    private List<BeaconConfigRequest.WifiInfo> wifiScanned;

    @SerializedName("wifiConnected")
    private Boolean wifiConnected;

    @SerializedName("wifiInfo")
    private BeaconConfigRequest.ConnectedWifiInfo wifiInfo;

    @SerializedName("phoneTime")
    private long phoneTime;

    @SerializedName("sensors")
    private Map<String, Object> sensors;

    @SerializedName("signalStrength")
    private List<SignalStrength> signalStrength;

    @SerializedName("gpsInfo")
    private GpsInfo gpsInfo = new GpsInfo();


    /**
     * Converts milliseconds to whole seconds by integer division, so 1500 ms gives 1. A null date
     * gives null, which Gson leaves out under its default settings.
     */
    private Long dateToLong(Date date){
        if(date == null){
            return null;
        }else {
            return date.getTime() / 1000;
        }
    }

    /**
     * clientInfo is read first without a null check, so a null one throws straight away and every
     * later field keeps its default.
     */
    public SampleInfo(BeaconPhoneStateCollector.NetworkStatus networkStatus,
                      ClientInfo clientInfo,
                      List<SignalStrength> signalStrength,
                      PowerState powerState,
                      LocationBuilder location,
                      HashMap<String, Object> sensors) {

        try {
            bluetoothPrinterConnected = clientInfo.isBluetoothPrinterConnected();
            bluetoothOn = VirtualBeaconInternal.isBluetoothOn();
            lastConfirmOrderTime = dateToLong(clientInfo.getLastConfirmOrderTime());
            autoConfirmOrder = clientInfo.isAutoConfirmOrder();

            locationServiceEnabled = location == null ? false : location.isOpen();
            wifiConnected = networkStatus == null ? false : networkStatus.wifiConnected;
            wifiScanned = networkStatus == null ? null : networkStatus.scanned;

            // Connection details are kept only while connected; otherwise wifiInfo is forced to
            // null.
            if (wifiConnected) {
                wifiInfo = networkStatus == null ? null : networkStatus.wifiInfo;
            } else {
                wifiInfo = null;
            }

            // Seconds, matching the unit dateToLong produces.
            phoneTime = System.currentTimeMillis() / 1000;

            if(location != null){
                latitude = location.getGpsLat();
                longitude = location.getGpsLon();
                accuracy = location.getGpsHoriAccuricy();
                locationTime = location.getTime();

                gpsInfo.gpsLat = location.getGpsLat();
                gpsInfo.gpsLon = location.getGpsLon();
                gpsInfo.gpsAltitude = location.getGpsAltitude();
                gpsInfo.gpsBearing = location.getGpsBearing();
                gpsInfo.gpsHoriAccuracy = location.getGpsHoriAccuricy();
                gpsInfo.gpsSpeed = location.getGpsSpeed();
                gpsInfo.gpsTime = location.getTime();
            }

            // The map and list are stored by reference, so later changes by the caller show up
            // when this object is serialized.
            this.sensors = sensors;

            this.signalStrength = signalStrength;

            // Without a power state, charging and battery remain null rather than false and 0.
            if (powerState != null) {
                charging = powerState.charging;
                battery = powerState.level;
            }
        } catch (Throwable e){
            // Swallowed here, so callers always receive an instance, possibly half-filled.
            LogCollector.error("VirtualBeacon", "SampleInfo mode Exception: " + e.toString());
        }
    }

}
