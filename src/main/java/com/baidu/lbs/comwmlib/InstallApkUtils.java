package com.baidu.lbs.comwmlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * Reads the version of a downloaded package file and hands the file to the system installer.
 */
public class InstallApkUtils {

    private static InstallApkUtils sInstance;

    private final Context mContext;

    private InstallApkUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized InstallApkUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InstallApkUtils(context);
        }
        return sInstance;
    }

    /** The version name inside the package file, or "" when there is no readable file. */
    public String getApkFileVersion(String apkPath) {
        if (apkPath == null || !new File(apkPath).exists()) {
            return "";
        }
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Asks the system installer to install the file; the user confirms there. */
    public void installAndStartApkSilent(Context context, String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
