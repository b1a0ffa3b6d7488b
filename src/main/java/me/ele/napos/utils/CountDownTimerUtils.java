package me.ele.napos.utils;

import android.os.CountDownTimer;

/**
 * Forwards CountDownTimer callbacks to an optional listener. Callbacks that fire while no listener
 * is set are dropped, not replayed.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private CountDownTimerStatusListener statusListener;

    public void setStatusListener(CountDownTimerStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (statusListener != null) {
            this.statusListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (statusListener != null) {
            statusListener.onFinish();
        }
    }

    public interface CountDownTimerStatusListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
