/*
 * Hands the ExtraPollInterval extra of the broadcast to AlarmPollManager as the new poll interval,
 * using 60000 when the extra is absent.
 */
package me.ele.poll.lib.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long interval = intent.getLongExtra("ExtraPollInterval", 60000L);
        AlarmPollManager.getInstance().setPollInterval(interval);
    }
}
