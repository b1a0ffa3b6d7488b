/*
 * Reports the media-stream volume as a fraction of its maximum, formatted as a string, and caches
 * that value between reads. getRate queries AudioManager, stores the result in currentRate and
 * clears liveRateEnabled. SettingsContentObserver sets the flag again when a Settings.System value
 * changes, and getCurrentRate then queries afresh; otherwise it returns the cached string.
 * registerVolumeChangeReceiver creates and registers the observer, and
 * unregisterVolumeChangeReceiver releases it. All state is static and shared.
 */
package com.baidu.lbs.xinlingshou.services.alarm;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.util.AppUtils;

public class VolumeManager {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * True means the cached rate may be stale, so the next getCurrentRate queries AudioManager
     * again.
     */
    private static boolean liveRateEnabled;
    /**
     * Stays "" until getRate first succeeds.
     */
    private static String currentRate = "";
    private static int currentVolume;
    private static SettingsContentObserver volumeObserver;

    public static String getCurrentRate() {
        if (AndroidInstantRuntime.support($ipChange, "-105275242")) {
            return (String) $ipChange.ipc$dispatch("-105275242", new Object[0]);
        }
        // Starts out false, so this returns "" until getRate has run or a settings change has been
        // observed.
        return liveRateEnabled ? getRate() : currentRate;
    }

    public static class SettingsContentObserver extends ContentObserver {
        private static transient /* synthetic */ IpChange $ipChange;
        Context context;

        public SettingsContentObserver(Context c, Handler handler) {
            super(handler);
            this.context = c;
        }

        public boolean deliverSelfNotifications() {
            if (AndroidInstantRuntime.support($ipChange, "1406352434")) {
                return ((Boolean) $ipChange.ipc$dispatch("1406352434", new Object[]{this})).booleanValue();
            }
            return super.deliverSelfNotifications();
        }

        public void onChange(boolean selfChange) {
            if (AndroidInstantRuntime.support($ipChange, "-240057218")) {
                $ipChange.ipc$dispatch("-240057218", new Object[]{this, Boolean.valueOf(selfChange)});
                return;
            }
            super.onChange(selfChange);
            // Fires for any change under Settings.System, not only volume. It marks the cache
            // stale but does not query right away.
            VolumeManager.setLiveRateEnabled(true);
        }
    }

    public static void registerVolumeChangeReceiver() {
        if (!AndroidInstantRuntime.support($ipChange, "1802317489")) {
            try {
                if (volumeObserver == null) {
                    // new Handler() binds to the calling thread's Looper, and change callbacks
                    // arrive on that thread. The observer is built once and reused while it is not
                    // null.
                    volumeObserver = new SettingsContentObserver(AppUtils.getApplicationContext(), new Handler());
                }
                // notifyForDescendants is true, so every URI below Settings.System triggers
                // onChange.
                AppUtils.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            $ipChange.ipc$dispatch("1802317489", new Object[0]);
        }
    }

    public static void unregisterVolumeChangeReceiver() {
        if (!AndroidInstantRuntime.support($ipChange, "-1774219528")) {
            try {
                AppUtils.getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
                // Cleared so that the next registration builds a fresh observer.
                volumeObserver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            $ipChange.ipc$dispatch("-1774219528", new Object[0]);
        }
    }

    public static String getRate() {
        if (AndroidInstantRuntime.support($ipChange, "1127889817")) {
            return (String) $ipChange.ipc$dispatch("1127889817", new Object[0]);
        }
        try {
            AudioManager audioManager = (AudioManager) AppUtils.getApplicationContext().getSystemService("audio");
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Float division, so 7 out of a maximum of 15 is stored as "0.46666667".
            currentRate = "" + (((float) currentVolume) / ((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
            // Reached only after a successful read. If AudioManager throws, both the flag and the
            // previous cached string stay as they were.
            setLiveRateEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentRate;
    }

    private static void setLiveRateEnabled(boolean enabled) {
        if (!AndroidInstantRuntime.support($ipChange, "-1749253331")) {
            liveRateEnabled = enabled;
        } else {
            $ipChange.ipc$dispatch("-1749253331", new Object[]{Boolean.valueOf(enabled)});
        }
    }
}
