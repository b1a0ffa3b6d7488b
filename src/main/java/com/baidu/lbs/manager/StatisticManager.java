/*
 * Collects per-session usage statistics and one daily printer timestamp. enterApp starts a
 * session: it builds a LoginStatisticInfo with the user name and open time, builds a LoginListInfo
 * with the start time, and adds the first to the second. exitApp stamps the close and end times,
 * records the connected Bluetooth printer name and uploads the LoginListInfo through NetInterface.
 * The two session fields are shared between these calls, so exitApp uploads only if enterApp ran
 * earlier on this instance. onPrint separately keeps a printer_time value in SettingsManager.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.login.statistic.LoginListInfo;
import com.baidu.lbs.xinlingshou.login.statistic.LoginStatisticInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatisticManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static StatisticManager mInstance = null;

    private SettingsManager mSettingsManager;

    private LoginStatisticInfo mLoginStatisticInfo;
    private LoginListInfo mLoginListInfo;

    /**
     * Upload results are ignored: both handlers are empty, so a failed upload is neither retried
     * nor reported.
     */
    private NetCallback<Void> mNetCallback = new NetCallback<Void>() {
        @Override
        public void onRequestFailure(int statusCode, String rawBody, Void resultData) {
        }

        @Override
        public void onRequestSuccess(int statusCode, String rawBody, Void resultData) {
        }
    };

    public static StatisticManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1356, new Class[0], StatisticManager.class)) {
            return (StatisticManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1356, new Class[0], StatisticManager.class);
        } else if (mInstance == null) {
            mInstance = new StatisticManager();
        }
        return mInstance;
    }

    private StatisticManager() {
    }

    public void onPrint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1357, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1357, new Class[0], Void.TYPE);
            return;
        }
        // Built on the first onPrint call with the application context, then reused by later
        // calls.
        if (this.mSettingsManager == null) {
            this.mSettingsManager = new SettingsManager(DuApp.getAppContext());
        }

        long lastTime = this.mSettingsManager.getLong("printer_time");
        long nowTime = System.currentTimeMillis();
        // The value is written only when the stored time falls on a different day. So printer_time
        // holds the first print of the current day, and later prints on that day leave it
        // unchanged.
        if (!Util.isSameDay(lastTime, nowTime)) {
            this.mSettingsManager.putLong("printer_time", nowTime);
        }
    }

    public void enterApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1358, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1358, new Class[0], Void.TYPE);
            return;
        }
        // Each call replaces any earlier session objects, so exitApp uploads only the latest
        // enterApp's session.
        this.mLoginStatisticInfo = new LoginStatisticInfo();
        this.mLoginStatisticInfo.userName = LoginManager.getInstance().getUserName();
        // Timestamps are whole seconds stored as strings: 1700000000123 ms becomes "1700000000".
        this.mLoginStatisticInfo.openTime = "" + (System.currentTimeMillis() / 1000);
        this.mLoginListInfo = new LoginListInfo();
        this.mLoginListInfo.startTime = "" + (System.currentTimeMillis() / 1000);
        this.mLoginListInfo.addLoginStatisticInfo(this.mLoginStatisticInfo);
    }

    public void exitApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1359, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1359, new Class[0], Void.TYPE);
            return;
        }
        if (this.mLoginStatisticInfo != null) {
            this.mLoginStatisticInfo.closeTime = "" + (System.currentTimeMillis() / 1000);
        }
        if (this.mLoginListInfo != null) {
            this.mLoginListInfo.endTime = "" + (System.currentTimeMillis() / 1000);
            // With no Bluetooth printer connected, printDriver is set to an empty string rather
            // than left at its old value.
            if (UtilsPrinter.isBlueToothConnected()) {
                this.mLoginListInfo.printDriver = BlueToothManager.getInstance().getsDeviceName();
            } else {
                this.mLoginListInfo.printDriver = "";
            }
        }
        uploadLoginStatistic();
    }

    private void uploadLoginStatistic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1360, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1360, new Class[0], Void.TYPE);
        } else if (this.mLoginListInfo != null) {
            NetInterface.uploadStatistic(this.mLoginListInfo, this.mNetCallback);
        }
    }
}
