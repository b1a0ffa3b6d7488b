/*
 * Static device-information holder. Native init takes a salt prefix and a Context, and native
 * getters return device ID, IMSI, SDK level, brand, manufacturer, OS name and OS version. Cache
 * fields start as null or empty strings, and no Java code here assigns them afterwards.
 */
package me.ele.paganini.info;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class DeviceInfo2 {
    private static Object deviceIdCache = null;
    private static Object imsiCache = null;

    private static String deviceModel = "";
    private static String sdkVersion = "";

    private static Object androidIdCache = null;

    public static String brand = "";
    public static String manufacturer = "";
    public static String osName = "";
    public static String osVersion = "";

    public static Context context = null;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public static native int init(String saltPrefix, Context context);

    public static native String getDeviceId(Context context);

    public static native int getSdkVersion();

    public static native String getImsi(Context context);

    public static native String getBrand();

    public static native String getManufacturer();

    public static native String getOsName();

    public static native String getOsVersion();
}
