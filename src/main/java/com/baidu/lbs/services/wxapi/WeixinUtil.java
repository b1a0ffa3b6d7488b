/*
 * Holds two static helpers used around sharing: a debounce check that flags taps arriving less
 * than half a second after the last accepted one, and a lookup of whether a given package is
 * installed on the device. The debounce keeps its state in one static timestamp, shared by every
 * caller in the process.
 */
package com.baidu.lbs.services.wxapi;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 微信工具类
 */
public class WeixinUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "WeixinUtil";
    public static final String WEIXIN = "com.tencent.mm";

    /**
     * 分享连续点击
     */
    private static long sLastClickTime;

    /**
     * 快速连续点击：为两次点击间隔时间过短，认为是第二次点击是无效的
     * 返回true：是快速连续点击，false：不是快速连续点击
     */
    public static boolean isFastDoubleClick() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6202, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6202, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // sLastClickTime moves only on an accepted tap, so a burst is measured from its first tap:
        // taps at 0, 300 and 600 ms give false, true, false, because 600 is a full 600 ms after
        // the last accepted tap.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - sLastClickTime;
        // A gap of zero or less, as when the clock moves back, counts as a new tap and resets the
        // timestamp.
        if (0 < timeD && timeD < DateUtils.SECOND_IN_MILLIS / 2) {
            return true;
        }
        sLastClickTime = currentTime;
        return false;
    }

    /**
     * 判断指定包名的应用是否已安装
     *
     * @param packageName 包名
     * @return true 安装
     */
    public static boolean isInstalled(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, null, changeQuickRedirect, true, 6203, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName}, null, changeQuickRedirect, true, 6203, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // An empty or null name returns false without querying the system.
        if (TextUtils.isEmpty(packageName))
            return false;
        // Scans the whole installed-package list fetched with no extra flags; a null or empty list
        // also returns false.
        List<PackageInfo> pInfo = DuApp.getAppContext().getPackageManager().getInstalledPackages(0);
        if (pInfo == null || pInfo.size() <= 0) {
            return false;
        }
        for (PackageInfo packageInfo : pInfo) {
            if (packageInfo == null || TextUtils.isEmpty(packageInfo.packageName))
                continue;
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

}
