/*
 * Detects when a page has become usable by passing a poll back and forth between a shared
 * background thread and the main thread, then reports the time. Starting clears any earlier poll
 * and schedules pollTask on the background handler. pollTask counts a round and posts this object
 * to the main looper, and run() checks the count again. Once the count reaches two, the callback
 * gets the current time and pending posts are removed.
 */
package com.taobao.monitor.impl.data.usable;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.taobao.monitor.impl.common.ApmHandlerThreadFactory;
import com.taobao.monitor.impl.processor.custom.Page;
import com.taobao.monitor.impl.util.TimeUtils;

import me.ele.apm.ApmDynamicLog;

public class UsableCalculator implements Runnable {

    private final UsableCallBack callBack;

    private volatile int calcCount = 0;
    private static Handler calcHandler;
    private Handler mainHandler = null;

    public UsableCalculator(UsableCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Creates one handler thread lazily and shares it across all instances; the class lock ensures
     * concurrent first calls start only one thread.
     */
    private synchronized static Handler getCalcHandler() {
        if (calcHandler == null) {
            HandlerThread thread = ApmHandlerThreadFactory.getInstance().getHandlerThread("UsableCalculator");
            thread.start();
            calcHandler = new Handler(thread.getLooper());
        }
        return calcHandler;
    }

    public UsableCalculator startUsableCalculate(Page page) {
        // Resetting first means a restart counts from zero instead of finishing an earlier poll.
        stopUsableCalculate();
        applyUsableCalculate();
        return this;
    }

    private void stopUsableCalculate() {
        ApmDynamicLog.getInstance().v("UsableCalculator#stopUsableCalculate", Pair.create("count", String.valueOf(calcCount)));
        calcCount = 0;
        getCalcHandler().removeCallbacks(pollTask);
        Handler handler = mainHandler;
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        applyUsableCalculate();
    }

    // Runs on the background thread and hops back to the main thread to count frames.
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            calcCount++;

            if (mainHandler == null) {
                synchronized (UsableCalculator.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }

            mainHandler.post(UsableCalculator.this);
        }
    };

    private void applyUsableCalculate() {
        boolean hasCalculate = hasCalculate();
        ApmDynamicLog.getInstance().v("UsableCalculator#applyUsableCalculate",
                Pair.create("hasCalculate()", String.valueOf(hasCalculate)));
        if (hasCalculate) {

            if (callBack != null) {
                ApmDynamicLog.getInstance().v("UsableCalculator#applyUsableCalculate",
                        Pair.create("onUsableChanged", String.valueOf(true)));
                callBack.onUsableChanged(TimeUtils.currentTimeMillis());
            }

            stopUsableCalculate();
        } else {
            // Not usable yet, so retry in 16 ms. Trace: the start check sees 0, the main-thread
            // check sees 1, and the next one sees 2 and fires the callback.
            getCalcHandler().postDelayed(pollTask, 16);
        }
    }

    private boolean hasCalculate() {
        return calcCount >= 2;
    }


    public interface UsableCallBack {
        void onUsableChanged(long timestamp);
    }
}
