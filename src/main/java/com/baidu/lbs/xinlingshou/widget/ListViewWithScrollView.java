package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * List view meant to sit inside a scroll view. It measures itself at its full content height, so
 * it never scrolls on its own.
 */
public class ListViewWithScrollView extends ListView {
    private static transient IpChange $ipChange;

    public ListViewWithScrollView(Context context) {
        super(context);
    }

    public ListViewWithScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ListViewWithScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * 536870911 equals Integer.MAX_VALUE >> 2, a bound
     * big enough to cover every row without breaking the spec's size bits.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1783027035")) {
            ipChange.ipc$dispatch("1783027035", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Measure at full content height so the list can sit inside a scroll view
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
    }
}
