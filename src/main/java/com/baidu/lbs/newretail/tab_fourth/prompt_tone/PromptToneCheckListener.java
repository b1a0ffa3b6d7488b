/*
 * Handles the vibrate and max-volume switches by comparing the changed button with the activity's
 * fields, saving each new state under its settings key.
 */
package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import android.widget.CompoundButton;

public class PromptToneCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityPromptTone activity;

    PromptToneCheckListener(ActivityPromptTone activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == activity.mVibrate) {
            activity.mSettingsManager.putBoolean("sound_vibrate", isChecked);
            // Turning vibration on gives an immediate 1 s sample; turning it off only saves the
            // flag.
            if (isChecked) {
                ActivityPromptTone.vibrate();
            }
        } else if (compoundButton == activity.mCBMaxVolume) {

            activity.mSettingsManager.putBoolean("sound_max_volume", isChecked);
            // Only checking the box changes the volume; unchecking saves the flag and leaves the
            // current volume as it is.
            if (isChecked) {
                activity.setVolume(activity.mMaxVolume);
                activity.checkIfSoundTooWeak();
            }
        }
    }
}
