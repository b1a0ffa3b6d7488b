/*
 * Listens for the system minute tick (Intent.ACTION_TIME_TICK, sent once a minute) through a
 * receiver registered on the application context, and on each tick asks SysStatusManager to check
 * and clear its error state. start registers the receiver and stop unregisters it, with the
 * started flag tying the two together.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valravel.ebai.util.AppUtils;

public class ActionTimeTickManager {

    private boolean started = false;
    private static volatile ActionTimeTickManager instance;

    private ActionTimeTickManager() {
    }

    /**
     * The instance is created on the first call and the same one is returned after that.
     */
    public static ActionTimeTickManager getInstance() {
        if (instance == null) {
            instance = new ActionTimeTickManager();
        }
        return instance;
    }

    /**
     * started is set to true even if registration throws, because the exception is caught and
     * printed, not passed on.
     */
    public void start() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        try {
            AppUtils.getApplicationContext().registerReceiver(tickReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        started = true;
    }

    public void stop() {
        // Returns early when start was never called, so that a receiver that was never registered
        // is not unregistered.
        if (!started) {
            return;
        }
        try {
            AppUtils.getApplicationContext().unregisterReceiver(tickReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        started = false;
    }

    private BroadcastReceiver tickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again, so any other intent that reaches this receiver is ignored.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                SysStatusManager.getInstance().checkClearError();
            }
        }
    };

}
