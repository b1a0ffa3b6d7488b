/*
 * Shares one repeating one-second tick among any number of listeners through a lazily created
 * singleton. Adding a listener starts the underlying CountDownTimer if none exists, and each tick
 * calls every registered listener. Removing the last listener cancels the timer, so a later add
 * creates a new one. In all three paths the listener list and the timer are guarded by the
 * class-wide lock.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * CountDownTimer的包装工具类，方便其他地方获取倒计时事件。
 */

public class MyCountDownTimer {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile MyCountDownTimer instance;

    private CountDownTimer timer;

    private List<OnCountDownListener> listeners;

    public MyCountDownTimer() {
        listeners = new ArrayList<>();
    }

    public static MyCountDownTimer getInstance() {
        if (null == instance) {
            synchronized (MyCountDownTimer.class) {
                if (null == instance) {
                    instance = new MyCountDownTimer();
                }
            }
        }
        return instance;
    }

    public void addListener(OnCountDownListener onCountDownListener) {
        synchronized (MyCountDownTimer.class) {
            // A listener added twice is kept once, so one removal detaches it. A null listener can
            // be added and is skipped on each tick.
            if (!listeners.contains(onCountDownListener)) {
                listeners.add(onCountDownListener);
            }
            startTimer();
        }
    }

    public void removeListener(OnCountDownListener onCountDownListener) {
        if (null == onCountDownListener) {
            return;
        }
        synchronized (MyCountDownTimer.class) {
            if (listeners.contains(onCountDownListener)) {
                listeners.remove(onCountDownListener);
            }
            // Clearing the reference matters because startTimer only builds a timer when this
            // field is null.
            if (listeners.size() == 0 && timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    private void startTimer() {
        startTimer(1000);
    }

    private void startTimer(long countDownInterval) {
        if (null == timer) {
            // The total length is Integer.MAX_VALUE milliseconds, about 24.8 days, so in practice
            // the ticks run until cancelled; onFinish does nothing.
            timer = new CountDownTimer(Integer.MAX_VALUE, countDownInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Uses the same class-wide lock as add and remove; a listener may remove itself
                    // on its tick, so the tick walks a copy of the list.
                    synchronized (MyCountDownTimer.class) {
                        for (OnCountDownListener onCountDownListener : new ArrayList<>(listeners)) {
                            if (null != onCountDownListener) {
                                onCountDownListener.onCountDown();
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            timer.start();
        }
    }

    public interface OnCountDownListener {

        void onCountDown();

    }
}
