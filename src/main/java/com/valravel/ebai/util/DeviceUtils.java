/*
 * Reads device and system state for the rest of the app: screen density, status bar height, soft
 * keyboard, GPS, storage, power saving, installed packages, screen state and build strings. Every
 * method first reads the static $ipChange hook. When AndroidInstantRuntime.support accepts it with
 * that method's key, the method returns whatever ipChange.ipc$dispatch yields instead of running
 * its own body. Most methods reach system services through AppUtils.getApplicationContext(), so
 * that context must be available before they are called.
 */
package com.valravel.ebai.util;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyDevice;

public class DeviceUtils {
    /**
     * Patch hook read at the start of every static method here; a method returns the dispatched
     * result only when AndroidInstantRuntime.support accepts this hook for that method's key.
     */
    private static transient IpChange $ipChange;

    private final static String TAG = DeviceUtils.class.getName();

    private static String deviceId;

    /**
     * 是否为小屏幕。
     * 小屏幕定义为：像素密度小于2倍的设备
     */
    public static boolean isSmallScreen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-209637700"))
            return ((Boolean)ipChange.ipc$dispatch("-209637700", new Object[0])).booleanValue();
        // The comparison is strict, so a density of 1.5 returns true while exactly 2.0 or 3.0
        // returns false.
        return ((double)AppUtils.getApplicationContext().getResources().getDisplayMetrics().density < 2.0D);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439757290"))
            return ((Integer)ipChange.ipc$dispatch("1439757290", new Object[0])).intValue();
        int result = 0;
        // getIdentifier returns 0 when the framework has no "status_bar_height" dimen, so the
        // resourceId > 0 check keeps the result at 0 instead of reading an invalid resource.
        int resourceId = AppUtils.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = AppUtils.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Hides the keyboard for whichever view currently has focus in the activity; a null activity
     * or no focused view makes the call do nothing.
     */
    public static void hideInputMethod(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1552172842")) {
            ipChange.ipc$dispatch("1552172842", new Object[] { activity });
            return;
        }
        if (activity == null)
            return;
        InputMethodManager imm = (InputMethodManager)activity.getSystemService("input_method");
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The view must be non-null, because its context supplies the input method service and its
     * window token selects which window's keyboard to hide.
     */
    public static void hideInputMethod(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "770226170")) {
            ipChange.ipc$dispatch("770226170", new Object[] { view });
            return;
        }
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService("input_method");
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideInputMethod() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-869187112")) {
            ipChange.ipc$dispatch("-869187112", new Object[0]);
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager)AppUtils.getApplicationContext().getSystemService("input_method");
            // The flags 1 and 2 are SHOW_FORCED and HIDE_NOT_ALWAYS, so this toggles the keyboard
            // and can show it when it is hidden rather than only hiding it. Any exception,
            // including one from a null service, is printed and swallowed.
            imm.toggleSoftInput(1, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGPSEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "84736428"))
            return ((Boolean)ipChange.ipc$dispatch("84736428", new Object[0])).booleanValue();
        // Returns false when the location service is absent; otherwise it reports only the GPS
        // provider, not network-based location.
        LocationManager locationManager = (LocationManager) AppUtils.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isJihe() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1185451065"))
            return ((Boolean)ipChange.ipc$dispatch("-1185451065", new Object[0])).booleanValue();
        // True only when Build.BRAND equals this literal exactly; the comparison is case-sensitive
        // and a null brand gives false.
        return "SUNMI".equals(Build.BRAND);
    }

    public static String getAndroidId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1420745131"))
            return (String)ipChange.ipc$dispatch("1420745131", new Object[0]);
        // Reads the secure setting "android_id" through PrivacyDevice.getSecureString; a null or
        // empty result becomes "", so the unpatched path never returns null.
        String androidId = PrivacyDevice.getSecureString(AppUtils.getApplicationContext().getContentResolver(), "android_id");
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }

    /**
     * 获取android系统当前的版本号，如6.0
     */
    public static String getSysVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "668287328") ? (String)ipChange.ipc$dispatch("668287328", new Object[0]) : Build.VERSION.RELEASE;
    }

    /**
     * 获取android系统当前的SDK版本号，如23
     */
    public static int getSysVersionCode() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1678359418") ? ((Integer)ipChange.ipc$dispatch("-1678359418", new Object[0])).intValue() : Build.VERSION.SDK_INT;
    }

    /**
     * 获取设备型号，如：MI2SC
     */
    public static String getDeviceModel() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2026235956") ? (String)ipChange.ipc$dispatch("2026235956", new Object[0]) : Build.MODEL;
    }

    /**
     * 如："23,6.0.1"
     */
    public static String getOsVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1578508053") ? (String)ipChange.ipc$dispatch("1578508053", new Object[0]) : (Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
    }

    /**
     * 如："MI3,18,4.3"
     */
    public static String getSysFullVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1610531119") ? (String)ipChange.ipc$dispatch("-1610531119", new Object[0]) : (Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
    }

    public static boolean existSDCard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-880693907"))
            return ((Boolean)ipChange.ipc$dispatch("-880693907", new Object[0])).booleanValue();
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so read-only, removed or unmounted
        // storage all return false.
        if (Environment.getExternalStorageState().equals("mounted"))
            return true;
        return false;
    }

    public static boolean isPowerSaveMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1331959958"))
            return ((Boolean)ipChange.ipc$dispatch("-1331959958", new Object[0])).booleanValue();
        // Below API 23 the method returns false without querying anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PowerManager pm = (PowerManager)AppUtils.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                Method isPowerModeMethod = pm.getClass().getMethod("isPowerSaveMode", new Class[0]);
                // Both PowerManager methods are looked up by reflection and invoked through
                // PrivacyApi.invoke, and the results are unboxed as Boolean.
                Method isIgnoreBatteryMethod = pm.getClass().getMethod("isIgnoringBatteryOptimizations", new Class[] { String.class });
                boolean isInSaveModel = ((Boolean)PrivacyApi.invoke(isPowerModeMethod, pm, new Object[0])).booleanValue();
                boolean isIgnoring = ((Boolean)PrivacyApi.invoke(isIgnoreBatteryMethod, pm, new Object[] { AppUtils.getApplicationContext().getPackageName() })).booleanValue();
                // Power saving counts only when it affects this app. Saver on with the package not
                // exempt gives true. Saver on with the package exempt, or saver off, gives false.
                // Any exception during lookup or invocation is printed and also yields false.
                if (isInSaveModel && !isIgnoring)
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    public static boolean isInstalled(String pkgName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "110171967"))
            return ((Boolean)ipChange.ipc$dispatch("110171967", new Object[] { pkgName })).booleanValue();
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(pkgName))
            return false;
        PackageInfo packageInfo;
        try {
            packageInfo = AppUtils.getApplicationContext().getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return (packageInfo != null);
    }

    /**
     * Simulates a Back press by injecting key code 4 (KEYCODE_BACK). A new thread is needed
     * because Instrumentation's synchronous send methods refuse to run on the main thread. The
     * caller returns at once, and injection failures are only printed.
     */
    public static void imitateSystemBack() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1396355960")) {
            ipChange.ipc$dispatch("-1396355960", new Object[0]);
            return;
        }
        (new Thread() {
            // The anonymous thread has its own per-instance patch hook, dispatched with this
            // thread object as the argument.
            private transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1915531901")) {
                    ipChange.ipc$dispatch("-1915531901", new Object[] { this });
                    return;
                }
                try {
                    (new Instrumentation()).sendKeyDownUpSync(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static boolean isScreenOn(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "557337304"))
            return ((Boolean)ipChange.ipc$dispatch("557337304", new Object[] { context })).booleanValue();
        // A null context or a missing power service gives false; otherwise the
        // PowerManager.isScreenOn value is returned.
        if (context == null)
            return false;
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null)
            return false;
        return powerManager.isScreenOn();
    }

    public static boolean isOppoRSeries() {
        IpChange ipChange = $ipChange;
        // Unless a patch supplies the result, the body returns the constant true without examining
        // any device property.
        return AndroidInstantRuntime.support(ipChange, "1892444550") ? ((Boolean)ipChange.ipc$dispatch("1892444550", new Object[0])).booleanValue() : true;
    }
}
