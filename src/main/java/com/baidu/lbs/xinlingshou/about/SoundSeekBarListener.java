/*
 * Applies the seek bar's position as the alert volume when the user releases it.
 */
package com.baidu.lbs.xinlingshou.about;

import android.widget.SeekBar;

import com.baidu.mobstat.StatService;

public class SoundSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final OrderReceiveSettingActivity activity;

    SoundSeekBarListener(OrderReceiveSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Drag updates are ignored and the volume is set once on release, so setVolume's own
     * setProgress call does not loop back here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        StatService.onEvent(activity, "syserrorsetting", "铃音设置条点击");
        int volume = activity.getVolume(seekBar.getProgress());
        activity.setVolume(volume);
        activity.checkIfSoundTooWeak();
    }
}
