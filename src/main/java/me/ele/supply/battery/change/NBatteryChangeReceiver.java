/*
 * Receives battery-changed broadcasts and, while the receiver switch is on, turns each one into a
 * fresh model that is handed to the shared report singleton for comparison with its previous
 * reading.
 */
package me.ele.supply.battery.change;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.ele.supply.battery.util.NBatterySwitch;

/**
 * 电量单次对比采集
 *
 */
public class NBatteryChangeReceiver extends BroadcastReceiver {

    private int receiveCount = 0;
    private long lastReceiveTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The switch is checked on every broadcast, so turning it off stops tracking without
        // unregistering the receiver.
        if (!NBatterySwitch.enableBatteryReceiver()) {
            return;
        }
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            reportBatteryChange(intent);
        }
    }

    private void reportBatteryChange(Intent intent) {
        if (intent == null) {
            return;
        }
        NBatteryChangeModel model = new NBatteryChangeModel();
        model.handleIntent(intent);
        NBatteryChangeReport.getInstance().updateForBatteryChange(model);
    }
}
