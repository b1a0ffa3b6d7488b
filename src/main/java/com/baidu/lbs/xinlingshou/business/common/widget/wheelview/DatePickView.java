/*
 * Groups three SimpleWheelView columns inside one frame, inflated from widget_wheel_three, and
 * gives each column its own BaseWheelAdapter through one setAdapter call; each column then handles
 * its own scrolling and styling.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseWheelAdapter;

public class DatePickView extends FrameLayout {
    private static transient IpChange $ipChange;

    private SimpleWheelView wheelOne;
    private SimpleWheelView wheelTwo;
    private SimpleWheelView wheelThree;

    public DatePickView(Context context) {
        this(context, null);
    }

    public DatePickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true the layout's children are placed inside this frame, and the
        // lookups below search that tree; the layout must hold SimpleWheelView children with ids
        // swv_one, swv_two and swv_three.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_wheel_three, this, true);
        wheelOne = (SimpleWheelView) root.findViewById(R.id.swv_one);
        wheelTwo = (SimpleWheelView) root.findViewById(R.id.swv_two);
        wheelThree = (SimpleWheelView) root.findViewById(R.id.swv_three);
    }

    public void setAdapter(BaseWheelAdapter one, BaseWheelAdapter two, BaseWheelAdapter three) {
        // When AndroidInstantRuntime reports support for this key, the call goes to ipc$dispatch
        // with this and the arguments, and the body below is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251275150")) {
            change.ipc$dispatch("251275150", new Object[]{this, one, two, three});
            return;
        }
        // All three adapters are required: if any one is null, none is assigned.
        if (one == null || two == null || three == null) {
            return;
        }
        wheelOne.setAdapter(one);
        wheelTwo.setAdapter(two);
        wheelThree.setAdapter(three);
    }
}
