/*
 * Builds the JSON request body that reports device, shop, Bluetooth, network, location, power and
 * sensor state; Gson writes each field under its @SerializedName key. The constructor sets the
 * build and version fields first, then reads everything else inside one try block from ClientInfo,
 * VirtualBeaconInternal's Bluetooth queries, the network status, LocationBuilder and PowerState. A
 * Throwable raised in that block is logged and swallowed, so fields set before the failure keep
 * their values and the rest stay at their defaults. ConnectedWifiInfo, WifiInfo and GpsInfo give
 * the shapes of the wifiInfo, wifiScanned and gpsInfo entries.
 */
package me.ele.virtualbeacon.internal;

import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.ut.device.UTDevice;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.foundation.Application;
import me.ele.virtualbeacon.ClientInfo;
import me.ele.virtualbeacon.model.LocationBuilder;

public class BeaconConfigRequest {
    /**
     * Dispatch hook checked only by dateToLong; the constructor has no such check.
     */
    private static transient IpChange $ipChange;

    /**
     * 未知
     */
    public static final int BLUETOOTH_UNKNOWN = 1;

    /**
     * 开
     */
    public static final int BLUETOOTH_ON = 2;

    /**
     * 关
     */
    public static final int BLUETOOTH_OFF = 3;

    // 手机型号等参数
    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("brand")
    private String brand;

    @SerializedName("model")
    private String model;

    @SerializedName("sdkVersion")
    private String sdkVersion;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("osType")
    private String osType;


    /**
     * Created before the try block, so the gpsInfo entry exists even without a location; its
     * numbers then stay at zero.
     */
    @SerializedName("gpsInfo")
    private GpsInfo gpsInfo;

    // "商铺ID"
    @SerializedName("shopId")
    private long shopId;

    @SerializedName("bluetoothPrinterConnected")
    private boolean bluetoothPrinterConnected;

    @SerializedName("bluetoothOn")
    private boolean bluetoothOn;

    @SerializedName("bluetoothPrivilege")
    private boolean bluetoothPrivilege;

    /**
     * Holds whatever VirtualBeaconInternal.getBluetoothState returns; the BLUETOOTH_ constants
     * above define 1, 2 and 3 as unknown, on and off.
     */
    @SerializedName("bluetoothState")
    private int bluetoothState;

    // "最近一次的确认订单时间"
    @SerializedName("lastConfirmOrderTime")
    private Long lastConfirmOrderTime;

    // "商家是否开启了自动接单"
    @SerializedName("autoConfirmOrder")
    private boolean autoConfirmOrder;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("supplierId")
    private Long supplierId;

    @SerializedName("isSupplier")
    private boolean isSupplier;

    @SerializedName("utdid")
    private String utdid;

    @SerializedName("umidToken")
    private String umidToken;

    // "是否打开了 GPS 服务"
    @SerializedName("gpsOpen")
    private boolean locationServiceEnabled;

    @SerializedName("isHaveLocationPermission")
    private boolean isHaveLocationPermission;

    // "WiFi 是否打开"
    @SerializedName("wifiOpen")
    private boolean wifiOpen;

    // "当前是否连接了某个 WiFi"
    @SerializedName("wifiConnected")
    private Boolean wifiConnected;

    // "WiFi 列表"
    @SerializedName("wifiScanned")
    private List<WifiInfo> wifiScanned;


    // "当前连接到的 WiFi"
    @SerializedName("wifiInfo")
    private ConnectedWifiInfo wifiInfo;

    // "1970 到现在的秒数"
    @SerializedName("phoneTime")
    private long phoneTime;

    // "客户端类型"
    @SerializedName("clientType")
    private String clientType;


    /**
     * Boxed so that latitude, longitude, accuracy and gpsTime stay null when no location is
     * passed; the same readings are also copied into gpsInfo.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    // "定位精度"
    @SerializedName("accuracy")
    private Float accuracy;

    // "定位系统时间"
    @SerializedName("gpsTime")
    private Long locationTime;

    /**
     * Stored as the same reference that was passed in, like signalStrength and samplInfos, so a
     * null argument stays null.
     */
    @SerializedName("sensors")
    private Map<String, Object> sensors;

    @SerializedName("signalStrength")
    private List<SignalStrength> signalStrength;

    @SerializedName("charging")
    private Boolean charging;

    @SerializedName("battery")
    private Integer battery;

    /**
     * Serialized under the key samplInfos, although the field is named sensorInfos.
     */
    @SerializedName("samplInfos")
    private List<SampleInfo> sensorInfos;


    @SerializedName("lifecycleId")
    private String lifecycleId;

    /**
     * 自定义cookie上报属性
     */
    @SerializedName("extCookieProperty")
    private HashMap<String,String> extCookieProperty;
    /**
     * 自定义全局属性
     */
    @SerializedName("globalCustomProperty")
    private HashMap<String,Object> globalCustomProperty;


    @SerializedName("shopLatitude")
    private Long shopLatitude;

    @SerializedName("shopLongitude")
    private Long shopLongitude;

    /**
     * Accepts null networkStatus, location and powerState: the network booleans then become false,
     * the scanned Wi-Fi list and connection details null, and the location and power fields stay
     * unset. clientInfo is read first inside the try, so a null clientInfo fails at getShopId and
     * leaves every later field at its default.
     */
    public BeaconConfigRequest(Context context, BeaconPhoneStateCollector.NetworkStatus networkStatus, ClientInfo clientInfo, List<SignalStrength> signalStrengths, PowerState powerState, LocationBuilder location, HashMap<String, Object> sensors, List<SampleInfo> sensorInfos, String deviceId) {

        manufacturer = Build.MANUFACTURER;

        brand = Build.BRAND;

        model = Build.MODEL;

        // Fixed library version string, sent in every request independently of the host app's
        // version.
        sdkVersion = "0.7.17.4";

        // Joins the host app's version name and code; for example name 5.2.0 and code 520 give
        // 5.2.0(520).
        appVersion = String.format("%s(%d)", Application.getVersionName(), Application.getVersionCode());

        osVersion = Build.VERSION.RELEASE;

        osType = "ANDROID";

        gpsInfo = new GpsInfo();

        // Everything from here on may throw; the catch below keeps a partly filled request instead
        // of failing construction.
        try {
            shopId = clientInfo.getShopId();

            bluetoothPrinterConnected = clientInfo.isBluetoothPrinterConnected();

            bluetoothOn = VirtualBeaconInternal.isBluetoothOn();

            bluetoothPrivilege = VirtualBeaconInternal.bluetoothPermissionGranted();

            bluetoothState = VirtualBeaconInternal.getBluetoothState();

            lastConfirmOrderTime = dateToLong(clientInfo.getLastConfirmOrderTime());

            autoConfirmOrder = clientInfo.isAutoConfirmOrder();

            // A null deviceId is sent as an empty string rather than as null.
            this.deviceId = deviceId == null ? "" : deviceId;

            this.supplierId = Long.valueOf(clientInfo.getSupplierId());

            isSupplier = clientInfo.isSupplier();

            utdid = UTDevice.getUtdid(context);

            umidToken = "";

            // Each of these falls back to false or null when its source object is missing, so no
            // null source is dereferenced.
            locationServiceEnabled = location == null ? false : location.isOpen();

            isHaveLocationPermission = networkStatus == null ? false : networkStatus.isHavePermission;

            wifiOpen = networkStatus == null ? false : networkStatus.wifiOpen;

            wifiConnected = networkStatus == null ? false : networkStatus.wifiConnected;

            wifiScanned = networkStatus == null ? null : networkStatus.scanned;

            // Connected Wi-Fi details are reported only when wifiConnected is true; otherwise
            // wifiInfo is forced to null even if networkStatus carries one.
            if (wifiConnected) {
                wifiInfo = networkStatus == null ? null : networkStatus.wifiInfo;
            } else {
                wifiInfo = null;
            }

            // Whole seconds since the epoch; integer division drops the milliseconds, so
            // 1700000123456 ms becomes 1700000123.
            phoneTime = System.currentTimeMillis() / 1000;

            clientType = clientInfo.getClientType();

            // The top-level location fields and the nested gpsInfo are filled from the same
            // location; without one, the top-level fields stay null and gpsInfo stays all zeros.
            if (location != null) {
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

            this.sensors = sensors;

            this.signalStrength = signalStrengths;

            // Without a PowerState, charging and battery stay null.
            if (powerState != null) {
                charging = powerState.charging;
                battery = powerState.level;
            }

            this.sensorInfos = sensorInfos;

            lifecycleId = clientInfo.getLifecycleId();

            extCookieProperty = clientInfo.getExtCookieProperty();

            globalCustomProperty = clientInfo.getGlobalCustomProperty();

            shopLatitude = clientInfo.getShopLatitude();

            shopLongitude = clientInfo.getShopLongitude();
        } catch (Throwable t) {
            LogCollector.error("VirtualBeacon","BeaconConfigRequest mode Exception: " + t.toString());
        }
    }

    /**
     * Date 转换到 Long
     * 毫秒到秒
     *
     * @param date
     * @return 秒
     */
    private Long dateToLong(Date date) {
        // Converts milliseconds to whole seconds and keeps null as null; a Date at 1700000123999
        // ms returns 1700000123, truncated rather than rounded. Checks $ipChange first, like the
        // VirtualBeacon methods.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "179480882")) {
            return (Long) change.ipc$dispatch("179480882", new Object[]{this, date});
        }
        return date == null ? null : date.getTime() / 1000;
    }

    /**
     * Details of the currently connected network; sent only when wifiConnected is true.
     */
    public static class ConnectedWifiInfo {

        // "WiFi SSID"
        @SerializedName("ssid")
        String ssid;

        // "WiFi BSSID"
        @SerializedName("bssid")
        String bssid;

        // "Signal 信号 RSSI"
        @SerializedName("rssi")
        int rssi;

        // "Wi-Fi 频率"
        @SerializedName("freq")
        int freq;

        @SerializedName("linkSpeed")
        int linkSpeed;

    }

    /**
     * One entry of the wifiScanned list; unlike ConnectedWifiInfo it carries a scan time in
     * milliseconds and an age, and no link speed.
     */
    public static class WifiInfo {

        // "WiFi SSID"
        @SerializedName("ssid")
        String ssid;

        // "WiFi BSSID"
        @SerializedName("bssid")
        String bssid;

        // "Signal 信号 RSSI"
        @SerializedName("rssi")
        int rssi;

        // "扫描时系统时间(毫秒)"
        @SerializedName("scannedTime")
        long scannedTime;

        // "Wi-Fi 频率"
        @SerializedName("freq")
        int freq;

        // "存在时长"
        @SerializedName("age")
        long age;

    }

    /**
     * Nested copy of the location readings; its primitive fields serialize as zeros rather than
     * nulls when no location was supplied.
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

        @SerializedName("gpsSpeed")
        double gpsSpeed;

        @SerializedName("gpsHoriAccuracy")
        double gpsHoriAccuracy;

        /**
         * Same value as the top-level gpsTime key, both taken from location.getTime.
         */
        @SerializedName("gpsTime")
        long gpsTime;
    }
}
