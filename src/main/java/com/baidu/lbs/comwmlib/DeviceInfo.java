/*
 * Collects device and app facts once, at first use, and keeps them in a single process-wide
 * instance. The constructor keeps the application context and calls init, which reads the Wi-Fi
 * MAC and IP, picks a device id, and loads the package name, version and label. These getters then
 * return the cached values. Network type is the exception: every network query calls
 * refreshNetworkState first, so it reflects the current connection. Foreground, storage and
 * directory checks query the system on each call, and many methods may instead be served by
 * PatchProxy when changeQuickRedirect handles them.
 */
package com.baidu.lbs.comwmlib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

public class DeviceInfo {
    /**
     * Created lazily by getInstance and never replaced.
     */
    private static DeviceInfo mInstance = null;
    /**
     * mNetworkState takes one of these three values: NETWORK_NONE, NETWORK_WIFI or NETWORK_MOBILE.
     */
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_NONE = 0;

    public static final int NETWORK_WIFI = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DeviceInfo.class.getName();
    /**
     * Used as a fallback for mDeviceId when no IMEI is available.
     */
    private String mAndroidId;
    private String mAppName;
    private int mAppVersionCode;
    private String mAppVersionName;
    private Context mContext;
    private String mDeviceId;
    private String mImei;
    /**
     * Raw int from WifiInfo; stays 0 when Wi-Fi info is unavailable.
     */
    private int mIpAddress;
    private String mMacAddress;
    private int mNetworkState;
    private String mPkgName;

    private DeviceInfo(Context ctx) {
        this.mNetworkState = 0;
        // Keeps the application context rather than the caller's, since the instance lives for the
        // whole process.
        this.mContext = ctx.getApplicationContext();
        init();
    }

    public static DeviceInfo getInstance(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, 925, new Class[]{Context.class}, DeviceInfo.class)) {
            return (DeviceInfo) PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, 925, new Class[]{Context.class}, DeviceInfo.class);
        }
        // The context is used only on the first call; later calls return the existing instance and
        // ignore ctx.
        if (mInstance == null) {
            mInstance = new DeviceInfo(ctx);
        }
        return mInstance;
    }

    public int getAppVersionCode() {
        return this.mAppVersionCode;
    }

    public String getAppVersionName() {
        return this.mAppVersionName;
    }

    public String getAppPkgName() {
        return this.mPkgName;
    }

    public String getAppName() {
        return this.mAppName;
    }

    public String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceId() {
        return this.mDeviceId;
    }

    public String getImei() {
        return this.mImei;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getMacAddress() {
        return this.mMacAddress;
    }

    public int getIpAddress() {
        return this.mIpAddress;
    }

    public boolean hasConnectivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 926, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 926, new Class[0], Boolean.TYPE)).booleanValue();
        }
        refreshNetworkState();
        // True for Wi-Fi or mobile; a connection of any other type counts as none.
        return this.mNetworkState != 0;
    }

    public boolean isWifiUsed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 927, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 927, new Class[0], Boolean.TYPE)).booleanValue();
        }
        refreshNetworkState();
        return this.mNetworkState == 1;
    }

    public int getNetworkState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 928, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 928, new Class[0], Integer.TYPE)).intValue();
        }
        refreshNetworkState();
        return this.mNetworkState;
    }

    public boolean isRunningForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 929, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 929, new Class[0], Boolean.TYPE)).booleanValue();
        }
        String pkgName = this.mContext.getPackageName();
        ActivityManager activityManager = (ActivityManager) this.mContext.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Asks only for the most recent task and compares the package of its top activity with
            // this app's package.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            String topName = ((ActivityManager.RunningTaskInfo) taskList.get(0)).topActivity.getPackageName();
            if (TextUtils.isEmpty(topName) || !topName.equals(pkgName)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getInternalFilesDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 930, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 930, new Class[0], String.class);
        }
        File file = this.mContext.getFilesDir();
        // An empty string stands for an unavailable directory, so callers never get null.
        return file != null ? file.getAbsolutePath() : "";
    }

    public String getExternalFileDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 931, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 931, new Class[0], String.class);
        }
        File file = Environment.getExternalStorageDirectory();
        return file != null ? file.getAbsolutePath() : "";
    }

    public boolean isSdcardWriteable(long size) {
        if (PatchProxy.isSupport(new Object[]{new Long(size)}, this, changeQuickRedirect, false, 932, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(size)}, this, changeQuickRedirect, false, 932, new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Requires mounted state, a writable root and free space strictly above size: with 100
        // bytes free, size 100 gives false and size 99 gives true.
        if (!"mounted".equals(Environment.getExternalStorageState()) || !Environment.getExternalStorageDirectory().canWrite() || Environment.getExternalStorageDirectory().getFreeSpace() <= size) {
            return false;
        }
        return true;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 933, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 933, new Class[0], Void.TYPE);
            return;
        }
        // Order matters: initNetworkInfo must fill mMacAddress before initDeviceId, which falls
        // back to it.
        initNetworkInfo();
        initDeviceId();
        initPkgInfo();
        initAppInfo();
        refreshNetworkState();
    }

    private void initNetworkInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 934, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 934, new Class[0], Void.TYPE);
            return;
        }
        WifiInfo wifiInfo = ((WifiManager) this.mContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (wifiInfo != null) {
            // If getConnectionInfo returns null, the MAC stays null and the IP stays 0.
            this.mMacAddress = wifiInfo.getMacAddress();
            this.mIpAddress = wifiInfo.getIpAddress();
        }
    }

    private void initDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 935, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 935, new Class[0], Void.TYPE);
            return;
        }
        this.mAndroidId = Settings.Secure.getString(this.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager) this.mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // May throw when the app lacks phone-state access; the error is logged and mImei
                // stays null.
                this.mImei = tm.getDeviceId();
            } catch (Exception e) {
                SdLog.d(TAG, e.getLocalizedMessage());
            }
        }
        // mDeviceId is still null here, so the chain picks the first non-empty value of IMEI,
        // Android ID and MAC; if all are empty, it ends holding the MAC value, possibly null.
        if (TextUtils.isEmpty(this.mDeviceId)) {
            this.mDeviceId = this.mImei;
        }
        if (TextUtils.isEmpty(this.mDeviceId)) {
            this.mDeviceId = this.mAndroidId;
        }
        if (TextUtils.isEmpty(this.mDeviceId)) {
            this.mDeviceId = this.mMacAddress;
        }
    }

    private void initPkgInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 936, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 936, new Class[0], Void.TYPE);
            return;
        }
        PackageManager pm = this.mContext.getPackageManager();
        try {
            // On failure the fields keep their defaults: null names and version code 0.
            PackageInfo packageInfo = pm.getPackageInfo(this.mContext.getPackageName(), 0);
            if (packageInfo != null) {
                this.mPkgName = packageInfo.packageName;
                this.mAppVersionCode = packageInfo.versionCode;
                this.mAppVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
        }
    }

    private void initAppInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 937, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 937, new Class[0], Void.TYPE);
            return;
        }
        PackageManager pm = this.mContext.getPackageManager();
        try {
            // Any exception leaves mAppName null.
            this.mAppName = (String) pm.getApplicationLabel(pm.getApplicationInfo(this.mContext.getPackageName(), 0));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void refreshNetworkState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 938, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 938, new Class[0], Void.TYPE);
            return;
        }
        // Reset first, so a missing active network or an unrecognized type yields NETWORK_NONE.
        this.mNetworkState = 0;
        NetworkInfo activeNetInfo = ((ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetInfo != null) {
            int type = activeNetInfo.getType();
            // Platform type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; they map to
            // NETWORK_WIFI (1) and NETWORK_MOBILE (2), so the numbering differs for mobile.
            if (type == 1) {
                this.mNetworkState = 1;
            } else if (type == 0) {
                this.mNetworkState = 2;
            }
        }
    }
}
