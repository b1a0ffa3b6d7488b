package com.baidu.lbs.waimai.woodylibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

/**
 * What the log and statistics lines say about the app and the device. The product id, the log
 * upload host and port and the custom id key come from the application's meta-data
 * (woody_app_id, woody_upload_host, woody_upload_port, woody_custom_id_key); the cuid is the
 * device's Android id.
 */
public class MetaDataUtil {

    public static String getAppId() {
        return metaString("woody_app_id", "");
    }

    public static String getUploadHost() {
        return metaString("woody_upload_host", "");
    }

    public static int getUploadPort() {
        Bundle meta = metaData();
        return meta == null ? 80 : meta.getInt("woody_upload_port", 80);
    }

    public static String getCustomIdKey() {
        return metaString("woody_custom_id_key", "custom_id");
    }

    public static String getCuid() {
        Context context = AppUtils.getApplicationContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName() {
        Context context = AppUtils.getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The screen as width*height in pixels, or "" before the app has a context. */
    public static String getScreen() {
        return DisplayUtils.getScreen();
    }

    private static String metaString(String key, String fallback) {
        Bundle meta = metaData();
        String value = meta == null ? null : meta.getString(key);
        return value == null ? fallback : value;
    }

    private static Bundle metaData() {
        Context context = AppUtils.getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }
}
