/*
 * Wraps Android location, cell, Wi-Fi, Wi-Fi Aware, P2P, RTT and Bluetooth LE calls in static
 * methods that first report a PrivacyEvent to the shared PrivacyManager and then forward the same
 * arguments to the real system object, returning its result unchanged. Each event has the type
 * "location", sometimes a sub-type such as "wifi_scan" or "bluetooth", plus the full signature
 * string of the wrapped API. Four wrappers also build AspectJ join points from static parts
 * prepared once in the static initializer and hand them to battery-metrics aspects, so those
 * aspects see the call as if it had been woven. Only two methods change behavior: listen reports
 * only for certain event bits, and getConnectionInfo returns null for one named caller.
 */
package p.r.o.x.y;

import android.app.PendingIntent;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.aware.AttachCallback;
import android.net.wifi.aware.IdentityChangedListener;
import android.net.wifi.aware.WifiAwareManager;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pServiceInfo;
import android.net.wifi.rtt.RangingRequest;
import android.net.wifi.rtt.RangingResultCallback;
import android.net.wifi.rtt.WifiRttManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Executor;

import me.ele.privacycheck.PrivacyEvent;
import me.ele.privacycheck.PrivacyManager;
import me.ele.privacycheck.PrivacyUtils;
import me.ele.supply.battery.metrics.ble.BluetoothServiceAspect;
import me.ele.supply.battery.metrics.location.LocationServiceAspect;
import me.ele.supply.battery.metrics.wifi.WifiServiceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/***
 * 系统定位隐私api拦截
 */
public class PrivacyLocation {

  /**
   * Singleton shared by every wrapper and resolved once during class initialization.
   */
  private static final PrivacyManager privacyManager = PrivacyManager.getInstance();

  /***
   * 获取基站信息
   */
  public static CellLocation getCellLocation(TelephonyManager tm) {
    // Reporting comes before the system call, so the event is recorded even when the call then
    // throws or returns null.
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "android.telephony.CellLocation android.telephony.TelephonyManager.getCellLocation()").build());
    return tm.getCellLocation();
  }

  /***
   * 获取多个基站信息
   */
  public static List<CellInfo> getAllCellInfo(TelephonyManager tm) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "java.util.List android.telephony.TelephonyManager.getAllCellInfo()").build());
    return tm.getAllCellInfo();
  }

  /***
   * 请求单次获取基站信息
   */
  public static void requestCellInfoUpdate(TelephonyManager tm,
      Executor executor, TelephonyManager.CellInfoCallback callback) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "void android.telephony.TelephonyManager.requestCellInfoUpdate(java.util.concurrent.Executor, android.telephony.TelephonyManager$CellInfoCallback)").build());
    tm.requestCellInfoUpdate(executor, callback);
  }

  /***
   * 请求监听基站信息
   * 仅在监听位置相关事件时上报
   */
  public static void listen(TelephonyManager tm, PhoneStateListener listener,
      int events) {
    // events is a bit set, and ANDing it with the fixed mask is nonzero only when at least one of
    // the mask's bits is requested. For events == 0, or for bits that all fall outside the mask,
    // nothing is reported.
    if ((0xc0000411 & events) != 0) {
      privacyManager
          .notifyListener(new PrivacyEvent.Builder("location").method(
              "void android.telephony.TelephonyManager.listen(android.telephony.PhoneStateListener, int)").build());
    }

    // Forwarded unconditionally with the original events, so the mask decides only whether a
    // report is made and never which events the listener receives.
    tm.listen(listener, events);
  }

  /***
   * 获取上次定位成功的位置信息
   */
  public static Location getLastKnownLocation(LocationManager lm, String provider) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "android.location.Location android.location.LocationManager.getLastKnownLocation(java.lang.String)").build());
    return lm.getLastKnownLocation(provider);
  }

  /***
   * 注册定位信息监听
   */
  public static void requestLocationUpdates(LocationManager lm, long minTime, float minDistance,
      Criteria criteria, PendingIntent intent) {
    // First of five requestLocationUpdates overloads. Each one reports a signature string naming
    // its own parameter list, so the event tells which overload was used. Only the two overloads
    // that take a provider and a LocationListener also call the location aspect.
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "void android.location.LocationManager.requestLocationUpdates(long, float, android.location.Criteria, android.app.PendingIntent)").build());
    lm.requestLocationUpdates(minTime, minDistance, criteria, intent);

  }

  /***
   * 注册定位信息监听
   */
  public static void requestLocationUpdates(LocationManager lm, long minTime, float minDistance,
      Criteria criteria, LocationListener listener, Looper looper) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "void android.location.LocationManager.requestLocationUpdates(long, float, android.location.Criteria, android.location.LocationListener,android.os.Looper)").build());
    lm.requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
  }

  /***
   * 注册定位信息监听
   */
  public static void requestLocationUpdates(LocationManager lm, String provider, long minTime, float minDistance,
      PendingIntent intent) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "void android.location.LocationManager.requestLocationUpdates(java.lang.String, long, float, android.app.PendingIntent)").build());
    lm.requestLocationUpdates(provider, minTime, minDistance, intent);

  }

  /***
   * 注册定位信息监听
   */
  public static void requestLocationUpdates(LocationManager lm, String provider, long minTime, float minDistance,
      LocationListener listener) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location")
            .method("void android.location.LocationManager.requestLocationUpdates(java.lang.String, long, float, android.location.LocationListener)").build());

    // Builds a runtime join point from the static part made in initJoinPoints. The "this" slot is
    // null because the wrapper is static, the target is the LocationManager, and the primitives
    // are boxed through Conversions so the Object array holds the arguments in the same order as
    // the system signature.
    JoinPoint jp = Factory
        .makeJP(requestUpdatesPart, null, lm, new Object[]{provider, Conversions.longObject(minTime),
            Conversions.floatObject(minDistance), listener});

    // The aspect sees the request before the system does, so the hook runs even if
    // requestLocationUpdates later throws. This depends on requestUpdatesPart having already been
    // set by the static initializer.
    LocationServiceAspect.aspectOf().hookRequestLocationUpdates(jp);

    lm.requestLocationUpdates(provider, minTime, minDistance, listener);

  }

  /***
   * 注册定位信息监听
   */
  public static void requestLocationUpdates(LocationManager lm, String provider, long minTime, float minDistance,
      LocationListener listener, Looper looper) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location").method(
            "void android.location.LocationManager.requestLocationUpdates(java.lang.String, long, float, android.location.LocationListener,android.os.Looper)").build());

    // Same steps as the four-argument overload, but uses the Looper static part and appends looper
    // as a fifth argument, matching that part's five parameter names.
    JoinPoint jp = Factory
        .makeJP(requestUpdatesLooperPart, null, lm, new Object[]{provider, Conversions.longObject(minTime),
            Conversions.floatObject(minDistance), listener, looper});

    LocationServiceAspect.aspectOf().hookRequestLocationUpdates(jp);

    lm.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
  }

  /***
   * 发起wifi扫描
   */
  public static boolean startScan(WifiManager wm) {
    // Wi-Fi events carry a sub-type: "wifi_scan" here, "wifi_list" for scan results, and "wifi"
    // for connection info, configured networks, Aware, P2P and RTT.
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location", "wifi_scan").method(
            "boolean android.net.wifi.WifiManager.startScan()").build());

    // The join point is made before the scan, but it reaches the aspect only afterwards, together
    // with the result. Unlike the location hooks, this hook runs after the system call, so a scan
    // that throws skips it.
    JoinPoint jp = Factory
        .makeJP(wifiScanPart, null, wm);

    boolean result = wm.startScan();

    // The result is boxed with Conversions.booleanObject. A false return still reaches the hook,
    // and the caller gets the same value back.
    WifiServiceAspect.aspectOf().hookStartScan(jp, Conversions.booleanObject(result));

    return result;
  }

  /***
   * 获取wifi扫描结果
   */
  public static List<ScanResult> getScanResults(WifiManager wm) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location", "wifi_list").method(
            "java.util.List android.net.wifi.WifiManager.getScanResults()").build());
    return wm.getScanResults();
  }

  /***
   * 获取已连接的wifi信息
   * 调用方为NetworkSignalUtil时直接返回null
   */
  public static WifiInfo getConnectionInfo(WifiManager wm) {

    // The caller class name comes from PrivacyUtils. When it equals the one class named here, the
    // method returns before reporting and without asking WifiManager, so that caller always gets
    // null. TextUtils.equals is false for a null name, so a null caller name takes the normal
    // path.
    if (TextUtils.equals(PrivacyUtils.getCallerClassName(), "com.dingtalk.mars.comm.NetworkSignalUtil")) {
      return null;
    }

    // Reached only by other callers. As in the other wrappers, reporting comes before the real
    // query.
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location", "wifi").method(
            "android.net.wifi.WifiInfo android.net.wifi.WifiManager.getConnectionInfo()").build());
    return wm.getConnectionInfo();
  }

  /***
   * 获取wifi列表信息
   */
  public static List<WifiConfiguration> getConfiguredNetworks(WifiManager wm) {
    privacyManager
        .notifyListener(new PrivacyEvent.Builder("location", "wifi").method(
            "java.util.List android.net.wifi.WifiManager.getConfiguredNetworks()").build());
    return wm.getConfiguredNetworks();
  }

  /***
   * wifi aware 开启
   */
  public static void attach(WifiAwareManager wifiAwareManager, AttachCallback callback, IdentityChangedListener identityChangedListener, Handler handler) {
    // Wi-Fi Aware attach is reported under the same "wifi" sub-type as connection info. The
    // callback, listener and handler are passed through as given.
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.aware.WifiAwareManager.attach(android.net.wifi.aware.AttachCallback, android.net.wifi.aware.IdentityChangedListener, android.os.Handler)").build());
    wifiAwareManager.attach(callback, identityChangedListener, handler);
  }

  /***
   * wifi p2p 相关hook
   */

  public static void addLocalService(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pServiceInfo servInfo, WifiP2pManager.ActionListener listener) {
    // The P2P wrappers below share one pattern: a single notify with sub-type "wifi", then the
    // real call with the same channel and listener. None of them builds a join point.
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.addLocalService(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.nsd.WifiP2pServiceInfo, android.net.wifi.p2p.WifiP2pManager$ActionListener)").build());
    wifiP2pManager.addLocalService(channel, servInfo, listener);
  }

  public static void connect(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.connect(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pConfig, android.net.wifi.p2p.WifiP2pManager$ActionListener)").build());
    wifiP2pManager.connect(channel, config, listener);
  }

  /**
   * This overload and the next differ only by the WifiP2pConfig argument, and the reported
   * signature strings keep them apart.
   */
  public static void createGroup(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.createGroup(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pManager$ActionListener)").build());
    wifiP2pManager.createGroup(channel, listener);
  }

  public static void createGroup(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.createGroup(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pConfig, android.net.wifi.p2p.WifiP2pManager$ActionListener)").build());
    wifiP2pManager.createGroup(channel, config, listener);
  }

  public static void discoverPeers(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.discoverPeers(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pManager$ActionListener)").build());
    wifiP2pManager.discoverPeers(channel, listener);
  }

  public static void discoverServices(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.discoverServices(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pManager$ActionListener)").build());
    wifiP2pManager.discoverServices(channel, listener);
  }

  public static void requestDeviceInfo(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pManager.DeviceInfoListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.requestDeviceInfo(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pManager$DeviceInfoListener)").build());
    wifiP2pManager.requestDeviceInfo(channel, listener);
  }

  public static void requestGroupInfo(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pManager.GroupInfoListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.requestGroupInfo(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pManager$GroupInfoListener)").build());
    wifiP2pManager.requestGroupInfo(channel, listener);
  }

  public static void requestPeers(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.p2p.WifiP2pManager.requestPeers(android.net.wifi.p2p.WifiP2pManager$Channel, android.net.wifi.p2p.WifiP2pManager$PeerListListener)").build());
    wifiP2pManager.requestPeers(channel, listener);
  }

  /**
   * RTT ranging is also reported as "wifi" and forwarded with the executor and callback unchanged.
   */
  public static void startRanging(WifiRttManager wifiRttManager, RangingRequest request, Executor executor, RangingResultCallback callback) {
    privacyManager.notifyListener(new PrivacyEvent.Builder("location", "wifi").method("void android.net.wifi.rtt.WifiRttManager.startRanging(android.net.wifi.rtt.RangingRequest, java.util.concurrent.Executor, android.net.wifi.rtt.RangingResultCallback)").build());
    wifiRttManager.startRanging(request, executor, callback);
  }

  /***
   * bluetooth扫描
   */
  public static int startScan(BluetoothLeScanner scanner, List<ScanFilter> scanFilters,
                              ScanSettings scanSettings, PendingIntent callbackIntent) {
    // Returns the scanner's int result unchanged. This PendingIntent variant reports the call but
    // does not call the Bluetooth aspect.
    privacyManager
            .notifyListener(new PrivacyEvent.Builder("location", "bluetooth").method(
                    "int android.bluetooth.le.BluetoothLeScanner.startScan(java.util.List, android.bluetooth.le.ScanSettings, android.app.PendingIntent)").build());
    return scanner.startScan(scanFilters, scanSettings, callbackIntent);
  }

  /***
   * bluetooth扫描
   */
  public static void startScan(BluetoothLeScanner scanner, ScanCallback callback) {
    // The single-callback variant only reports the call and forwards it.
    privacyManager
            .notifyListener(new PrivacyEvent.Builder("location", "bluetooth").method(
                    "void android.bluetooth.le.BluetoothLeScanner.startScan(android.bluetooth.le.ScanCallback)").build());
    scanner.startScan(callback);
  }

  /***
   * bluetooth扫描
   */
  public static void startScan(BluetoothLeScanner scanner, List<ScanFilter> scanFilters,
                               ScanSettings scanSettings, ScanCallback callback) {
    privacyManager
            .notifyListener(new PrivacyEvent.Builder("location", "bluetooth").method(
                    "void android.bluetooth.le.BluetoothLeScanner.startScan(java.util.List, android.bluetooth.le.ScanSettings, android.bluetooth.le.ScanCallback)").build());

    // The only BLE overload with an aspect hook. The filters, settings and callback are wrapped in
    // the same order as the names in bleScanPart's signature.
    JoinPoint jp = Factory
            .makeJP(bleScanPart, null, scanner, new Object[]{scanFilters, scanSettings, callback});

    // The hook runs before the scan starts, as with the location hooks, so it fires even if
    // startScan throws.
    BluetoothServiceAspect.aspectOf().hookStartScan(jp);

    scanner.startScan(scanFilters, scanSettings, callback);
  }


  /**
   * Each static part describes a call site once: its kind, declaring type, parameter types and
   * names, and return type. They are filled by initJoinPoints and read by the four hooked
   * wrappers.
   */
  private static JoinPoint.StaticPart requestUpdatesPart = null;
  private static JoinPoint.StaticPart requestUpdatesLooperPart = null;
  private static JoinPoint.StaticPart wifiScanPart = null;
  private static JoinPoint.StaticPart bleScanPart = null;

  private static void initJoinPoints() {
    // The factory is tagged with a source file name and this class. Each makeSJP call below also
    // passes a trailing int that is stored with its part.
    Factory factory = new Factory("PrivacyLocation.java", PrivacyLocation.class);

    // Parameter types and parameter names are colon-joined in matching order. They must line up
    // with the Object array that the matching wrapper passes to makeJP.
    requestUpdatesPart = factory.makeSJP("method-call", factory
        .makeMethodSig("1", "requestLocationUpdates",
                "android.location.LocationManager", "java.lang.String:long:float:android.location.LocationListener",
                "provider:minTimeMs:minDistanceM:listener", "",
            "void"), 145);

    requestUpdatesLooperPart = factory.makeSJP("method-call", factory
        .makeMethodSig("1", "requestLocationUpdates",
                "android.location.LocationManager", "java.lang.String:long:float:android.location.LocationListener:android.os.Looper",
            "provider:minTimeMs:minDistanceM:listener:looper", "", "void"), 156);

    // The type and name lists are empty because WifiManager.startScan takes no arguments, which
    // matches the wrapper's makeJP call that passes no argument array.
    wifiScanPart = factory.makeSJP("method-call", factory
        .makeMethodSig("1", "startScan", "android.net.wifi.WifiManager",
            "", "", "",
            "boolean"), 166);


    // The parameter names filters, settings and callback describe the three arguments the BLE
    // wrapper boxes into its join point.
    bleScanPart = factory.makeSJP("method-call", factory
            .makeMethodSig("1", "startScan", "android.bluetooth.le.BluetoothLeScanner",
                    "java.util.List:android.bluetooth.le.ScanSettings:android.bluetooth.le.ScanCallback", "filters:settings:callback", "",
                    "void"), 356);
  }

  static {
    // Static initializers run in textual order. Because this block comes after the field
    // declarations with "= null", the values assigned here stick. Moving it above those
    // declarations would let the later "= null" initializers reset all four parts, and the hooks
    // would receive join points without static parts.
    initJoinPoints();
  }

}
