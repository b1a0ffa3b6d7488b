/*
 * Saves the vibrate checkbox state to the sound_vibrate setting.
 */
package com.baidu.lbs.xinlingshou.about;

import android.widget.CompoundButton;

public class VibrateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OrderReceiveSettingActivity activity;

    VibrateCheckedListener(OrderReceiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == activity.mVibrate) {
            activity.mSettingsManager.putBoolean("sound_vibrate", isChecked);

            // firstInited keeps the initial restore in onCreate silent; a later check gives a
            // sample vibration, and unchecking gives none.
            if (isChecked && activity.firstInited) {
                OrderReceiveSettingActivity.vibrate();
            }
        }
    }
}
