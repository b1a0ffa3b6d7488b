/*
 * Hands out a shared trace id that lasts for a short, configurable delay. The first call after a
 * reset builds the id and schedules a task that clears it, so every call inside that window gets
 * the same id.
 */
package com.ralrolia.android.ltracker.open;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class OpenTrace {

    private static String openTraceId = "";
    public static String getOpenTraceId(){
        if (UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_opentraceid")
                && StringUtils.isBlank(openTraceId)){
            // The format is "n1.", then the epoch millis, a dot, and the Android ID. The id is
            // only rebuilt while the switch is on and the stored id is blank.
            openTraceId = "n1."
                    +System.currentTimeMillis()
                    +"."
                    +LTrackerUtils.getAndroidID(LTracker.getApplication());
            // Falls back to 80 ms when the config value is missing, not an integer, or not positive.
            int openTrace_delay = 80;
            try {
                int configured_delay = Integer.parseInt(UTMonitorSwitcher.getLTrackerConfig("ltracker_opentraceid_delay"));
                if (configured_delay > 0) {
                    openTrace_delay = configured_delay;
                }
            }catch (NumberFormatException e){

            }
            FutureTask  task = new FutureTask();
            // The initial delay and the period are both the delay. With 80 ms, an id made at time
            // T is cleared at T+80 ms, and the next call after that makes a new one.
            task.future = LTracker.getThreadService().scheduleWithFixedDelay(task, openTrace_delay,openTrace_delay, TimeUnit.MILLISECONDS);
        }
        return openTraceId;
    }

    public static class FutureTask implements  Runnable{
        /**
         * This is assigned after scheduling, so the run can cancel its own repetition.
         */
        public Future future;
        @Override
        public void run() {
            openTraceId = "";
            //重置后取消任务，只执行一次
            if(future != null && !future.isCancelled()){
                future.cancel(true);
            }
        }
    }
}
