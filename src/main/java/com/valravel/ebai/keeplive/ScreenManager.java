/*
 * Singleton helpers for the screen. It can check whether the screen is lit, hold a bright wake
 * lock that switches the screen on, and release that lock. listenScreenAction registers a receiver
 * on the application context that starts the SilentSoundPlay loop when the screen goes off and
 * stops it when the screen comes on. It skips this on devices whose brand is OPPO and whose device
 * name contains R.
 */
package com.valravel.ebai.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.valravel.ebai.util.AppUtils;

public class ScreenManager {

    private static volatile ScreenManager instance;

    private PowerManager.WakeLock wakeLock;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /**
     * 当前屏幕是否点亮
     */
    public boolean isScreenOn() {
        PowerManager pm = (PowerManager)
                AppUtils.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 唤醒屏幕
     */
    public void setScreenOn() {
        // The lock is created once and reused, so repeated calls refer to the same lock, and one
        // setScreenOff call releases it.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager)
                    AppUtils.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "commercialism");
        }
        // The isHeld check keeps repeated calls from stacking acquisitions. The lock is acquired
        // with no timeout, so it stays held until setScreenOff.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * 释放锁
     */
    public void setScreenOff() {
        // This is a no-op if setScreenOn was never called or the lock is already released.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * 监听亮屏/灭屏，灭屏时播放静音音频（Oppo R系列除外）
     */
    public void listenScreenAction() {
        // The receiver is registered only on other devices, so on matching OPPO devices screen
        // changes never start or stop the silent sound.
        if (!isOppoRSeries()){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            AppUtils.getApplicationContext().registerReceiver(screenReceiver, intentFilter);
        }
    }

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions in the filter arrive here, and any other action is ignored.
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                SilentSoundPlay.getInstance().stop();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                SilentSoundPlay.getInstance().play();
            }
        }
    };

    /**
     * 判断是Oppo R系列手机
     */
    public boolean isOppoRSeries() {
        // The brand must match OPPO exactly, case included. Any device name containing an
        // uppercase R counts, so a device named R11 matches and one named r11 does not.
        return TextUtils.equals(Build.BRAND, "OPPO") && Build.DEVICE.contains("R");
    }
}
