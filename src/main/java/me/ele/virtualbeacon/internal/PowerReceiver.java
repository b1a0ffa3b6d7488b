package me.ele.virtualbeacon.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last battery state from ACTION_BATTERY_CHANGED, for the samples that the collector
 * builds.
 */
public class PowerReceiver extends BroadcastReceiver {
    private static volatile PowerState powerState = new PowerState(false, -1);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) level = level * 100 / scale;
        powerState = new PowerState(charging, level);
    }

    public static PowerState getPowerState() {
        return powerState;
    }
}
