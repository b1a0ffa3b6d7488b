/*
 * Supplies wheel item labels as zero-padded whole hours, deriving each label from the item index
 * times an hour step, with "HH:00" formatting.
 */
package com.baidu.lbs.xinlingshou.widget.timepick;

import android.content.Context;

import com.baidu.lbs.xinlingshou.R;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class HourIntervalAdapter extends NumericWheelAdapter {
    
    private int mInterval = 1;

    public HourIntervalAdapter(Context context, int minValue, int maxValue, int current, int interval) {
        super(context, minValue, maxValue / interval);
        this.setItemResource(R.layout.wheel_text_centered);
        this.setItemTextResource(R.id.wheel_text);
        mInterval = interval;
    }

    @Override
    public CharSequence getItemText(int index) {
        StringBuilder buffer = new StringBuilder();
        // Out-of-range indices return an empty label.
        if (index >= 0 && index < getItemsCount()) {
            // Ignores minValue; for example, index 7 with step 1 gives "07:00", and index 13 gives
            // "13:00".
            int value = index * mInterval;
            if (value < 10) {
                buffer.append("0").append(value).append(":00");
            } else {
                buffer.append(value).append(":00");
            }
        }
        return buffer;
    }
}
