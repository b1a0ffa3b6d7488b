/*
 * Static helpers that report device state and identifiers: memory in megabytes, battery
 * percentage, network type, screen state, an OS-flavour flag, and identifiers such as Android ID,
 * OAID, IMEI, IMSI, SIM serial, SIM operator and Wi-Fi MAC. Identifier reads go through the
 * PrivacyDevice, PrivacyApi and PrivacyLocation wrappers, and the IMEI, IMSI, SIM and hardware-ID
 * reads are gated by checkPermission, which only checks permissions when isAboveAndroid6 is true.
 * Several identifiers are cached in static fields after the first read, and getHardwareId joins
 * getImei with serial, Android ID, brand and model into one MD5 via StringUtil. The OAID is filled
 * by readOAID on a background thread and stored with Hawk, so getOAID has a value only after that
 * read has succeeded in this run or an earlier one.
 */
package me.ele.android.deviceid;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyDevice;
import p.r.o.x.y.PrivacyLocation;

public class DeviceUtil {

    /**
     * Hook shared by every public method here: when AndroidInstantRuntime.support accepts it for a
     * method's key, the method passes its arguments to ipc$dispatch, returns that result and skips
     * its own body.
     */
    private transient static IpChange $ipChange;

    /**
     * Tag under which checkPermission logs each denied permission.
     */
    private static String logTag = DeviceUtil.class.getSimpleName();
    /**
     * Set by the readOAID thread or loaded by getOAID from Hawk key "oaid"; stays null until one
     * of them finds a non-empty value.
     */
    private static String oaid;

    /**
     * Raw Android ID cache; an empty value is looked up again on the next call.
     */
    private static String androidId;

    /**
     * Holds the MD5 hex of the Android ID, not the raw ID; if the lookup gives an empty value
     * nothing is hashed and the next call tries again.
     */
    private static String hashedAndroidId;

    /**
     * This and the next three fields cache telephony lookups for the life of the process: a null
     * result is retried on the next permitted call, but any non-null result, even an empty one, is
     * never refreshed.
     */
    private static String imei;

    private static String imsi;

    private static String simSerialNumber;

    private static String simOperator;

    /**
     * Only the static methods are used; no instance is made.
     */
    private DeviceUtil() {
    }

    /**
     * Available memory in whole megabytes, truncated: 1572864000 bytes / 1048576 gives 1500.
     */
    public static long getAvailMemory(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1852947198")) {
            return (Long) change.ipc$dispatch("-1852947198", new Object[]{context});
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info.availMem / 1048576L;
    }

    /**
     * Subtracts two separate reads, each already truncated to megabytes, so the result can differ
     * by one from the exact byte difference.
     */
    public static long getUsedMemory(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1338072486")) {
            return (Long) change.ipc$dispatch("-1338072486", new Object[]{context});
        }
        return getTotalMemory(context) - getAvailMemory(context);
    }

    public static long getTotalMemory(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1495710185")) {
            return (Long) change.ipc$dispatch("-1495710185", new Object[]{context});
        }
        // From API 16 the total comes from MemoryInfo.totalMem; older systems parse /proc/meminfo
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            return info.totalMem / 1048576L;
        }
        long totalBytes = 0L;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // the first line of /proc/meminfo is "MemTotal: <kB> kB"
            totalBytes = Long.valueOf(bufferedReader.readLine().split("\\s+")[1]) * 1024L;
            bufferedReader.close();
        } catch (Exception e) {
            // Any read or parse failure leaves totalBytes at 0, so the method then returns 0.
            e.printStackTrace();
        }
        // A MemTotal of 2048000 kB becomes 2097152000 bytes, returned as 2000 MB.
        return totalBytes / 1048576L;
    }

    public static int getAvailBattery(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1568967655")) {
            return (Integer) change.ipc$dispatch("-1568967655", new Object[]{context});
        }
        // Registering a null receiver for the sticky battery broadcast just returns its last
        // Intent without subscribing to later updates.
        Intent intent = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        float level = intent.getIntExtra("level", -1);
        float scale = intent.getIntExtra("scale", -1);
        // Floats keep the ratio from truncating to 0: level 3 with scale 5 gives 0.6, returned as
        // 60. A missing extra (-1) or a scale of 0 gives -1.
        if (level >= 0.0F && scale > 0.0F) {
            return (int) (level / scale * 100.0F);
        }
        return -1;
    }

    /**
     * Returns an empty string when the context is null, READ_PHONE_STATE is not granted, or any
     * step throws.
     */
    public static String getHardwareId(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1061858581")) {
            return (String) change.ipc$dispatch("1061858581", new Object[]{context});
        }
        if (context != null && checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                String deviceId = getImei(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "NoDeviceId";
                }
                String serial;
                // On API 26 and up the serial comes from PrivacyDevice.getSerial; below that from
                // Build.SERIAL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serial = PrivacyDevice.getSerial();
                } else {
                    serial = Build.SERIAL;
                }
                String serialOrDefault = TextUtils.isEmpty(serial) ? "NoSerial" : serial;
                String secureAndroidId = PrivacyDevice.getSecureString(context.getContentResolver(), "android_id");
                String androidIdOrDefault = TextUtils.isEmpty(secureAndroidId) ? "NoAndroidId" : secureAndroidId;
                // Hashes "imei#serial#androidId#brand#model", each missing part replaced by its
                // No... marker; brand always carries the trailing "#", so an empty model yields
                // "...#brand#NoModel#".
                return StringUtil.MD5(new StringBuilder().append(deviceId).append("#").append(serialOrDefault)
                        .append("#").append(androidIdOrDefault)
                        .append("#").append(TextUtils.isEmpty(Build.BRAND) ? "NoBrand#" : Build.BRAND + "#")
                        .append(TextUtils.isEmpty(Build.MODEL) ? "NoModel#" : Build.MODEL).toString());
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static String getModel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-548749825")) {
            return (String) change.ipc$dispatch("-548749825", new Object[0]);
        }
        // Whitespace runs become underscores, so "Pixel 4 XL" is returned as "Pixel_4_XL".
        return StringUtil.removeSpace(Build.MODEL);
    }

    public static String getBrand() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1668074659")) {
            return (String) change.ipc$dispatch("-1668074659", new Object[0]);
        }
        return StringUtil.removeSpace(Build.BRAND);
    }

    public static String getNetworkOperator(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1588088816")) {
            return (String) change.ipc$dispatch("1588088816", new Object[]{context});
        }
        // Not gated by checkPermission, unlike the other telephony reads.
        return PrivacyApi.getNetworkOperator((TelephonyManager) context.getSystemService("phone"));
    }

    /**
     * Codes: 1 WiFi, 2/3/4 for 2G/3G/4G, 5 for other connected networks, 0 when unknown or
     * unreadable.
     */
    public static int getCurrentNetType(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1895451783")) {
            return (Integer) change.ipc$dispatch("-1895451783", new Object[]{context});
        }
        if (context != null && checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // Wi-Fi is chosen by type name, case-insensitively, before the subtype is
                        // looked at.
                        if (activeNetworkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                            return 1;
                        }
                        String networkTypeSimple = getNetworkTypeSimple(activeNetworkInfo.getSubtype());
                        if ("3G".equals(networkTypeSimple)) {
                            return 3;
                        }
                        if ("2G".equals(networkTypeSimple)) {
                            return 2;
                        }
                        if ("4G".equals(networkTypeSimple)) {
                            return 4;
                        }
                        // A connected mobile network whose subtype maps to "Unknown", such as
                        // subtype 20, lands here.
                        return 5;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on a null context, missing ACCESS_NETWORK_STATE, no connected network, or an
        // exception.
        return 0;
    }

    public static String getCurrentNetTypeName(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1218329231")) {
            return (String) change.ipc$dispatch("1218329231", new Object[]{context});
        }
        // Each branch calls getCurrentNetType again; both 0 and 5 end as "UNKNOWN".
        if (getCurrentNetType(context) == 1) {
            return "WIFI";
        }
        if (getCurrentNetType(context) == 2) {
            return "2G";
        }
        if (getCurrentNetType(context) == 3) {
            return "3G";
        }
        if (getCurrentNetType(context) == 4) {
            return "4G";
        }
        return "UNKNOWN";
    }

    public static boolean isInteractive(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-844499794")) {
            return (Boolean) change.ipc$dispatch("-844499794", new Object[]{context});
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        // API 21 and up use isInteractive; older systems fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return powerManager.isInteractive();
        }
        return powerManager.isScreenOn();
    }

    public static boolean isYunOS() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1501994318")) {
            return (Boolean) change.ipc$dispatch("1501994318", new Object[0]);
        }
        boolean result = true;
        String vmName = null;
        String yunosVersion = null;
        try {
            // System properties are read through reflection on android.os.SystemProperties.get.
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            yunosVersion = (String) PrivacyApi.invoke(method, null, "ro.yunos.version");
            vmName = (String) PrivacyApi.invoke(method, null, "java.vm.name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True when the VM name contains "lemur" in any case or the yunos version property is
        // non-blank; if reflection fails both values stay null and the result is false.
        return (vmName == null || !vmName.toLowerCase().contains("lemur"))
                && (yunosVersion == null || yunosVersion.trim().length() <= 0) ? false : result;
    }

    public static String getHashAndroidId(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-43404314")) {
            return (String) change.ipc$dispatch("-43404314", new Object[]{context});
        }
        // Hashes only a non-empty lookup, so an empty ID is returned as is and retried next call.
        if (TextUtils.isEmpty(hashedAndroidId)) {
            hashedAndroidId = PrivacyDevice.getSecureString(context.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(hashedAndroidId)) {
                hashedAndroidId = StringUtil.MD5(hashedAndroidId);
            }
        }
        return hashedAndroidId;
    }

    public static String getAndroidId(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-948891720")) {
            return (String) change.ipc$dispatch("-948891720", new Object[]{context});
        }
        // Reads the secure setting without any permission check and caches it once non-empty.
        if (TextUtils.isEmpty(androidId)) {
            androidId = PrivacyDevice.getSecureString(context.getContentResolver(), "android_id");
        }
        return androidId;
    }

    public static String getOAID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1315569557")) {
            return (String) change.ipc$dispatch("-1315569557", new Object[]{context});
        }
        // Falls back to the Hawk copy written by readOAID; returns null if neither is set.
        if (TextUtils.isEmpty(oaid)) {
            oaid = Hawk.get("oaid", null);
        }
        return oaid;
    }

    public static void readOAID(final Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "600797623")) {
            change.ipc$dispatch("600797623", new Object[]{context});
            return;
        }
        // Runs off the calling thread, so the OAID is visible to getOAID only after this thread
        // finishes.
        new Thread(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange runChange = $ipChange;
                if (AndroidInstantRuntime.support(runChange, "360684952")) {
                    runChange.ipc$dispatch("360684952", new Object[]{this});
                    return;
                }
                try {
                    String readOaid = PrivacyDevice.getOAID(context);
                    // Empty results are dropped, so an earlier cached or persisted OAID is never
                    // overwritten with nothing.
                    if (!TextUtils.isEmpty(readOaid)) {
                        DeviceUtil.oaid = readOaid;
                        Hawk.put("oaid", DeviceUtil.oaid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static String getImei(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1255398864")) {
            return (String) change.ipc$dispatch("1255398864", new Object[]{context});
        }
        // The lookup is skipped on API 29 and up, so there the cached value, which stays null
        // unless set before, is returned.
        if (context != null && !isAboveAndroid10() && checkPermission(context, "android.permission.READ_PHONE_STATE")
                && imei == null) {
            imei = PrivacyDevice.getDeviceId((TelephonyManager) context.getSystemService("phone"));
        }
        return imei;
    }

    public static String getIMSI(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1611186818")) {
            return (String) change.ipc$dispatch("-1611186818", new Object[]{context});
        }
        // Cached only once non-null; see the field comment on imei.
        if (context != null && checkPermission(context, "android.permission.READ_PHONE_STATE") && imsi == null) {
            imsi = PrivacyDevice.getSubscriberId((TelephonyManager) context.getSystemService("phone"));
        }
        return imsi;
    }

    public static String getSIMSerialNumber(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-180580530")) {
            return (String) change.ipc$dispatch("-180580530", new Object[]{context});
        }
        if (context != null && checkPermission(context, "android.permission.READ_PHONE_STATE")
                && simSerialNumber == null) {
            simSerialNumber = PrivacyDevice.getSimSerialNumber((TelephonyManager) context.getSystemService("phone"));
        }
        return simSerialNumber;
    }

    public static String getSimOperator(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "990861159")) {
            return (String) change.ipc$dispatch("990861159", new Object[]{context});
        }
        // Unlike the other SIM reads, this calls TelephonyManager directly rather than a Privacy
        // wrapper.
        if (context != null && checkPermission(context, "android.permission.READ_PHONE_STATE") && simOperator == null) {
            simOperator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
        }
        return simOperator;
    }

    /**
     * Checks every permission and logs each denial instead of stopping at the first; empty names
     * are skipped and an empty list gives true.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-149841798");
        boolean granted = true;
        if (support) {
            return (Boolean) change.ipc$dispatch("-149841798", new Object[]{context, permissions});
        }
        // Below API 23 no check runs and the result is true.
        if (isAboveAndroid6()) {
            for (String permission : permissions) {
                if (!TextUtils.isEmpty(permission)
                        && context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != 0) {
                    Log.e(logTag, "permission " + permission + " denied");
                    granted = false;
                }
            }
        }
        return granted;
    }

    public static boolean isAboveAndroid6() {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-1585624224");
        boolean result = false;
        if (support) {
            return (Boolean) change.ipc$dispatch("-1585624224", new Object[0]);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? true : result;
    }

    public static boolean isAboveAndroid10() {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-1914092355");
        boolean result = false;
        if (support) {
            return (Boolean) change.ipc$dispatch("-1914092355", new Object[0]);
        }
        // True from API 29, the first level above P.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? true : result;
    }

    public static String getMacAddress(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2023237075")) {
            return (String) change.ipc$dispatch("2023237075", new Object[]{context});
        }
        // Exceptions are swallowed, and an empty or failed read returns null rather than an empty
        // string.
        if (context != null) {
            try {
                String macAddress = PrivacyDevice.getMacAddress(PrivacyLocation.getConnectionInfo(
                        (WifiManager) context.getApplicationContext().getSystemService("wifi")));
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }


    /**
     * 获取当前手机联网类型
     *
     * @param networkType 当前系统获取到的联网类型
     * @return 2G/3G/4G/Unknown
     */
    public static String getNetworkTypeSimple(int networkType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-841959315")) {
            return (String) change.ipc$dispatch("-841959315", new Object[]{Integer.valueOf(networkType)});
        }
        // Subtype codes are grouped into generations; only 13 is "4G" and any code not listed,
        // including 0, is "Unknown".
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return "3G";
            case 13:
                return "4G";
            default:
                return "Unknown";
        }
    }
}
