/*
 * Runs one Handler-driven tick per second and passes every registered countdown its remaining
 * time. resume runs a tick at once, and each tick posts the next one for the next whole second.
 * pause removes the pending tick. cancel makes the next tick return without posting another, so
 * ticking stops for good.
 */
package me.ele.pay.ui.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class CountdownTimer {

    private List<CountdownWrapper> countdowns = new ArrayList<>();

    private Handler handler = new Handler();

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            long currentTime = me.ele.pay.util.TimeUtil.systemUpTimeInMillis();

            // The delay lines ticks up with whole seconds: a tick at 12,345 ms waits 655 ms.
            handler.postDelayed(this, TimeUtil.timeRemainingToNextSecond(currentTime));

            for (CountdownWrapper wrapper : countdowns) {
                if (wrapper.removed) {
                    continue;
                }

                wrapper.listener.onCountdown(currentTime, wrapper.until - currentTime);
                // A countdown is marked removed only once until is strictly before currentTime, so
                // its listener gets at least one call with zero or negative remaining time before
                // it is skipped.
                if (wrapper.until < currentTime) {
                    wrapper.removed = true;
                }
            }
        }
    };

    private boolean cancelled;

    public CountdownTimer() {
    }

    public void cancel() {
        cancelled = true;
    }

    public void resume() {
        tickRunnable.run();
    }

    public void pause() {
        handler.removeCallbacks(tickRunnable);
    }

    public void addCountdown(long until, Countdown countdownDetail) {
        countdowns.add(new CountdownWrapper(until, countdownDetail));
    }


    private static class CountdownWrapper {
        long until;
        Countdown listener;
        boolean removed;

        public CountdownWrapper(long until, Countdown listener) {
            this.until = until;
            this.listener = listener;
        }
    }

    public interface Countdown {
        void onCountdown(long currentTime, long remainingTime);
    }
}
