package p.r.o.x.y;

import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import me.ele.privacycheck.PrivacyEvent;
import me.ele.privacycheck.PrivacyManager;

/**
 * 设备标识相关的隐私方法切面: each read of a device id is reported to the privacy checker before
 * the platform call is made.
 */
public class PrivacyDevice {

    private final static PrivacyManager privacyManager = PrivacyManager.getInstance();

    private static void report(String tag, String method) {
        privacyManager.notifyListener(new PrivacyEvent.Builder(tag).method(method).build());
    }

    public static String getDeviceId(final TelephonyManager telephonyManager) {
        report("imei", "java.lang.String android.telephony.TelephonyManager.getDeviceId()");
        return telephonyManager.getDeviceId();
    }

    public static String getDeviceId(final TelephonyManager telephonyManager, int slotIndex) {
        report("imei", "java.lang.String android.telephony.TelephonyManager.getDeviceId(int)");
        return telephonyManager.getDeviceId(slotIndex);
    }

    public static String getImei(final TelephonyManager telephonyManager) {
        report("imei", "java.lang.String android.telephony.TelephonyManager.getImei()");
        return telephonyManager.getImei();
    }

    public static String getImei(final TelephonyManager telephonyManager, int slotIndex) {
        report("imei", "java.lang.String android.telephony.TelephonyManager.getImei(int)");
        return telephonyManager.getImei(slotIndex);
    }

    public static String getMeid(final TelephonyManager telephonyManager) {
        report("meid", "java.lang.String android.telephony.TelephonyManager.getMeid()");
        return telephonyManager.getMeid();
    }

    public static String getMeid(final TelephonyManager telephonyManager, int slotIndex) {
        report("meid", "java.lang.String android.telephony.TelephonyManager.getMeid(int)");
        return telephonyManager.getMeid(slotIndex);
    }

    public static String getSubscriberId(final TelephonyManager telephonyManager) {
        report("imsi", "java.lang.String android.telephony.TelephonyManager.getSubscriberId()");
        return telephonyManager.getSubscriberId();
    }

    public static String getSimSerialNumber(final TelephonyManager telephonyManager) {
        report("iccid", "java.lang.String android.telephony.TelephonyManager.getSimSerialNumber()");
        return telephonyManager.getSimSerialNumber();
    }

    public static String getMacAddress(final WifiInfo wifiInfo) {
        report("mac", "java.lang.String android.net.wifi.WifiInfo.getMacAddress()");
        return wifiInfo.getMacAddress();
    }

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        report("serial", "java.lang.String android.os.Build.getSerial()");
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.SERIAL;
        }
    }

    public static String getSecureString(final ContentResolver resolver, String name) {
        report("android_id".equals(name) ? "android_id" : "settings_secure",
                "java.lang.String android.provider.Settings$Secure.getString(android.content.ContentResolver, java.lang.String)");
        return Settings.Secure.getString(resolver, name);
    }

    public static String getSystemString(final ContentResolver resolver, String name) {
        report("settings_system",
                "java.lang.String android.provider.Settings$System.getString(android.content.ContentResolver, java.lang.String)");
        return Settings.System.getString(resolver, name);
    }

    /**
     * The OAID comes from a vendor's id service, which this build reaches none of: the read is
     * reported and gives "", so callers keep the value they have.
     */
    public static String getOAID(final Context context) {
        report("oaid", "java.lang.String p.r.o.x.y.PrivacyDevice.getOAID(android.content.Context)");
        return "";
    }
}
