/*
 * Gathers a device snapshot (Wi-Fi state and scan results, cell signal strengths, power state,
 * averaged sensor readings and a caller-supplied location) and either buffers it as a sample or
 * uploads the buffered batch. collect is the entry point. It throttles calls by interval, starts
 * an asynchronous sensor round whose results land in the shared sensorResult map, and then either
 * appends a SampleInfo or, once the sample count or deadline is reached, serializes everything to
 * JSON, gzips and Base64-encodes it and sends it through MtopWebServer. Sensor rounds register
 * SensorManager listeners and use a Handler to stop them after a fixed duration. Location updates
 * arrive through the GpsSensorCallback methods.
 */
package me.ele.virtualbeacon.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.ele.virtualbeacon.ClientInfo;
import me.ele.virtualbeacon.internal.location.GpsSensorCallback;
import me.ele.virtualbeacon.internal.sensor.SensorCallback;
import me.ele.virtualbeacon.internal.sensor.SensorConverter;
import me.ele.virtualbeacon.internal.sensor.SensorResult;
import me.ele.virtualbeacon.internal.sensor.SensorSpec;
import me.ele.virtualbeacon.internal.sensor.SensorsCallback;
import me.ele.virtualbeacon.model.BeaconConfigAndUploadRequest;
import me.ele.virtualbeacon.model.LocationBuilder;
import me.ele.virtualbeacon.net.MtopWebServer;
import me.ele.virtualbeacon.utils.GzipUtil;
import me.ele.virtualbeacon.utils.SharedPreferenceManager;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyLocation;

public class BeaconPhoneStateCollector implements GpsSensorCallback {
    /**
     * Used both as each sensor's listening duration and, plus 1000 ms, as the overall round
     * timeout in collectAllSensors.
     */
    private static final long LOCATION_TIMEOUT = 15000;
    private static final int SENSOR_TIMEOUT = 10000;
    private static final float INVALID_FLOAT_VALUE = Float.NaN;
    //region 感知器定义
    private Handler handler = new Handler();
    private ArrayList<SensorSpec> sensorSpecs = new ArrayList<>();
    /**
     * Shared across collect rounds: each finished sensor round clears it and refills it, and
     * collect passes this same map into the request or sample it builds.
     */
    private HashMap<String, Object> sensorResult = new HashMap<>();
    /**
     * Running mean of values[0]. For events 2, 4, 6: the first returns 2 with count 1, the second
     * returns (2*1+4)/2 = 3, and the third returns (3*2+6)/3 = 4.
     */
    private SensorConverter<Float> newAveragingConverter() {
        return new SensorConverter<Float>() {
            int count = 0;

            @Override
            public Float convert(Float lastValue, SensorEvent event) {
                // getSensorResult passes null for the first event of every round, so count
                // restarts at 1 each round even though the converter instance is reused.
                if (lastValue != null) {
                    count++;
                    return (lastValue * (count - 1) + event.values[0]) / count;
                } else {
                    count = 1;
                    return event.values[0];
                }
            }
        };
    }



    /**
     * Same running mean as newAveragingConverter, applied to each of the x, y and z components in
     * one shared count.
     */
    private SensorConverter<float[]> newAveragingConverter3d() {
        return new SensorConverter<float[]>() {
            int count = 0;

            @Override
            public float[] convert(float[] lastValue, SensorEvent event) {
                if (lastValue != null) {
                    count++;
                    return new float[]{
                            (lastValue[0] * (count - 1) + event.values[0]) / count,
                            (lastValue[1] * (count - 1) + event.values[1]) / count,
                            (lastValue[2] * (count - 1) + event.values[2]) / count,
                    };
                } else {
                    count = 1;
                    // Copies only the first three values, so later rounds average exactly three
                    // components.
                    return Arrays.copyOf(event.values, 3);
                }
            }
        };
    }
    //endregion
    private WifiInfoCollector wifiInfoCollector;
    private SensorManager sensorManager;
    /**
     * Samples buffered between uploads. collect appends one per round and clears the list after
     * serializing a batch.
     */
    private volatile List<SampleInfo> sampleInfos = new ArrayList<>();
    //region GPS信息
    private volatile Double gpsLon = Double.NaN;
    private volatile Double gpsLat = Double.NaN;
    private volatile Double gpsAltitude = Double.NaN;
    private volatile float gpsSpeed = INVALID_FLOAT_VALUE;
    private volatile float gpsBearing = INVALID_FLOAT_VALUE;
    /**
     * NaN and Long.MAX_VALUE mark "no fix yet" until onLocationChange stores real values.
     */
    private volatile long gpsTime = Long.MAX_VALUE;
    private volatile boolean gpsOpen = false;
    private volatile float gpsHoriAccuricy = INVALID_FLOAT_VALUE;
    //endregion
    private Context context;
    private Location lastLocation;
    private String deviceId;
    private Long lastLocationTime;

    public BeaconPhoneStateCollector(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        wifiInfoCollector = new WifiInfoCollector(context);
        // keeps the first step count and the latest one
        sensorSpecs.add(new SensorSpec(Sensor.TYPE_STEP_COUNTER, "step", SENSOR_TIMEOUT, new SensorConverter<int[]>() {
            @Override
            public int[] convert(int[] lastValue, SensorEvent event) {
                if (lastValue != null) {
                    // Keeps index 0 fixed at the first counter value. For events 1000, 1005 and
                    // 1012 the result goes [1000,1000], [1000,1005], [1000,1012], so the
                    // difference gives the steps taken during the round.
                    return new int[]{lastValue[0], (int) event.values[0]};
                } else {
                    return new int[]{(int) event.values[0], (int) event.values[0]};
                }
            }
        }));
        // Each averaging sensor is given its own converter instance, so each keeps its own count
        // field.
        sensorSpecs.add(new SensorSpec(Sensor.TYPE_LIGHT, "light", SENSOR_TIMEOUT, newAveragingConverter()));
        sensorSpecs.add(new SensorSpec(Sensor.TYPE_ACCELEROMETER, "accelerometer", SENSOR_TIMEOUT, newAveragingConverter3d()));
        sensorSpecs.add(new SensorSpec(Sensor.TYPE_MAGNETIC_FIELD, "magnetic", SENSOR_TIMEOUT, newAveragingConverter3d()));
        sensorSpecs.add(new SensorSpec(Sensor.TYPE_PROXIMITY, "proximity", SENSOR_TIMEOUT, newAveragingConverter()));
        // Read once per instance. Later instances reuse the id persisted in shared preferences.
        deviceId = getDeviceId();
    }


    /**
     * Below API 23 (M), permission is granted at install, so true is returned. On API 23–28 either
     * fine or coarse location suffices. From API 29 (Q) only fine location counts.
     */
    public boolean isHaveFineLocationPermission(Context context) {
        if (context == null) {
            LogCollector.error("VirtualBeacon", "Fine location no permission, context is null");
            return false;
        }
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                    (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                granted = true;
            }
        } else {
            granted = true;
        }
        if (!granted) {
            LogCollector.error("VirtualBeacon", "Fine location no permission");
        }
        return granted;
    }

    public boolean isHaveCoarseLocationPermission(Context context) {
        if (context == null) {
            LogCollector.error("VirtualBeacon", "coarse location no permission, context is null");
            return false;
        }
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up this reduces to the coarse-location grant alone. Below API 23 the
            // result is always true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        } else {
            granted = true;
        }
        if (!granted) {
            LogCollector.error("VirtualBeacon", "coarse location no permission");
        }
        return granted;
    }

    /**
     * Returns null when the context, permission, TelephonyManager or cell list is missing.
     * Otherwise it returns one entry per GSM, WCDMA, LTE or CDMA cell with its dBm and
     * registration flag, and cells of other kinds are skipped.
     */
    public ArrayList<SignalStrength> getSignalStrength() {
        if (context == null) {
            LogCollector.error("VirtualBeacon", "getSignalStrength context is null");
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!isHaveFineLocationPermission(context)) {
            return null;
        }
        if (telephonyManager == null) {
            return null;
        }
        boolean locationCondition = true;
        // locationCondition is false exactly when the permission rule in
        // isHaveFineLocationPermission fails, in which case cellInfos stays null and null is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
                    (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                locationCondition = false;
            }
        }
        List<CellInfo> cellInfos = null;
        if (locationCondition) {
            if (PrivacyLocation.getAllCellInfo(telephonyManager) == null) {
                return null;
            }
            cellInfos = PrivacyLocation.getAllCellInfo(telephonyManager);
        }
        if (cellInfos == null) {
            return null;
        }
        ArrayList<SignalStrength> signalStrengths = new ArrayList<>();
        try {
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoGsm) {
                    signalStrengths.add(new SignalStrength("gsm", ((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm(), cellInfo.isRegistered()));
                }
                if (cellInfo instanceof CellInfoWcdma) {
                    signalStrengths.add(new SignalStrength("wcdma", ((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm(), cellInfo.isRegistered()));
                }
                if (cellInfo instanceof CellInfoLte) {
                    signalStrengths.add(new SignalStrength("lte", ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm(), cellInfo.isRegistered()));
                }
                if (cellInfo instanceof CellInfoCdma) {
                    signalStrengths.add(new SignalStrength("cdma", ((CellInfoCdma) cellInfo).getCellSignalStrength().getDbm(), cellInfo.isRegistered()));
                }
            }
        } catch (Exception e) {
            // An exception part-way through the loop still returns the entries added before it.
            LogCollector.error("getSignalStrength exception", e.toString());
        }
        return signalStrengths;
    }


    /**
     * Listens to the default sensor of the given type for a fixed time and then reports the folded
     * value. A missing sensor reports at once with an unstarted result, so callers still receive
     * exactly one finish call per request.
     */
    public <T> void getSensorResult(int type, final SensorConverter<T> converter, final int duration, final SensorCallback callback) {
        Sensor sensor = PrivacyApi.getDefaultSensor(sensorManager, type);
        final SensorResult<T> pair = new SensorResult<>();
        if (sensor == null) {
            callback.finish(pair);
            return;
        }
        final SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The first event seeds the value through convert(null, …). Each later event folds
                // into the stored value.
                if (!pair.isStarted()) {
                    pair.setStarted(true);
                    pair.setValue(converter.convert(null, event));
                } else {
                    pair.setValue(converter.convert(pair.getValue(), event));
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // The third argument is the sampling period in microseconds, while postDelayed below reads
        // the same number as milliseconds. With 10000, events are requested about 10 ms apart and
        // listening stops after 10 s.
        sensorManager.registerListener(listener, sensor, duration);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sensorManager.unregisterListener(listener);
                callback.finish(pair);
            }
        }, duration);
    }

    /**
     * Fans out one getSensorResult per spec and collects the results keyed by name. The callback
     * fires either when every spec has reported or when the timeout passes, whichever comes first,
     * and in the timeout case it receives the partial map.
     */
    public void getSensorResults(List<SensorSpec> sensorSpecs, long timeout, final SensorsCallback callback) {
        final HashMap<String, Object> results = new HashMap<>();
        final Runnable timeout_runner = new Runnable() {
            @Override
            public void run() {
                callback.finish(results);
            }
        };
        for (final SensorSpec sensorSpec : sensorSpecs) {
            getSensorResult(sensorSpec.getType(), sensorSpec.getConverter(), sensorSpec.getDuration(), new SensorCallback() {
                @Override
                public void finish(SensorResult result) {
                    // A sensor that produced no event is stored as null, so the key is still
                    // present and counts toward completion.
                    results.put(sensorSpec.getName(), result.isStarted() ? result.getValue() : null);
                    // Completion is judged by map size. With duplicate spec names the size never
                    // reaches the spec count, and only the timeout delivers the results. An empty
                    // spec list also completes only by timeout, with an empty map.
                    if (results.size() == sensorSpecs.size()) {
                        callback.finish(results);
                        handler.removeCallbacks(timeout_runner);
                    }
                }
            });
        }
        handler.postDelayed(timeout_runner, timeout);
    }

    /**
     * Without location permission, returns early with wifiConnected false and no connection or
     * scan data. If ConnectivityManager is missing, wifiConnected stays null.
     */
    public NetworkStatus getNetworkStatus() {
        NetworkStatus network = new NetworkStatus();
        network.isHavePermission = isHavePermission(context);
        network.wifiOpen = isWifiOpened(context);
        if (!network.isHavePermission) {
            network.wifiConnected = false;
            return network;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                network.wifiConnected = (networkInfo == null ? false : networkInfo.getState() == NetworkInfo.State.CONNECTED);
                @SuppressLint("WifiManagerLeak") WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo connectionInfo = PrivacyLocation.getConnectionInfo(wifiManager);
                    network.wifiInfo = new BeaconConfigRequest.ConnectedWifiInfo();

                    String ssid = connectionInfo == null ? "" : connectionInfo.getSSID();
                    // Strips the surrounding quotes that WifiInfo puts around UTF-8 SSIDs, so
                    // "\"Cafe\"" becomes "Cafe". The unquoted form is kept as is.
                    if (ssid != null && ssid.startsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length());
                    }
                    if (ssid != null && ssid.endsWith("\"")) {
                        ssid = ssid.substring(0, ssid.length() - 1);
                    }
                    // Connection details are filled only while Wi-Fi reports CONNECTED. Otherwise
                    // wifiInfo keeps its default fields, but scan results are still collected.
                    if (network.wifiConnected) {
                        network.wifiInfo.ssid = ssid;
                        network.wifiInfo.bssid = connectionInfo.getBSSID();
                        network.wifiInfo.rssi = PrivacyApi.getRssi(connectionInfo);
                        network.wifiInfo.freq = connectionInfo.getFrequency();
                        network.wifiInfo.linkSpeed = connectionInfo.getLinkSpeed();
                    }
                    network.scanned = wifiInfoCollector.collectWifiInfo(PrivacyLocation.getScanResults(wifiManager));
                }
            } catch (Exception e) {
                LogCollector.error("getNetworkStatus failed", e.toString());
            }
        }
        return network;
    }

    public void collectAllSensors(final SensorsCallback callback) {
        // The extra 1000 ms lets every sensor's own 10 s timer fire before the overall timeout, so
        // a normal round completes with every key present.
        getSensorResults(sensorSpecs, SENSOR_TIMEOUT + 1000, callback);
    }

    /**
     * Synchronized so that the throttle check and the sampleInfos append or upload cannot
     * interleave between threads. The outcome reaches callback exactly once per call, except when
     * callback itself is null.
     */
    public synchronized void collect(final long deadline, final int maxSamples, final long interval_millis, final LocationBuilder location, boolean isBusiness, final CollectCallback callback) {
        final Gson gson = VirtualBeaconInternal.getGson();
        final ClientInfo clientInfo = VirtualBeaconInternal.generateClientInfo();
        if (callback == null) {
            LogCollector.error("VirtualBeacon", "collect callback is null ");
            return;
        }
        if (!isBusiness) {
            callback.onInvalidCollect();
            LogCollector.error("VirtualBeacon", "collect isBusiness: " + isBusiness);
            return;
        }
        if (clientInfo == null) {
            callback.onFailure();
            LogCollector.error("VirtualBeacon", "collect clientInfo is null ");
            return;
        }
        long lastTime = lastCollectorAt;
        long currentTime = System.currentTimeMillis();
        long limitTime = 500;
        String intervalText = String.valueOf(interval_millis);
        LogCollector.error("VirtualBeacon",  "collected interval: " + intervalText);
        try {
            LogCollector.error("VirtualBeacon", "collecting");
            // Proceeds only if at least interval_millis minus 500 ms has passed since the last
            // accepted call. With interval 5000 and the last call at t=0, a call at t=4600 gives
            // -100 and proceeds, while one at t=4400 gives 100 and is answered with onCollected
            // without sampling. lastCollectorAt starts at 0, so the first call always proceeds.
            if (lastCollectorAt + interval_millis - limitTime - System.currentTimeMillis() <= 0) {
                lastCollectorAt = System.currentTimeMillis();
            } else {
                LogCollector.error("VirtualBeacon", "collected interval: " + intervalText);
                callback.onCollected();
                return;
            }
            NetworkStatus networkStatus = null;
            // Below API 21 (Lollipop) networkStatus stays null and is passed on as null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                networkStatus = getNetworkStatus();
            }
            // Sensors that exist report only after their listening time through the handler, so
            // their new readings are not yet in sensorResult when the code below reads it.
            collectAllSensors(new SensorsCallback() {
                @Override
                public void finish(HashMap<String, Object> results) {
                    sensorResult.clear();
                    sensorResult.putAll(results);
                }
            });
            // With maxSamples 5, calls seeing 0 to 3 buffered samples append, and the call seeing
            // 4 uploads those four together with the current state. A maxSamples of 1 or less
            // uploads on every call, as does any call after the deadline.
            if (sampleInfos.size() + 1 >= maxSamples || System.currentTimeMillis() >= deadline) {
                BeaconConfigRequest beaconConfigRequest = new BeaconConfigRequest(context, networkStatus, clientInfo, getSignalStrength(), PowerReceiver.getPowerState(), location, sensorResult, sampleInfos, deviceId);
                String jsonString = gson.toJson(beaconConfigRequest);
                LogCollector.error("VirtualBeacon",  "json String: " + jsonString);
                // Cleared only after toJson has captured the samples, so the batch is not lost
                // from the payload.
                sampleInfos.clear();
                String data;
                // java.util.Base64 exists only from API 26 (O). Below that android.util.Base64 is
                // used, and its DEFAULT flag wraps output lines, so the encoded text differs in
                // line breaks between the two paths.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    byte[] compressedBytes = GzipUtil.compress(jsonString);
                    data = Base64.getEncoder().encodeToString(compressedBytes);
                } else {
                    byte[] compressedBytes = GzipUtil.compress(jsonString);
                    data = android.util.Base64.encodeToString(compressedBytes, android.util.Base64.DEFAULT);
                }
                BeaconConfigAndUploadRequest request = new BeaconConfigAndUploadRequest(clientInfo.getShopId(), data);
                String uploadData = gson.toJson(request);
                MtopWebServer.getInstance().uploadSamplingDatas(context, uploadData, new MtopWebServer.MtopWebServerCallback() {
                    @Override
                    public void onSuccess(String api, Object data) {
                        LogCollector.error("VirtualBeacon",  "onSuccess: " + api);
                        // Only a BeaconConfigResponse payload counts as success. Any other or null
                        // payload is reported as a failure.
                        if (data != null && data instanceof BeaconConfigResponse) {
                            callback.onUploaded((BeaconConfigResponse) data);
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure();
                        LogCollector.error("VirtualBeacon",  "onError: " + error);
                    }
                });
            } else {
                LogCollector.error("VirtualBeacon", "collected");
                sampleInfos.add(new SampleInfo(networkStatus, clientInfo, getSignalStrength(), PowerReceiver.getPowerState(), location, sensorResult));
                callback.onCollected();
            }
        } catch (Exception e) {
            String errorString = e.toString();
            LogCollector.error("VirtualBeacon", "collect Exception: " + errorString);
            callback.onFailure();
        }
    }

    /**
     * Any exception, including a null WifiManager, is reported as Wi-Fi off.
     */
    public boolean isWifiOpened(Context context) {
        try {
            @SuppressLint("WifiManagerLeak") WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifiManager.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Applies the same rule as isHaveFineLocationPermission: fine location, or coarse location on
     * API 28 and below.
     */
    public boolean isHavePermission(Context context) {
        if (context == null) {
            LogCollector.error("VirtualBeacon", "isHavePermission context is null");
            return false;
        }
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            granted = !((Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
                    (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) &&
                    context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED);
        }
        if (!granted) {
            LogCollector.error("VirtualBeacon", "isHavePermission: no permission");
        }
        return granted;
    }

    /**
     * Wall-clock time of the last call that passed the throttle in collect.
     */
    private long lastCollectorAt;

    @Override
    public void onLocationChange(Location location) {
        if (location != null) {
            gpsLon = location.getLongitude();
            gpsLat = location.getLatitude();
            gpsAltitude = location.getAltitude();
            gpsSpeed = location.getSpeed();
            gpsBearing = location.getBearing();
            gpsHoriAccuricy = location.getAccuracy();
            gpsTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onGpsSensorCallbackError(int errorCode) {

    }

    /**
     * Filled by getNetworkStatus. wifiConnected is a Boolean so that "not determined" can stay
     * null.
     */
    public class NetworkStatus {
        boolean isHavePermission;
        boolean wifiOpen;
        Boolean wifiConnected;
        BeaconConfigRequest.ConnectedWifiInfo wifiInfo;
        List<BeaconConfigRequest.WifiInfo> scanned;
    }

    /**
     * Results of collect: onCollected for a buffered or throttled call, onUploaded for a
     * successful upload, onFailure for a missing client info, an exception or a failed upload, and
     * onInvalidCollect when isBusiness is false.
     */
    public interface CollectCallback {
        void onCollected();

        void onUploaded(BeaconConfigResponse response);

        void onFailure();

        void onInvalidCollect();
    }

    public interface LocationAndSensorCallback {
        class LocationAndSensor {
            Location location;
            Map<String, Object> sensorResult;
            Long locationTime;
            boolean gpsOn;
            boolean gpsDone;
            boolean sensorDone;
        }

        void finish(LocationAndSensor result);
    }

    /**
     * Creates a random UUID and persists it under "device_random_code" when a context is
     * available, so later getDeviceId calls return the same value.
     */
    private String makeDeviceId() {
        String random_code = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(random_code) && context != null) {
            SharedPreferenceManager.getInstance(context).putStringValue("device_random_code", random_code);
        }
        return random_code;
    }

    /**
     * Returns the stored id, creating one on first use. Without a context it returns an empty
     * string and persists nothing.
     */
    private String getDeviceId() {
        String deviceId = "";
        if (context != null) {
            deviceId = SharedPreferenceManager.getInstance(context).getStringValue("device_random_code", "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = makeDeviceId();
            }
        }
        return deviceId;
    }
}
