/*
 * Asks a pager to scroll to its next page at a fixed interval, using a Handler on the looper of
 * the thread that created the runner. start schedules the first step one interval ahead. Each step
 * reposts itself while running is true. stop clears the flag and removes the steps that start
 * posted. The runner registers as an attach-state listener on the pager's view; destroy removes
 * that listener and stops.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.util.KbdLog;

public class AutoRunner implements View.OnAttachStateChangeListener {

    /**
     * global $ipChange
     */
    private static transient IpChange $ipChange;

    private Handler handler = new Handler(Looper.myLooper());
    private IPager pager;
    /**
     * Milliseconds, added to SystemClock.uptimeMillis, so 3000 means one page every three seconds.
     */
    private long interval = 3000;
    private boolean running = true;

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (AndroidInstantRuntime.support($ipChange, "1099974892")) {
                $ipChange.ipc$dispatch("1099974892",new Object[]{this});
                return;
            }

            if (!running) {
                return;
            }
            if (MistCore.getInstance().isDebug()) {
                KbdLog.d("AutoRunner autoScrollToNext. current:" + pager.getCurrentPage());
            }
            pager.autoScrollToNext();
            // Removes any other queued copy so only one step is pending, then reposts without a
            // token. After stop, such a step returns at the running check above without scrolling
            // or reposting.
            handler.removeCallbacks(this);
            if (running) {
                handler.postAtTime(this, SystemClock.uptimeMillis() + interval);
            }
        }
    };

    /**
     * pager must also be a View, since it is cast to View to register the listener.
     */
    public AutoRunner(IPager pager) {
        this.pager = pager;
        ((View) pager).addOnAttachStateChangeListener(this);
    }

    public void destroy() {
        if (AndroidInstantRuntime.support($ipChange, "1133275152")) {
            $ipChange.ipc$dispatch("1133275152",new Object[]{this});
            return;
        }

        ((View) pager).removeOnAttachStateChangeListener(this);
        stop();
    }

    public AutoRunner setInterval(long interval) {
        if (AndroidInstantRuntime.support($ipChange, "-1144765299")) {
            return (AutoRunner) $ipChange.ipc$dispatch("-1144765299",new Object[]{this, interval});
        }

        // Only later posts use the new value; a step already queued keeps its time.
        this.interval = interval;
        return this;
    }

    public void start() {
        if (AndroidInstantRuntime.support($ipChange, "-761807896")) {
            $ipChange.ipc$dispatch("-761807896",new Object[]{this});
            return;
        }

        running = true;
        handler.removeCallbacks(scrollRunnable);
        handler.postAtTime(scrollRunnable, this, SystemClock.uptimeMillis() + interval);
    }

    public void stop() {
        if (AndroidInstantRuntime.support($ipChange, "1096600958")) {
            $ipChange.ipc$dispatch("1096600958",new Object[]{this});
            return;
        }

        running = false;
        handler.removeCallbacks(scrollRunnable, this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (AndroidInstantRuntime.support($ipChange, "1663718885")) {
            $ipChange.ipc$dispatch("1663718885",new Object[]{this, v});
        }

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (AndroidInstantRuntime.support($ipChange, "1229518114")) {
            $ipChange.ipc$dispatch("1229518114",new Object[]{this, v});
        }
    }
}
