/*
 * Service that runs a repeating timer and forwards each tick to a single static listener. A start
 * with an Intent calls runSchedule, which creates the shared timer client on first use, reads the
 * poll interval from preferences and starts the timer. A start with a null Intent only asks the
 * listener to initialise resources. The listener, timer client and callback are static, so every
 * service instance shares them and they outlive any one instance. onDestroy stops the shared
 * client.
 */
package com.valravel.ebai.keeplive;

import android.content.Intent;

import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.keeplive.safe.SafeService;
import com.valravel.ebai.task.TimerScheduleClient;
import com.valravel.ebai.util.AppUtils;

public class KeepLiveService extends SafeService {

    private static KeepLiveServiceListener listener;

    private static TimerScheduleClient timerClient;

    /**
     * Runs on each timer tick and does nothing until setKLSListener has supplied a listener.
     */
    private static TimerScheduleClient.TimerScheduleCallback timerCallback = new TimerScheduleClient.TimerScheduleCallback() {
        @Override
        public void doSchedule() {
            if (listener != null) {
                listener.onTimeToDoTask();
            }
        }
    };

    private long lastRunTime = 0;
    private int counter = 0;

    /**
     * Replaces any earlier listener for every service instance, because the field is static.
     */
    public static void setKLSListener(KeepLiveServiceListener _listener) {
        listener = _listener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an Intent the timer is not rescheduled here; only the listener's resource init
        // runs.
        if (intent == null) {
            KeepLiveServiceListener listener = KeepLiveService.listener;
            if (listener != null) {
                listener.onResourceInit();
            }
        } else {
            runSchedule();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void runSchedule() {
        try {
            // The client is created once and kept across service instances; later calls reuse it
            // and call start again with the current interval.
            if (timerClient == null) {
                timerClient = TimerScheduleClient.getInstance(AppUtils.getApplicationContext(), timerCallback);
            }
            // The preference is stored in seconds and is converted to milliseconds here, so the
            // default of 30 gives 30000.
            int interval = SharedPrefManager.getInstance().getInt(
                    ConstantKeepLive.CONFIG_POLL_INTERVAL_SECOND,
                    ConstantKeepLive.DEFAULT_NOTICE_PERID) * 1000;

            timerClient.start(3000, interval, interval, 29000);
        } catch (Exception e) {
            // Failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }


    private void keepServiceAlive() {
        // The counter wraps to 0 once it passes 2000, so it stays within 0..2000.
        counter++;
        if (counter > 2000) {
            counter = 0;
        }
    }

    private void makeForeground() {
        long now = System.currentTimeMillis();
        long diff = now - lastRunTime;
        // Whole minutes since the previous call. For example, 11.5 minutes is 690000 ms, which
        // gives 11 and reports an error, while exactly 10 minutes gives 10 and does not.
        long diffDuration = diff / 1000 / 60;
        // The first call only records the time, because lastRunTime starts at 0.
        if (lastRunTime != 0 && diffDuration > 10) {
            KeepLiveServiceListener listener = KeepLiveService.listener;
            if (listener != null) {
                listener.onTimerScheduleDiagnoseError();
            }
        }
        lastRunTime = now;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerClient != null) {
            timerClient.stop();
        }
    }

    /**
     * 重置状态值
     */
    private void resetState() {
        lastRunTime = 0;
        counter = 0;
    }

}
