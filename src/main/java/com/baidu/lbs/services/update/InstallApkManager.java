/*
 * Installs an already downloaded update apk silently once a day. startCheckInstallApk sets a
 * repeating wake-up alarm at 3 a.m. that starts InstallApkService. checkInstallAndStartApk reads
 * the version of ebxls.apk in the update directory, the same file UpdateApkManager downloads to.
 * It installs and launches that apk through InstallApkUtils only when the apk is newer than the
 * running app and has the same package name and signatures. castVersionName2Int only tells whether
 * a version is usable, while compareVersionSegments decides which version is newer.
 */
package com.baidu.lbs.services.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.comwmlib.InstallApkUtils;
import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.keepalive_service.InstallApkService;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

@Deprecated
public class InstallApkManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = InstallApkManager.class.getName();

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static InstallApkManager mInstance = null;

    // 设置每天凌晨3点安装最新版本
    private int mHourOfDay = 3;

    public static InstallApkManager getInstance() {
        InstallApkManager installApkManager;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6187, new Class[0], InstallApkManager.class)) {
            installApkManager = (InstallApkManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6187, new Class[0], InstallApkManager.class);
        } else {
            if (mInstance == null) {
                mInstance = new InstallApkManager();
            }
            installApkManager = mInstance;
        }
        return installApkManager;
    }

    /**
     * 开始定时检测apk，静默安装
     */
    public void startCheckInstallApk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6188, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6188, new Class[0], Void.TYPE);
            return;
        }

        Context context = DuApp.getAppContext();

        Intent intent = new Intent(context, InstallApkService.class);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent, and the cancel below clears an
        // alarm already set for this service, so repeated calls leave a single daily schedule.
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi);

        // 第一次触发时间从mHourOfDay点开始，后面间隔为24小时
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long triggerAtMillis = calendar.getTimeInMillis();

        // A start time that has already passed today moves to tomorrow. Called at 10:15, 03:00
        // today is past, so the first run is 03:00 tomorrow; called at 01:00, the first run stays
        // at 03:00 today.
        if (triggerAtMillis < System.currentTimeMillis()) {
            triggerAtMillis += AlarmManager.INTERVAL_DAY;
        }

        // RTC_WAKEUP wakes the device at that wall-clock time, then the alarm repeats every 24
        // hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                AlarmManager.INTERVAL_DAY,
                pi);
    }

    /**
     * 判断apk与版本关系，静默更新并启动
     */
    public void checkInstallAndStartApk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6189, new Class[0], Void.TYPE);
            return;
        }
        SdLog.d(TAG, "install and start apk");
        Context appContext = DuApp.getAppContext();
        String curVer = DeviceInfo.getInstance(appContext).getAppVersionName();
        String LOCAL_APK_NAME = "ebxls.apk";
        String localApkPath = AppEnv.getUpdateFileDir() + "/" + LOCAL_APK_NAME;
        String localApkVer = InstallApkUtils.getInstance(appContext).getApkFileVersion(localApkPath);
        SdLog.d(TAG, "local ver " + localApkVer + " , cur ver " + curVer);
        SdLog.d(TAG, "path: " + localApkPath);
        // The dot-free integers only gate the install. A value of 0 means the version was empty,
        // had non-digits such as 1.2-beta, or was too long for an int.
        int curVerInt = castVersionName2Int(curVer);
        int localVerInt = castVersionName2Int(localApkVer);
        // Installs when the local apk has a usable version and the running version is either
        // unusable or older. Example: local 2.1.0 gives 210 and current 2.0.9 gives 209; the
        // segments compare 2=2 and then 1>0, so the apk is installed.
        if (localVerInt > 0 && (curVerInt == 0 || isVersionNewer(localApkVer, curVer))) {
            // An apk whose package name or signature set differs from this app's is refused,
            // whatever its version.
            if (!isSignedAsCurrentApp(appContext, localApkPath)) {
                SdLog.e(TAG, "apk package or signature mismatch: " + localApkPath);
                return;
            }
            SdLog.d(TAG, "install and start apk exec");
            InstallApkUtils.getInstance(appContext).installAndStartApkSilent(appContext, localApkPath);
        }
    }

    /**
     * Compares dot-separated versions segment by segment; missing segments count as 0. Returns 1,
     * -1 or 0; a segment that is not a number throws. UpdateApkManager uses it too.
     */
    static int compareVersionSegments(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Walks to the longer length, so 1.0 against 1 returns 0. Example: 1.10 against 2.0
        // returns -1 at the first segment, even though the dot-free forms 110 and 20 would rank it
        // higher.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Any parse failure, including a null version or a non-numeric segment, is logged and counted
     * as not newer, so nothing is installed.
     */
    private boolean isVersionNewer(String newer, String older) {
        try {
            return compareVersionSegments(newer, older) > 0;
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * 校验apk包名与签名是否与当前应用一致
     */
    private boolean isSignedAsCurrentApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the package name and signatures from the apk file itself; an unreadable file
            // gives null and fails the check.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo currentInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archiveInfo.signatures;
            Signature[] currentSigs = currentInfo.signatures;
            // A missing or empty signature list on either side counts as a mismatch, not as equal.
            if (archiveSigs == null || archiveSigs.length == 0 || currentSigs == null || currentSigs.length == 0) {
                return false;
            }
            // Compared as sets, so order does not matter and repeated signatures collapse; the two
            // apps must have exactly the same signatures.
            return new HashSet<Signature>(Arrays.asList(archiveSigs)).equals(new HashSet<Signature>(Arrays.asList(currentSigs)));
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * 将版本号字符串转成可比较的整型
     */
    private int castVersionName2Int(String versionStr) {
        if (PatchProxy.isSupport(new Object[]{versionStr}, this, changeQuickRedirect, false, 6190, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{versionStr}, this, changeQuickRedirect, false, 6190, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        int ret = 0;
        try {
            if (!TextUtils.isEmpty(versionStr)) {
                // Removes the dots and parses the rest, so 3.2.1 becomes 321. Null or empty input
                // stays 0 without parsing, and any parse failure also gives 0.
                ret = Integer.parseInt(versionStr.replace(".", ""));
            }
        } catch (Exception e) {
            SdLog.e(TAG, e.getLocalizedMessage());
            ret = 0;
        }
        return ret;
    }
}
