/*
 * Collects network diagnostics on Android: local IPv4 addresses, the active connection type, SIM
 * operator and country codes, and Wi-Fi or mobile signal strength mapped to SignalIntensity
 * buckets. Synchronized getters cache the system services in static fields, and every method
 * shares them. The listener, getDbmByAPI and releaseResource also read or clear the cached
 * telephony manager directly. Mobile strength comes from registered cell info when that path runs.
 * Otherwise a one-shot PhoneStateListener, created on the main looper, reads a dBm value that
 * calculateMobileIntensityLevel buckets.
 */
package com.valravel.ebai.netdiagnose.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.definition.SignalStrengthListener;
import com.valravel.ebai.netdiagnose.model.NetworkType;
import com.valravel.ebai.netdiagnose.model.SignalIntensity;

import java.lang.reflect.InvocationTargetException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyLocation;

/**
 * Every member is static, so the cached services and the current listener are shared process-wide
 * by all callers.
 */
public class SystemUtils {
    /**
     * Each method first passes this field and a fixed per-method key to
     * AndroidInstantRuntime.support. When that returns true, the arguments are packed into an
     * Object array and the result of ipc$dispatch is returned instead of running the body.
     */
    private static transient IpChange $ipChange;

    /**
     * These bounds are in dBm for calculateWifiLevel. Readings at or below the minimum are NONE
     * and readings at or above the maximum are GREAT. The 45 dB span between them is divided into
     * four equal steps.
     */
    private static final int MIN_WIFI_RSSI = -100;        ///< Approximately
    private static final int MAX_WIFI_RSSI = -55;        ///< Approximately

    /**
     * These are the lower edges of the mobile dBm buckets. The signal listener treats any reading
     * below DBM_UNKNOWN or above zero as invalid and retries it through getDbmByAPI.
     */
    private static final int DBM_NONE = -140;   ///<  No Signal
    private static final int DBM_POOR = -120;
    private static final int DBM_MODERATE = -110;
    private static final int DBM_GOOD = -105;
    private static final int DBM_GREAT = -97;
    private static final int DBM_UNKNOWN = -144;  ///< unknown

    /**
     * The getters fill these lazily and then reuse them. The listener and getDbmByAPI read
     * telephonyManager directly, and releaseResource sets it back to null.
     */
    private volatile static TelephonyManager telephonyManager = null;
    private volatile static ConnectivityManager connectivityManager = null;
    private volatile static WifiManager wifiManager = null;
    /**
     * Holds the listener from the latest listenMobileIntensityLevelByDBM call, replacing any
     * earlier one, so that releaseResource can unregister it.
     */
    private static PhoneStateListener mylistener = null;

    /**
     * 获取本机局域网IP地址
     */
    public static String getLocalIpByMobile() {
        if (AndroidInstantRuntime.support($ipChange, "1746985143")) {
            return (String) $ipChange.ipc$dispatch("1746985143", new Object[0]);
        }
        // Walks the interfaces and their addresses in the order the system enumerates them, and
        // returns the first address that is IPv4 and not loopback. IPv6 addresses are skipped.
        // Which interface wins depends on that order alone. If nothing matches, or the enumeration
        // throws, the result is an empty string.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = PrivacyApi.getInetAddresses(intf); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return PrivacyApi.getHostAddress(inetAddress).toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取本机wifi的IP地址
     */
    public static String getLocalIpByWifi(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-1956035698")) {
            return (String) $ipChange.ipc$dispatch("-1956035698", new Object[]{context});
        }
        String ip;

        // Both a missing WifiManager and missing connection info give an empty string instead of
        // an address.
        WifiManager wifimanage = (WifiManager) getWifiManager(context);
        if (wifimanage == null) {
            ip = "";
            return ip;
        }

        WifiInfo wifiinfo = PrivacyLocation.getConnectionInfo(wifimanage);
        if (wifiinfo == null) {
            ip = "";
            return ip;
        }

        int i = PrivacyApi.getIpAddress(wifiinfo);

        ip = String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff),
                (i >> 16 & 0xff), (i >> 24 & 0xff));
        return ip;
    }

    /**
     * A connected or connecting Wi-Fi network wins without checking cellular. Otherwise the
     * telephony radio type is mapped to a generation: GPRS, EDGE, CDMA, 1xRTT and iDEN give 2G;
     * the EVDO, eHRPD, HSPA and UMTS families give 3G; LTE gives 4G; and NR gives 5G. Any other
     * type, including unknown, gives OTHER. NONE is returned only when there is no
     * TelephonyManager.
     */
    public static NetworkType getNetworkType(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-309912378")) {
            return (NetworkType) $ipChange.ipc$dispatch("-309912378", new Object[]{context});
        }
        NetworkType networkType;
        ConnectivityManager cm = getConnectivityManager(context);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                networkType = NetworkType.NETWORK_TYPE_WIFI;
                return networkType;
            }
        }
        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            networkType = NetworkType.NETWORK_TYPE_NONE;
            return networkType;
        }
        int type = tm.getNetworkType();
        networkType = (type == TelephonyManager.NETWORK_TYPE_GPRS
                || type == TelephonyManager.NETWORK_TYPE_EDGE
                || type == TelephonyManager.NETWORK_TYPE_CDMA
                || type == TelephonyManager.NETWORK_TYPE_1xRTT
                || type == TelephonyManager.NETWORK_TYPE_IDEN) ? NetworkType.NETWORK_TYPE_2G :
                (type == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || type == TelephonyManager.NETWORK_TYPE_EHRPD
                        || type == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || type == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || type == TelephonyManager.NETWORK_TYPE_HSPA
                        || type == TelephonyManager.NETWORK_TYPE_UMTS
                        || type == TelephonyManager.NETWORK_TYPE_HSDPA
                        || type == TelephonyManager.NETWORK_TYPE_HSUPA
                        || type == TelephonyManager.NETWORK_TYPE_HSPAP
        ) ? NetworkType.NETWORK_TYPE_3G :
                (type == TelephonyManager.NETWORK_TYPE_LTE) ? NetworkType.NETWORK_TYPE_4G :
                        (type == TelephonyManager.NETWORK_TYPE_NR) ? NetworkType.NETWORK_TYPE_5G :
                                NetworkType.NETWORK_TYPE_OTHER;
        return networkType;
    }


    /**
     * The class lock makes sure only one instance is stored. The application context keeps the
     * cached service from being tied to the caller's context.
     */
    public static synchronized ConnectivityManager getConnectivityManager(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-1373238825")) {
            return (ConnectivityManager) $ipChange.ipc$dispatch("-1373238825", new Object[]{context});
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * Uses the same lazy, class-locked caching as getConnectivityManager. releaseResource clears
     * this cache, and the next call then fetches the manager again.
     */
    public static synchronized TelephonyManager getTelephonyManager(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "154200018")) {
            return (TelephonyManager) $ipChange.ipc$dispatch("154200018", new Object[]{context});
        }
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }

    /**
     * Uses the same lazy, class-locked caching as the other two getters. It is never cleared in
     * this class.
     */
    public static synchronized WifiManager getWifiManager(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1634041385")) {
            return (WifiManager) $ipChange.ipc$dispatch("1634041385", new Object[]{context});
        }
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return wifiManager;
    }

    /**
     * @return 获取 rssi ，如果获取不到返回0
     */
    public static int getWifiRssi(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1950333585")) {
            return (Integer) $ipChange.ipc$dispatch("1950333585", new Object[]{context});
        }
        // Stays 0 when there is no WifiManager, and also when reading the connection info or the
        // RSSI throws, because that exception is printed and swallowed.
        int rssi = 0;
        WifiManager wifimanage = (WifiManager) getWifiManager(context);
        if (wifimanage == null) {
            return rssi;
        }
        try {
            WifiInfo wifiinfo = PrivacyLocation.getConnectionInfo(wifimanage);
            rssi = PrivacyApi.getRssi(wifiinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rssi;
    }

    /**
     * 获取手机所属运营商 返回的变量就是 MCC 和 MNC 的拼接
     */
    public static String getMobileIsp(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-1460877080")) {
            return (String) $ipChange.ipc$dispatch("-1460877080", new Object[]{context});
        }
        TelephonyManager telephonyManager = (TelephonyManager) getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        // The SIM operator code is passed through unchanged. getMobileIspDesc compares it against
        // its code lists.
        String operator = telephonyManager.getSimOperator();
        // 46000、46002、46007 中国移动； 46001、46009 中国联通； 46003 中国电信；
        return operator;
    }

    /**
     * The three fixed operator names returned below are the exact strings that getDbmByAPI
     * compares in its 3G branch, so changing them here changes how that branch picks a formula.
     */
    public static String getMobileIspDesc(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "115219543")) {
            return (String) $ipChange.ipc$dispatch("115219543", new Object[]{context});
        }
        String operator = getMobileIsp(context);
        if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
            return "中国移动";
        }
        if ("46001".equals(operator) || "46009".equals(operator)) {
            return "中国联通";
        }
        if ("46003".equals(operator)) {
            return "中国电信";
        }

        // Codes outside the lists fall back to the SIM operator name, and an empty name gives the
        // unknown-operator text. The manager is fetched again through getTelephonyManager.
        TelephonyManager tm = getTelephonyManager(context);
        String operatorDesc = tm == null ? null : tm.getSimOperatorName();
        if (TextUtils.isEmpty(operatorDesc)) {
            return "未知运营商";
        }
        return operatorDesc;
    }

    /**
     * 运营商所在国家地区码
     */
    public static String getNetworkCountryCode(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-2003757927")) {
            return (String) $ipChange.ipc$dispatch("-2003757927", new Object[]{context});
        }
        TelephonyManager telephonyManager = (TelephonyManager) getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        // This is the country of the network the device is registered on. It can differ from
        // getSimCountryCode's value, for example while roaming.
        String networkCountryCode = PrivacyApi.getNetworkCountryIso(telephonyManager);
        return networkCountryCode;
    }

    /**
     * mcc mnc的国家地区码
     */
    public static String getSimCountryCode(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-1826680638")) {
            return (String) $ipChange.ipc$dispatch("-1826680638", new Object[]{context});
        }
        TelephonyManager telephonyManager = (TelephonyManager) getTelephonyManager(context);
        if (telephonyManager == null) {
            return "";
        }
        String simCountryCode = telephonyManager.getSimCountryIso();
        return simCountryCode;
    }


    /**
     * 设备连接可用，数据可以正常收发
     *
     * @return true 可用 false 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "542027955")) {
            return (Boolean) $ipChange.ipc$dispatch("542027955", new Object[]{context});
        }
        try {
            // Returns true as soon as any entry reports CONNECTED. A missing manager, a null array
            // or any exception gives false.
            ConnectivityManager mgr = (ConnectivityManager) getConnectivityManager(context);
            if (mgr == null) {
                return false;
            }
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info == null) {
                return false;
            }
            for (NetworkInfo networkInfo : info) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the 0 to 4 levels returned by CellSignalStrength.getLevel onto NONE through GREAT, and
     * maps any other value to UNKNOWN.
     */
    public static SignalIntensity level2SignalIntensity(int level) {
        if (AndroidInstantRuntime.support($ipChange, "1449311051")) {
            return (SignalIntensity) $ipChange.ipc$dispatch("1449311051", new Object[]{level});
        }
        switch (level) {
            case 0:
                return SignalIntensity.NONE;
            case 1:
                return SignalIntensity.POOR;
            case 2:
                return SignalIntensity.MODERATE;
            case 3:
                return SignalIntensity.GOOD;
            case 4:
                return SignalIntensity.GREAT;
            default:
                return SignalIntensity.UNKNOWN;
        }
    }

    /**
     * 返回移动网络的信号强度
     */
    public static SignalIntensity getMobileIntensityLevel(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "287674426")) {
            return (SignalIntensity) $ipChange.ipc$dispatch("287674426", new Object[]{context});
        }
        SignalIntensity intensity = SignalIntensity.UNKNOWN;
        // On API 28 and above, cell info is read only while location is on. From API 17 to 27 it
        // is always read, and below API 17 it is skipped. The cell path returns NONE rather than
        // UNKNOWN when no cell is registered. So the blocking fallback runs only if that path was
        // skipped, had no TelephonyManager, or got a level outside 0 to 4.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // android 9 及以上，需先开启定位
            if (SystemLocationUtils.isLocationOpen(context)) {
                // 定位已开启
                intensity = getMobileIntensityLevelByCellInfo(context);
            }

        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            intensity = getMobileIntensityLevelByCellInfo(context);
        }

        if (intensity != SignalIntensity.UNKNOWN) {
            return intensity;
        }
        // This fallback waits until a signal-strength event arrives, with the same thread limits
        // as getMobileIntensityLevelBySignalStrengths.
        intensity = getMobileIntensityLevelBySignalStrengths(context);

        return intensity;
    }

    /**
     * 根据SignalStrength 返回移动网络的信号强度
     */
    public static SignalIntensity getMobileIntensityLevelBySignalStrengths(final Context context) {
        if (AndroidInstantRuntime.support($ipChange, "621973867")) {
            return (SignalIntensity) $ipChange.ipc$dispatch("621973867", new Object[]{context});
        }
        // An atomic flag and a one-element array let the anonymous callback write the result that
        // this thread then reads.
        final AtomicBoolean isDone = new AtomicBoolean(false);
        final SignalIntensity[] level = {SignalIntensity.UNKNOWN};
        // Posting to the main looper means the PhoneStateListener inside
        // listenMobileIntensityLevelByDBM is constructed on the main thread, whichever thread
        // called this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private transient IpChange $ipChange;

            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "653962446")) {
                    $ipChange.ipc$dispatch("653962446", new Object[]{this});
                } else {
                    listenMobileIntensityLevelByDBM(context, new SignalStrengthListener() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onResult(SignalIntensity result) {
                            if (AndroidInstantRuntime.support($ipChange, "-416970351")) {
                                $ipChange.ipc$dispatch("-416970351", new Object[]{this, result});
                                return;
                            }
                            // The result is written before isDone is set. The atomic set and the
                            // get in the spin loop then make the stored value visible to the
                            // waiting thread.
                            level[0] = result;
                            Log.e("TAG", "监听到的结果为:" + result);
                            isDone.set(true);
                        }
                    });
                }
            }
        });
        // Spins until the callback posted to the main looper sets isDone. The result exists
        // only after the main thread has run that runnable and the first signal-strength event has
        // arrived, so this method returns only when called from a thread other than the main one.
        while (true) {
            if (isDone.get())
                break;
        }
        return level[0];
    }


    /**
     * 监听获取移动网络的信号强度，拿到一次结果后即取消监听
     */
    public static void listenMobileIntensityLevelByDBM(final Context context, final SignalStrengthListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-241369873")) {
            $ipChange.ipc$dispatch("-241369873", new Object[]{context, listener});
            return;
        }
        // Without a TelephonyManager the callback fires at once with UNKNOWN and no listener is
        // registered.
        TelephonyManager tm = (TelephonyManager) getTelephonyManager(context);
        if (tm == null) {
            if (listener != null) {
                listener.onResult(SignalIntensity.UNKNOWN);
            }
            return;
        }
        // A new PhoneStateListener is built on every call, keeping the context and the callback of
        // that call. mylistener holds the latest one so that releaseResource can unregister it.
        mylistener = new PhoneStateListener() {
            private transient IpChange $ipChange;

            @Override
            public void onSignalStrengthsChanged(SignalStrength s) {
                if (AndroidInstantRuntime.support($ipChange, "-430056138")) {
                    $ipChange.ipc$dispatch("-430056138", new Object[]{this, s});
                    return;
                }
                super.onSignalStrengthsChanged(s);
                // Reflection comes first. getDbmByReflect returns -1000 when it fails, and -1000
                // is below DBM_UNKNOWN, so that case falls through to getDbmByAPI. Any positive
                // reading takes the same path.
                int dbm = getDbmByReflect(s);

                if (dbm > 0 || dbm < DBM_UNKNOWN) {
                    dbm = getDbmByAPI(context, s);
                }
                SignalIntensity level = calculateMobileIntensityLevel(dbm);
                // The listener unregisters itself after the first event, so the callback fires
                // once per call. It goes through the static field rather than the local manager.
                // If releaseResource has already cleared that field, this step is skipped.
                if (telephonyManager != null) {
                    PrivacyLocation.listen(telephonyManager, this, PhoneStateListener.LISTEN_NONE);
                }
                if (listener != null) {
                    listener.onResult(level);
                }
            }
        };
        // Registers for signal-strength changes only. The reading arrives in
        // onSignalStrengthsChanged on the listener's thread, not in this call.
        PrivacyLocation.listen(tm, mylistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }


    /**
     * Looks up a public no-argument getDbm on the runtime class and calls it. Only the three
     * reflection exceptions are caught, and each of them leaves the -1000 sentinel.
     */
    private static int getDbmByReflect(SignalStrength s) {
        if (AndroidInstantRuntime.support($ipChange, "1542958369")) {
            return (Integer) $ipChange.ipc$dispatch("1542958369", new Object[]{s});
        }
        java.lang.reflect.Method methodDbm = null;
        int dbm = -1000;
        try {
            methodDbm = s.getClass().getMethod("getDbm");
            dbm = (Integer) PrivacyApi.invoke(methodDbm, s);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return dbm;
    }

    /**
     * -1000 is the result whenever no branch sets a reading. That covers an LTE token that cannot
     * be parsed and a 3G operator that is not in the three known names, and in that last case
     * nothing is logged.
     */
    private static int getDbmByAPI(Context context, SignalStrength s) {
        if (AndroidInstantRuntime.support($ipChange, "542405416")) {
            return (Integer) $ipChange.ipc$dispatch("542405416", new Object[]{context, s});
        }
        int dbm = -1000;
        // The LTE branch takes the token at index 9 of the space-separated toString output, so its
        // meaning depends on how the platform formats SignalStrength.
        String[] signalInfo = s.toString().split(" ");
        int networkType = telephonyManager.getNetworkType();
        SignalIntensity signalIntensity = SignalIntensity.UNKNOWN;
        StringBuilder sb = null;
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            try {
                dbm = Integer.parseInt(signalInfo[9]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            signalIntensity = calculateMobileIntensityLevel(dbm);
            sb = new StringBuilder("4G信号强度：");
            sb.append(dbm).append("===");

        } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_HSUPA || networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                    String operator = getMobileIspDesc(context);
                    if ("中国移动".equals(operator)) {
                        dbm = s.getGsmSignalStrength() * 2 - 113;
                        signalIntensity = calculateMobileIntensityLevel(dbm);
                        sb = new StringBuilder("移动3G信号强度：0===");
                    } else if ("中国联通".equals(operator)) {
                        dbm = s.getGsmSignalStrength() * 2 - 113;
                        signalIntensity = calculateMobileIntensityLevel(dbm);
                        sb = new StringBuilder("联通3G信号强度：");
                        sb.append(dbm).append("===");
                    } else if ("中国电信".equals(operator)) {
                        dbm = s.getEvdoDbm();
                        signalIntensity = calculateMobileIntensityLevel(dbm);
                        sb = new StringBuilder("电信3G信号强度：");
                        sb.append(dbm).append("===");
                    }
                } else {
                    // Every other radio type, including 2G and unknown types, uses the GSM ASU
                    // conversion. For example, ASU 10 gives 10 × 2 − 113 = −93, which
                    // calculateMobileIntensityLevel places in GREAT.
                    dbm = s.getGsmSignalStrength() * 2 - 113;
                    signalIntensity = calculateMobileIntensityLevel(dbm);
                    sb = new StringBuilder("2G信号强度：");
                    sb.append(dbm).append("===");
                }
        // A log line is written only when a branch built the message. It ends with the bucket's
        // des text.
        if (sb != null) {
            sb.append(signalIntensity.des);
            logDBM(sb.toString());
        }
        return dbm;
    }


    /**
     * Writes at error level under the tag "TAG", with a fixed prefix ahead of the branch message.
     */
    private static void logDBM(final String message){
        if (AndroidInstantRuntime.support($ipChange, "1399135165")) {
            $ipChange.ipc$dispatch("1399135165", new Object[]{message});
            return;
        }
        Log.e("TAG", "信号强度：" + message);
    }

    /**
     * 计算移动网络的信号强度
     */
    public static SignalIntensity calculateMobileIntensityLevel(int dbm) {
        if (AndroidInstantRuntime.support($ipChange, "40535375")) {
            return (SignalIntensity) $ipChange.ipc$dispatch("40535375", new Object[]{dbm});
        }
        // Buckets by half-open ranges: [-144,-140) is NONE, [-140,-120) POOR, [-120,-110)
        // MODERATE, [-110,-97) GOOD and [-97,0] GREAT. Any other value, including anything above
        // 0, is UNKNOWN. For example -130 gives POOR and -80 gives GREAT.
        if (dbm < DBM_UNKNOWN)
            return SignalIntensity.UNKNOWN;
        else if (DBM_UNKNOWN <= dbm && dbm < DBM_NONE)
            return SignalIntensity.NONE;
        else if (DBM_NONE <= dbm && dbm < DBM_POOR)
            return SignalIntensity.POOR;
        else if (DBM_POOR <= dbm && dbm < DBM_MODERATE)
            return SignalIntensity.MODERATE;
        else if (DBM_MODERATE <= dbm && dbm < DBM_GOOD)
            return SignalIntensity.GOOD;
        else if (DBM_GOOD <= dbm && dbm < DBM_GREAT)
            return SignalIntensity.GOOD;
        else if (DBM_GREAT <= dbm && dbm <= 0)
            return SignalIntensity.GREAT;
        else
            return SignalIntensity.UNKNOWN;
    }

    /**
     * 根据 CellInfo 返回移动网络的信号强度
     */
    public static SignalIntensity getMobileIntensityLevelByCellInfo(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "178193811")) {
            return (SignalIntensity) $ipChange.ipc$dispatch("178193811", new Object[]{context});
        }
        // Without a TelephonyManager the result is UNKNOWN, which lets getMobileIntensityLevel
        // fall back to the listener.
        TelephonyManager tm = (TelephonyManager) getTelephonyManager(context);
        if (tm == null) {
            return SignalIntensity.UNKNOWN;
        }
        // Starts at 0, so a null list, or a list with no registered GSM, CDMA, LTE or WCDMA cell,
        // ends as NONE rather than UNKNOWN.
        int levelInt = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            List<android.telephony.CellInfo> cis = PrivacyLocation.getAllCellInfo(tm);
            if (cis != null) {
                // Unregistered cells are skipped. Each registered cell of a handled type
                // overwrites levelInt, so the last such cell in the list decides the result.
                for (android.telephony.CellInfo info : cis) {
                    if (!info.isRegistered()) {
                        continue;
                    }

                    if (info instanceof CellInfoGsm) {
                       CellSignalStrengthGsm gsm = ((CellInfoGsm) info).getCellSignalStrength();
                        int dbm = gsm.getDbm();
                        int level = gsm.getLevel();
                        int asu = gsm.getAsuLevel();
                        levelInt = level;
                    } else if (info instanceof CellInfoCdma) {
                        CellSignalStrengthCdma cdma = ((CellInfoCdma) info).getCellSignalStrength();
                        int dbm = cdma.getDbm();
                        int level = cdma.getLevel();
                        int asu = cdma.getAsuLevel();
                        levelInt = level;
                    } else if (info instanceof CellInfoLte) {
                        CellSignalStrengthLte gsm = ((CellInfoLte) info).getCellSignalStrength();
                        int dbm = gsm.getDbm();
                        int level = gsm.getLevel();
                        int asu = gsm.getAsuLevel();
                        levelInt = level;
                    } else if (info instanceof CellInfoWcdma) {
                        // WCDMA signal strength is read only on API 18 and above. On API 17 a
                        // WCDMA cell leaves the earlier level in place.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            CellSignalStrengthWcdma gsm = ((CellInfoWcdma) info).getCellSignalStrength();
                            int dbm = gsm.getDbm();
                            int level = gsm.getLevel();
                            int asu = gsm.getAsuLevel();
                            levelInt = level;
                        }
                    }
                }
            }
        }

        SignalIntensity level = level2SignalIntensity(levelInt);
        return level;
    }


    /**
     * Readings strictly between the bounds are scaled into four steps and truncated. For example,
     * −80 gives 20 × 4 / 45 ≈ 1.78, so 1 and POOR, while −60 gives 40 × 4 / 45 ≈ 3.56, so 3 and
     * GOOD. Because the reading is below −55, the step stays between 0 and 3 in this branch.
     */
    public static SignalIntensity calculateWifiLevel(int rssi) {
        if (AndroidInstantRuntime.support($ipChange, "-535922191")) {
            return (SignalIntensity) $ipChange.ipc$dispatch("-535922191", new Object[]{rssi});
        }
        if (rssi <= MIN_WIFI_RSSI) {
            return SignalIntensity.NONE;
        } else if (rssi >= MAX_WIFI_RSSI) {
            return SignalIntensity.GREAT;
        } else {
            int l = (int) ((rssi - MIN_WIFI_RSSI) * 4.0f / (MAX_WIFI_RSSI - MIN_WIFI_RSSI));
            if (l == 0) {
                return SignalIntensity.NONE;
            } else if (l == 1) {
                return SignalIntensity.POOR;
            } else if (l == 2) {
                return SignalIntensity.MODERATE;
            } else if (l == 3) {
                return SignalIntensity.GOOD;
            } else if (l == 4) {
                return SignalIntensity.GREAT;
            } else {
                return SignalIntensity.UNKNOWN;
            }
        }

    }


    /**
     * Locks on the class, like the getters. Once the cached telephonyManager is null here, a
     * listener still waiting for its first event skips its own unregister step.
     */
    public static synchronized void releaseResource() {
        if (AndroidInstantRuntime.support($ipChange, "-2131710633")) {
            $ipChange.ipc$dispatch("-2131710633", new Object[0]);
            return;
        }
        // Unregisters the latest listener and drops both cached objects. The next
        // getTelephonyManager call then fetches the manager again.
        if (telephonyManager != null && mylistener != null) {
            PrivacyLocation.listen(telephonyManager, mylistener, PhoneStateListener.LISTEN_NONE);
            mylistener = null;
            telephonyManager = null;
        }
        mylistener = null;
        telephonyManager = null;
    }
}
