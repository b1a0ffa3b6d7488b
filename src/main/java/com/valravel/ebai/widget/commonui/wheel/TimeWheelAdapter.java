/*
 * A numeric wheel adapter that shows zero-padded time values spaced by a fixed step, with
 * positions up to maxValue / interval.
 */
package com.valravel.ebai.widget.commonui.wheel;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeWheelAdapter extends NumericWheelAdapter {
  private static transient IpChange $ipChange;

  private int mInterval = 1;

  public TimeWheelAdapter(Context context, int minValue, int maxValue, int currentValue, int interval) {
    // Integer division scales the range: max 59 with step 5 gives 11, so the indexes run from 0 to
    // 11.
    super(context, minValue, maxValue / interval);

    setItemResource(R.layout.wheel_time_item);
    setItemTextResource(R.id.text);
    mInterval = interval;
  }

  @Override
  public CharSequence getItemText(int index) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1771338996")) {
      return (CharSequence) change.ipc$dispatch("-1771338996", new Object[]{this, index});
    }
    String text = "";
    if (index >= 0 && index < getItemsCount()) {
      // Index 3 with step 5 shows "15"; an index out of range shows empty text.
      int value = index * mInterval;
      text = value < 10 ? "0" + value : value + "";
    }
    return text;
  }
}
