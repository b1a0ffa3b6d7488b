/*
 * Numeric wheel adapter that labels its rows counting down from maxValue, using its own item
 * layout and text view resources.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class EffectiveDateWheelAdapter extends NumericWheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int maxValue;
    public int minValue;
    private int mInterval = 1;

    public EffectiveDateWheelAdapter(Context context, int minValue, int maxValue, int interval) {
        // The superclass gets maxValue divided by interval as its upper bound, using integer
        // division. For example, min 1, max 30 and interval 1 pass 1 and 30, while interval 2
        // passes 15. An interval of 0 throws ArithmeticException here.
        super(context, minValue, maxValue / interval);
        setItemResource(2130903672);
        setItemTextResource(2131689532);
        this.mInterval = interval;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9296, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9296, new Class[]{Integer.TYPE}, CharSequence.class);
        } else if (index >= 0 && index < getItemsCount()) {
            // items are listed in descending order starting at maxValue
            return String.valueOf(this.maxValue - index);
        } else {
            return "";
        }
    }
}
