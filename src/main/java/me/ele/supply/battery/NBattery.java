/*
 * Static entry point for battery monitoring. init is gated by NBatterySwitch and a one-time flag;
 * it keeps the Application, sets up profiles, registers a battery-change receiver and starts
 * metrics. Later update methods forward foreground, work-status and order state to the change
 * report and metrics, and most of them do nothing before init. User info is kept in one shared
 * instance.
 */
package me.ele.supply.battery;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.supply.battery.change.NBatteryChangeReceiver;
import me.ele.supply.battery.change.NBatteryChangeReport;
import me.ele.supply.battery.metrics.NBatteryMetrics;
import me.ele.supply.battery.profile.NProfileManager;
import me.ele.supply.battery.util.NBatteryLog;
import me.ele.supply.battery.util.NBatterySwitch;

public class NBattery {
    private static Application appContext;

    /**
     * Once set it stays true, so init runs its setup at most once per flag value.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static String processName;

    private static NBatteryUserInfo userInfo = new NBatteryUserInfo();

    public static Context getContext() {
        return appContext;
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        NBattery.processName = processName;
    }

    public static void init(Application application) {
        // The switch is checked before the flag, so a call made while the switch is off leaves
        // init free to run on a later call.
        if (!NBatterySwitch.openBattery()) {
            NBatteryLog.d("NBattery", "initBattery fail");
            return;
        }
        if (initialized.get()) {
            return;
        }
        NBattery.appContext = application;
        NBatteryLog.d("NBattery", "initBattery start");
        initialized.set(true);
        initProfiles(application);
        registerBatteryReceiver(application);
        NBatteryMetrics.init(application);
        NBatteryLog.d("NBattery", "initBattery end");
    }

    private static void initProfiles(Application application) {
        NProfileManager.init(application);
    }

    public static void initAppRunInfo(Context context, boolean foreground, String workStatus
        , boolean beingOrders) {
        // Unlike updateAppBg, this call is not gated by init, and it negates the flag: foreground
        // true becomes background false.
        NBatteryChangeReport.getInstance().updateAppFB(context, !foreground);
        NBatteryMetrics.initAppInfo(foreground, workStatus, beingOrders);
    }

    public static void initSwitch() {
        NBatterySwitch.init();
    }

    public static void updateAppBg(Context context, boolean background) {
        if (initialized.get()) {
            NBatteryChangeReport.getInstance().updateAppFB(context, background);
            // Metrics take the foreground sense: background true is sent as updateFg(false).
            NBatteryMetrics.updateFg(!background);
        }
    }

    public static void updateWorkStatus(String workStatus) {
        if (initialized.get()) {
            NBatteryMetrics.updateWorkStatus(workStatus);
        }
    }

    public static void updateBeingOrders(boolean beingOrders) {
        if (initialized.get()) {
            NBatteryMetrics.updateBeingOrders(beingOrders);
        }
    }

    /**
     * Fields are copied into the existing instance so that objects already returned by getUserInfo
     * see the change; a null info is ignored.
     */
    public static void updateUserInfo(NBatteryUserInfo info) {
        if (info != null) {
            userInfo.userId = info.userId;
            userInfo.cityId = info.cityId;
            userInfo.teamId = info.teamId;
        }
    }

    public static NBatteryUserInfo getUserInfo() {
        return userInfo;
    }

    private static void registerBatteryReceiver(Context context) {
        NBatteryChangeReceiver entropyBatteryReceiver = new NBatteryChangeReceiver();
        IntentFilter entropyFilter = new IntentFilter();
        entropyFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(entropyBatteryReceiver, entropyFilter);
    }

    /**
     * Forwarded even before init, since there is no initialized check here.
     */
    public static void updateExtraParams(Map<String, String> params) {
        NBatteryMetrics.updateExtraParams(params);
    }
}
