/*
 * Drives the device's music-stream volume from a SeekBar and the hardware volume keys, and reports
 * a sound level to the React Native side. init inflates the layout, reads the stream's maximum and
 * current volume, positions the bar and takes focus. Bar release, the volume keys and a max-volume
 * GlobalEvent all call setVolume, which writes the stream volume and moves the bar, then
 * checkIfSoundTooWeak, which sends the level event. mAudioManager and mMaxVolume are set once in
 * init and used by every later path, and EventBus delivery runs only while the view is attached to
 * a window.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekBarForRN extends RelativeLayout {
    /**
     * Each method first asks AndroidInstantRuntime.support whether this holds a handler for the
     * method's key; if so, the call goes to ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    private SeekBar seekBar;
    /**
     * Top of the STREAM_MUSIC range, read once in init; it is the divisor in getProgress and the
     * multiplier in getVolume.
     */
    private int mMaxVolume;
    private AudioManager mAudioManager;

    public SeekBarForRN(Context context) {
        super(context);
        init(context);
    }

    public SeekBarForRN(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeekBarForRN(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "659968119")) {
            ipChange.ipc$dispatch("659968119", new Object[]{this, context});
            return;
        }
        View view = inflate(context, R.layout.view_seekbar_view_for_rn, this);
        seekBar = (SeekBar) view.findViewById(R.id.sb_for_rn);
        // The listener field is already assigned here, because field initializers run after
        // super() and before the constructor calls init.
        seekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Sends the starting level so the page matches the state at creation.
        checkIfSoundTooWeak();
        seekBar.setProgress(getProgress(volume));
        // The view must hold focus for onKeyDown to receive the volume keys.
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }

    /**
     * The level comes from SoundPoolManager, not from mAudioManager; isSilence is checked only
     * when isSoundLessHalf is true. The map goes out through the application context under a fixed
     * event name.
     */
    private void checkIfSoundTooWeak() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-381679897")) {
            ipChange.ipc$dispatch("-381679897", new Object[]{this});
            return;
        }
        WritableMap writableMap = Arguments.createMap();

        // 0 = silent, 1 = below half, 2 = loud enough
        if (SoundPoolManager.isSoundLessHalf()) {
            if (SoundPoolManager.isSilence()) {
                writableMap.putString("soundLevel", "0");
            } else {
                writableMap.putString("soundLevel", "1");
            }
        } else {
            writableMap.putString("soundLevel", "2");
        }
        RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "na_to_rn_sound_setting_soundlevel", writableMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "201260100")) {
            return (Boolean) ipChange.ipc$dispatch("201260100", new Object[]{this, keyCode, event});
        }
        // Each press moves the stream by one step from its current value. Returning true marks the
        // key as handled so it is not passed on; all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // 降低声音
            setVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
            checkIfSoundTooWeak();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // 提升声音
            setVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
            checkIfSoundTooWeak();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private int getProgress(int volume) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-505413552")) {
            return (Integer) ipChange.ipc$dispatch("-505413552", new Object[]{this, volume});
        }

        // Maps a volume step to the bar's 0–100 range with truncating integer division; with a
        // maximum of 15, volume 7 gives 700 / 15 = 46.
        return volume * 100 / mMaxVolume;
    }

    private void setVolume(int volume) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-736367274")) {
            ipChange.ipc$dispatch("-736367274", new Object[]{this, volume});
            return;
        }
        // The bar is set from the requested volume, not from a fresh read of the stream.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        seekBar.setProgress(getProgress(volume));
    }

    private int getVolume(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1510498499")) {
            return (Integer) ipChange.ipc$dispatch("-1510498499", new Object[]{this, progress});
        }

        // Inverse of getProgress, also truncating: with a maximum of 15, progress 50 gives 750 /
        // 100 = 7.
        return progress * mMaxVolume / 100;
    }

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1813190926")) {
                ipChange.ipc$dispatch("1813190926", new Object[]{this, seekBar});
                return;
            }
            // Volume is applied only when the drag ends. setVolume then snaps the bar to the
            // truncated step, so with a maximum of 15 a release at 50 becomes volume 7 and the bar
            // moves to 46.
            int volume = getVolume(seekBar.getProgress());
            setVolume(volume);
            checkIfSoundTooWeak();
        }

        // Progress changes during a drag do nothing; onStopTrackingTouch is where the volume is
        // written.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1013833598")) {
                ipChange.ipc$dispatch("1013833598", new Object[]{this, seekBar, progress, fromUser});
                return;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1474876910")) {
                ipChange.ipc$dispatch("1474876910", new Object[]{this, seekBar});
                return;
            }

        }
    };

    @Override
    protected void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2007663539")) {
            ipChange.ipc$dispatch("2007663539", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so GlobalEvents reach this view only
        // while it is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14793238")) {
            ipChange.ipc$dispatch("14793238", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery on the main thread is needed because setVolume updates the SeekBar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "894909996")) {
            ipChange.ipc$dispatch("894909996", new Object[]{this, event});
            return;
        }
        if (event == null) {
            return;
        }

        // request to set the volume to maximum
        if (event.msg == GlobalEvent.MSG_SOUND_SETTING_SET_MAX_VOLUME) {
            // Setting mMaxVolume makes getProgress return exactly 100, so the bar shows full.
            setVolume(mMaxVolume);
            checkIfSoundTooWeak();
        }
    }
}
