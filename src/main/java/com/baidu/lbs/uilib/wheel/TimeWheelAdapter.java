/*
 * Formats wheel positions as two-digit time values, multiplying each position by a fixed step so
 * one wheel can list every unit or only every n-th unit.
 */
package com.baidu.lbs.uilib.wheel;

import android.content.Context;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeWheelAdapter extends NumericWheelAdapter {
	
	public static ChangeQuickRedirect changeQuickRedirect;

	private int mInterval = 1;

	/**
	 * interval must not be zero because it divides maxValue. With max 59 and interval 5 the top
	 * position becomes 11, which is later shown as "55".
	 */
	public TimeWheelAdapter(Context context, int minValue, int maxValue, int currentItem, int interval) {
		super(context, minValue, maxValue / interval);
		setItemResource(R.layout.wheel_time_item);
		setItemTextResource(R.id.text);
		mInterval = interval;
	}

	@Override
	public CharSequence getItemText(int index) {
	    if (PatchProxy.isSupport(new Object[] { index }, this, changeQuickRedirect, false, 566, new Class[] { Integer.TYPE }, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[] { index }, this, changeQuickRedirect, false, 566, new Class[] { Integer.TYPE }, CharSequence.class);
        }
		// A position outside the range gives an empty string. Inside it, position times interval
		// is padded with a zero below 10, so 7 gives "07" and 12 gives "12".
		if (index >= 0 && index < getItemsCount()) {
			index *= mInterval;
			return index < 10 ? "0" + index : String.valueOf(index);
		}
		return "";
	}
}
