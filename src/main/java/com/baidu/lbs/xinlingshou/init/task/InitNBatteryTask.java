/*
 * Starts battery metrics collection once the app reports interactive, using a background thread
 * through the inherited runOnBackgroundThread.
 */
package com.baidu.lbs.xinlingshou.init.task;

import android.app.Application;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.valravel.ebai.util.AppUtils;

import me.ele.supply.battery.NBattery;
import me.ele.supply.battery.metrics.NBatteryMetrics;

public class InitNBatteryTask extends BaseInitTask {

    @Override
    public void onApmInteractive(final Application app) {
        runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                initBattery(app);
            }
        });
    }

    @Override
    protected int taskRemoveTiming() {
        return 3;
    }

    private void initBattery(Application app) {
        NBatteryMetrics.initMetricsCollector(AppUtils.getApplicationContext());
        NBattery.initSwitch();
        NBattery.init(app);
        // Passes DuApp's foreground flag as read at this moment on the background thread, together
        // with an empty string and false.
        NBattery.initAppRunInfo(AppUtils.getApplicationContext(), DuApp.isForeGround, "", false);
    }

}
