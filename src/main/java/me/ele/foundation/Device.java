/*
 * Collects facts about the device, network, telephony, display, locale and identity, each through
 * its own static getter. Getters that need system services take their context from
 * Application.getApplicationContext and return null, 0, "" or "Unknown" when there is none.
 * Sensitive values are read through the PrivacyApi, PrivacyDevice and PrivacyLocation wrappers,
 * several of them only after a PermissionUtil check. getDeviceInfo calls the other getters and
 * returns their results in one map, and the device UUIDs come from DeviceUUID. Device itself keeps
 * only the IMEI between calls, and every method first offers the call to the $ipChange hook.
 */
package me.ele.foundation;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.ele.util.PermissionUtil;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyDevice;
import p.r.o.x.y.PrivacyLocation;

public class Device {
  private static transient IpChange $ipChange;
  /**
   * Returned by getPlatform and put directly into getDeviceInfo's "platform" entry.
   */
  private static final String PLATFORM = "Android";
  /**
   * Fallback for the network type strings and for the kernel version when the os.version property
   * is unset.
   */
  private static final String UNKNOWN = "Unknown";
  /**
   * Used only by getUnreliableDeviceId; once it is set, even to "null", it is never looked up
   * again in this process, so a permission granted later has no effect on it.
   */
  private static String IMEI;

  public static String getOSVersion() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1535508379")) {
      return (String) ipChange.ipc$dispatch("-1535508379", new Object[0]);
    }

    return Build.VERSION.RELEASE;
  }

  public static String getModel() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1345662874")) {
      return (String) ipChange.ipc$dispatch("1345662874", new Object[0]);
    }

    return Build.MODEL;
  }

  public static String getBrand() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "226338040")) {
      return (String) ipChange.ipc$dispatch("226338040", new Object[0]);
    }

    return Build.BRAND;
  }

  public static String getProduct() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1988448032")) {
      return (String) ipChange.ipc$dispatch("-1988448032", new Object[0]);
    }

    return Build.PRODUCT;
  }

  public static String getDisplay() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1074844979")) {
      return (String) ipChange.ipc$dispatch("1074844979", new Object[0]);
    }

    return Build.DISPLAY;
  }

  public static String getNetworkOperator() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "566400867")) {
      return (String) ipChange.ipc$dispatch("566400867", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // Returns the operator reported by TelephonyManager through PrivacyApi, or null when there
      // is no context.
      return PrivacyApi.getNetworkOperator(telephonyManager);
    }

    return null;
  }

  public static int getNetworkType() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-735903110")) {
      return (int) ipChange.ipc$dispatch("-735903110", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      // The raw TelephonyManager network type is returned; the 0 fallback matches the platform's
      // NETWORK_TYPE_UNKNOWN.
      return telephonyManager.getNetworkType();
    }

    return 0;
  }

  public static int getPhoneType() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2133644730")) {
      return (int) ipChange.ipc$dispatch("2133644730", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      // The 0 fallback matches TelephonyManager.PHONE_TYPE_NONE.
      return telephonyManager.getPhoneType();
    }

    return 0;
  }

  public static String getNetworkTypeAsString() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1517874564")) {
      return (String) ipChange.ipc$dispatch("-1517874564", new Object[0]);
    }

    try {
      Context context = Application.getApplicationContext();
      if (context != null) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
          return UNKNOWN;
        }

        // Only a connected active network is classified: a type name of WIFI in any case gives
        // "WIFI", and any other is mapped by its subtype, e.g. subtype 13 gives "4G". A missing or
        // disconnected network, or any exception, ends at UNKNOWN.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
          if (activeNetwork.getTypeName().equalsIgnoreCase("WIFI")) {
            return "WIFI";
          }

          return getNetworkTypeSimple(activeNetwork.getSubtype());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return UNKNOWN;
  }

  public static String getResolution() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-881986799")) {
      return (String) ipChange.ipc$dispatch("-881986799", new Object[0]);
    }

    String resolution = "";
    Context context = Application.getApplicationContext();
    if (context != null) {
      try {
        // Formats the default display's pixel size as width x height, e.g. 1080 and 1920 give
        // "1080x1920"; any Throwable on the way leaves the empty string.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        resolution = metrics.widthPixels + "x" + metrics.heightPixels;
      } catch (Throwable e) {}
    }

    return resolution;
  }

  public static String getDensity() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1256799655")) {
      return (String) ipChange.ipc$dispatch("-1256799655", new Object[0]);
    }

    String density = "";
    Context context = Application.getApplicationContext();
    if (context != null) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Standard densityDpi buckets map to names, with 400 giving "XMHDPI" as spelled here; any
      // other value comes back as its number, e.g. 560 gives "560". Without a context the result
      // is "".
      switch (metrics.densityDpi) {
        case 120:
          density = "LDPI";
          break;
        case 160:
          density = "MDPI";
          break;
        case 213:
          density = "TVDPI";
          break;
        case 240:
          density = "HDPI";
          break;
        case 320:
          density = "XHDPI";
          break;
        case 400:
          density = "XMHDPI";
          break;
        case 480:
          density = "XXHDPI";
          break;
        case 640:
          density = "XXXHDPI";
          break;
        default:
          density = metrics.densityDpi + "";
      }
    }

    return density;
  }

  public static String getLocale() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-169590081")) {
      return (String) ipChange.ipc$dispatch("-169590081", new Object[0]);
    }

    Locale locale = Locale.getDefault();
    String language = locale.getLanguage();
    String country = locale.getCountry();
    // Joins language and country with an underscore, e.g. "en_US"; a locale with no country gives
    // "en_".
    return language + "_" + country;
  }

  public static String getSIMSerialNumber() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1057228219")) {
      return (String) ipChange.ipc$dispatch("-1057228219", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    String iccid = null;
    // The SIM serial is read only when there is a context and READ_PHONE_STATE is granted;
    // otherwise null is returned.
    if (context != null
        && PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      iccid = PrivacyDevice.getSimSerialNumber(telephonyManager);
    }

    return iccid;
  }

  public synchronized static String getKernelVersion() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1131087028")) {
      return (String) ipChange.ipc$dispatch("-1131087028", new Object[0]);
    }

    // Reads the os.version system property and falls back to UNKNOWN when it is unset.
    return System.getProperty("os.version", UNKNOWN);
  }

  public static boolean rooted() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-448129924")) {
      return (boolean) ipChange.ipc$dispatch("-448129924", new Object[0]);
    }

    // Reports root when a file named su exists in any of these five directories; only existence is
    // checked, and the first hit returns true.
    String[] paths = {
      "/system/bin/",
      "/system/xbin/",
      "/system/sbin/",
      "/sbin/",
      "/vendor/bin/"
    };
    for (String path : paths) {
      File suExe = new File(path + "su");
      if (suExe.exists()) {
        return true;
      }
    }
    return false;
  }

  public static int getSIMState() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1217576236")) {
      return (int) ipChange.ipc$dispatch("-1217576236", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // The 0 fallback matches TelephonyManager.SIM_STATE_UNKNOWN.
      return telephonyManager.getSimState();
    }
    return 0;
  }

  public static String getIMSI() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1440168255")) {
      return (String) ipChange.ipc$dispatch("1440168255", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    String imsi = null;
    // Gated like getSIMSerialNumber: the subscriber id is read only with a context and
    // READ_PHONE_STATE, else null.
    if (context != null
        && PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      imsi = PrivacyDevice.getSubscriberId(telephonyManager);
    }

    return imsi;
  }

  public static String getUnreliableDeviceId() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-125692551")) {
      return (String) ipChange.ipc$dispatch("-125692551", new Object[0]);
    }

    // Builds IMEI#serial#androidId, with each empty part written as "null". Without phone
    // permission and with an empty serial, the result is "null#null#" followed by the Android id.
    // It is null when there is no context and "" when any step throws.
    String result = "";
    Context context = Application.getApplicationContext();
    if (context == null) {
      return null;
    }

    try {
      String serialNo = "";

      // The IMEI is looked up once and cached, "null" standing for an unavailable one
      if (IMEI == null) {
        if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
          TelephonyManager telephonyManager =
              (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
          IMEI = PrivacyDevice.getDeviceId(telephonyManager);
        }

        if (TextUtils.isEmpty(IMEI)) {
          IMEI = "null";
        }
      }

      // With READ_PHONE_STATE on Android O or later the serial is read through
      // PrivacyDevice.getSerial; in every other case the static Build.SERIAL field is used.
      if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)
          && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        serialNo = PrivacyDevice.getSerial();
      } else {
        serialNo = Build.SERIAL;
      }

      serialNo = TextUtils.isEmpty(serialNo) ? "null" : serialNo;

      ContentResolver cr = context.getContentResolver();
      // ANDROID_ID is read from Settings.Secure through PrivacyDevice, and an empty value becomes
      // "null" like the other two parts.
      String androidId = PrivacyDevice.getSecureString(cr, Settings.Secure.ANDROID_ID);
      androidId = TextUtils.isEmpty(androidId) ? "null" : androidId;

      result = IMEI + "#" + serialNo + "#" + androidId;
    } catch (Exception e) {
    }
    return result;
  }

  public static String getMacAddress() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "729287562")) {
      return (String) ipChange.ipc$dispatch("729287562", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    if (context != null) {
      try {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = PrivacyLocation.getConnectionInfo(wifiManager);
        // An empty or missing MAC address, or any exception, makes the method return null instead
        // of an empty string.
        String macAddress = PrivacyDevice.getMacAddress(wifiInfo);
        if (!TextUtils.isEmpty(macAddress)) {
          return macAddress;
        }
      } catch (Exception e) {
        // AVOID CRASH
      }
    }
    return null;
  }

  private static String getNetworkTypeSimple(int networktype) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1349450418")) {
      return (String) ipChange.ipc$dispatch("1349450418", new Object[] { networktype });
    }

    // Groups the mobile subtypes by generation: the listed 2G and 3G types give those labels, only
    // LTE gives "4G", and any other subtype, including 0, gives UNKNOWN. It is called only by
    // getNetworkTypeAsString.
    switch (networktype) {
      case TelephonyManager.NETWORK_TYPE_GPRS: // 1
      case TelephonyManager.NETWORK_TYPE_EDGE: // 2
      case TelephonyManager.NETWORK_TYPE_CDMA: // 4
      case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
      case TelephonyManager.NETWORK_TYPE_IDEN: // 11
        return "2G";
      case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
      case TelephonyManager.NETWORK_TYPE_UMTS: // 3
      case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
      case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
      case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
      case TelephonyManager.NETWORK_TYPE_HSPA: // 10
      case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
      case TelephonyManager.NETWORK_TYPE_EHRPD:  // 14
      case TelephonyManager.NETWORK_TYPE_HSPAP:  // 15
        return "3G";
      case TelephonyManager.NETWORK_TYPE_LTE: // 13
        return "4G";
      default:
        return UNKNOWN;
    }
  }

  public static String getPlatform() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-349956136")) {
      return (String) ipChange.ipc$dispatch("-349956136", new Object[0]);
    }

    return PLATFORM;
  }

  public static String getInternalIpAddress() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1811485567")) {
      return (String) ipChange.ipc$dispatch("-1811485567", new Object[0]);
    }

    try {
      // Walks the interfaces and their addresses in enumeration order and returns the first
      // non-loopback IPv4 address; IPv6 addresses are skipped, and null is returned when none is
      // found or an exception is thrown.
      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
           en.hasMoreElements(); ) {
        NetworkInterface intf = en.nextElement();
        for (Enumeration<InetAddress> enumIpAddr =
                 PrivacyApi.getInetAddresses(intf);
             enumIpAddr.hasMoreElements(); ) {
          InetAddress inetAddress = enumIpAddr.nextElement();
          if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
            return PrivacyApi.getHostAddress(inetAddress);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  public static Location getLastLocation() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2040289006")) {
      return (Location) ipChange.ipc$dispatch("-2040289006", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    if (context != null) {
      // After the location permission check, the providers are tried in the order getAllProviders
      // returns them, and the first non-null last-known location is returned whatever its age or
      // accuracy.
      if (PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION)) {
        LocationManager manager =
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getAllProviders();
        for (String provider : providers) {
          Location l = PrivacyLocation.getLastKnownLocation(manager, provider);
          if (l != null) {
            return l;
          }
        }
      }
    }
    return null;
  }

  public static String getAppUUID() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1649747763")) {
      return (String) ipChange.ipc$dispatch("-1649747763", new Object[0]);
    }

    Context context = Application.getApplicationContext();
    String uuid = "";
    if (context == null) {
      return uuid;
    }

    // For a host package matching this literal, the UUID comes from DeviceUUID.getDeviceUUID with
    // a fixed group and key; any other package gets the same value as getFoundationDeviceId.
    // Without a context the result is "".
    if ("me.ele".equals(context.getPackageName())) {
      uuid = DeviceUUID.getDeviceUUID("me.ele_device_id", "me.ele_device_id");
    } else {
      uuid = getFoundationDeviceId();
    }
    return uuid;
  }

  public static String getFoundationDeviceId() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1631951799")) {
      return (String) ipChange.ipc$dispatch("-1631951799", new Object[0]);
    }

    return DeviceUUID.get();
  }

  public static Map<String, Object> getDeviceInfo() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1542845204")) {
      return (Map<String, Object>) ipChange.ipc$dispatch("-1542845204", new Object[0]);
    }

    // A plain HashMap, so the keys have no fixed order, and network_operator, hardware_id and
    // mac_address may be null. Each call runs every getter again, including the permission checks
    // and the IMEI and MAC lookups.
    Map<String, Object> eventParams = new HashMap();
    eventParams.put("device_id", getAppUUID());
    eventParams.put("foundation_device_id", getFoundationDeviceId());
    eventParams.put("network_type", getNetworkTypeAsString());
    eventParams.put("network_operator", getNetworkOperator());
    eventParams.put("platform", PLATFORM);
    eventParams.put("os_version", getOSVersion());
    eventParams.put("brand", getBrand());
    eventParams.put("model", getModel());
    eventParams.put("resolution", getResolution());
    eventParams.put("hardware_id", getUnreliableDeviceId());
    eventParams.put("mac_address", getMacAddress());
    return eventParams;
  }
}
