/*
 * Same four-slot frame as WheelView, but for SimpleWheelBusniessTimeView columns fed by
 * BaseBusniessTimeWheelAdapter. Before each adapter is assigned, its setter gives that column's
 * inner wheel a center background: a left-edge drawable for slot one, a right-edge one for slot
 * four, and a plain one for the two middle slots. Because the drawable is set before setAdapter,
 * it is already on the wheel when the adapter is attached.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseBusniessTimeWheelAdapter;

public class WheelViewBusinessTime extends FrameLayout {
    private static transient IpChange $ipChange;

    private View rootView;

    /**
     * resId must name a layout in which every id used by a called setter is a
     * SimpleWheelBusniessTimeView.
     */
    public WheelViewBusinessTime(Context context, int resId) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(resId, this, true);
    }

    public void setOneAdapter(BaseBusniessTimeWheelAdapter wheelAdapter) {
        // When AndroidInstantRuntime reports support for this key, ipc$dispatch takes the call and
        // neither the drawable nor the adapter is set here.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1190321938")) {
            change.ipc$dispatch("1190321938", new Object[]{this, wheelAdapter});
            return;
        }
        // A null adapter returns before the drawable changes, so the column keeps both its old
        // adapter and its old background.
        if (wheelAdapter == null) {
            return;
        }
        SimpleWheelBusniessTimeView swv_one = (SimpleWheelBusniessTimeView) rootView.findViewById(R.id.swv_one);

        // Writes the public centerDrawable field of the inner wheel directly; the first column
        // gets the left variant.
        swv_one.wheelView.centerDrawable = getContext().getResources().getDrawable(R.drawable.widget_time_wheel_bg_center_2_left);
        swv_one.setAdapter(wheelAdapter);
    }

    public void setTwoAdapter(BaseBusniessTimeWheelAdapter wheelAdapter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1868471276")) {
            change.ipc$dispatch("1868471276", new Object[]{this, wheelAdapter});
            return;
        }
        if (wheelAdapter == null) {
            return;
        }
        SimpleWheelBusniessTimeView swv_two = (SimpleWheelBusniessTimeView) rootView.findViewById(R.id.swv_two);
        // Slots two and three share the plain center drawable.
        swv_two.wheelView.centerDrawable = getContext().getResources().getDrawable(R.drawable.widget_time_wheel_bg_center_2);
        swv_two.setAdapter(wheelAdapter);
    }

    public void setThreeAdapter(BaseBusniessTimeWheelAdapter wheelAdapter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "149420378")) {
            change.ipc$dispatch("149420378", new Object[]{this, wheelAdapter});
            return;
        }
        if (wheelAdapter == null) {
            return;
        }
        SimpleWheelBusniessTimeView swv_three = (SimpleWheelBusniessTimeView) rootView.findViewById(R.id.swv_three);
        swv_three.wheelView.centerDrawable = getContext().getResources().getDrawable(R.drawable.widget_time_wheel_bg_center_2);
        swv_three.setAdapter(wheelAdapter);
    }

    public void setFourAdapter(BaseBusniessTimeWheelAdapter wheelAdapter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "727054630")) {
            change.ipc$dispatch("727054630", new Object[]{this, wheelAdapter});
            return;
        }
        if (wheelAdapter == null) {
            return;
        }
        SimpleWheelBusniessTimeView swv_four = (SimpleWheelBusniessTimeView) rootView.findViewById(R.id.swv_four);
        // The last column gets the right variant, matching the left variant in slot one.
        swv_four.wheelView.centerDrawable = getContext().getResources().getDrawable(R.drawable.widget_time_wheel_bg_center_2_right);
        swv_four.setAdapter(wheelAdapter);
    }
}
