/*
 * onStartCommand asks TimerScheduleClient's inner instance, when it is not null, to run
 * doSchedule. onBind returns null, so this service cannot be bound.
 */
package com.valravel.ebai.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlarmScheduleService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TimerScheduleClient timerScheduleClient = TimerScheduleClient.getInstanceInner();
        if (timerScheduleClient != null) {
            timerScheduleClient.doSchedule();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
