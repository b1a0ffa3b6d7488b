/*
 * Applies the slider to the system volume only when the user releases the thumb, so a drag changes
 * the volume once, not once per intermediate progress value.
 */
package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import android.widget.SeekBar;

public class PromptToneSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityPromptTone activity;

    PromptToneSeekBarListener(ActivityPromptTone activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // setVolume resets the slider to the truncated volume, so with a maximum of 15 a drop at
        // 50 gives volume 7 and the thumb snaps to 46.
        int progress = seekBar.getProgress();
        int targetVolume = activity.getVolume(progress);
        activity.setVolume(targetVolume);
        activity.checkIfSoundTooWeak();
    }
}
