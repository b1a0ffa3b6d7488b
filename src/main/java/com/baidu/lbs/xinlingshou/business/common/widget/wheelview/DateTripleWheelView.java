/*
 * Shows a title above three SimpleWheelView columns and uses the title as a toggle for the
 * longValid flag. When the flag is true the title is drawn selected and all three columns are
 * marked disabled; when it is false the title is unselected and the columns are enabled. A click
 * flips the flag and then calls updateDate on every column's adapter. setLongValid sets the same
 * title and column state but makes no adapter call.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseWheelAdapter;

public class DateTripleWheelView extends FrameLayout {
    private static transient IpChange $ipChange;
    private TextView titleView;
    private SimpleWheelView wheelOne;
    private SimpleWheelView wheelTwo;
    private SimpleWheelView wheelThree;
    /**
     * Starts false, so the columns begin enabled; the click handler and setLongValid both keep it
     * in step with the title's selected state.
     */
    private boolean longValid;

    public DateTripleWheelView(Context context) {
        this(context, null);
    }

    public DateTripleWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTripleWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.widget_wheel_three_title, this, true);
        titleView = (TextView) root.findViewById(R.id.tv);
        wheelOne = (SimpleWheelView) root.findViewById(R.id.swv_one);
        wheelTwo = (SimpleWheelView) root.findViewById(R.id.swv_two);
        wheelThree = (SimpleWheelView) root.findViewById(R.id.swv_three);

        titleView.setOnClickListener(new OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                // When AndroidInstantRuntime reports support for this key, the click is forwarded
                // to ipc$dispatch and none of the toggle logic below runs.
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2147038490")) {
                    change.ipc$dispatch("-2147038490", new Object[]{this, view});
                    return;
                }
                // Each click flips the flag and pushes its inverse to every column, so a true flag
                // disables all three wheels and a false flag enables them again.
                longValid = !longValid;
                titleView.setSelected(longValid);
                boolean enabled = !longValid;
                wheelOne.setEnable(enabled);
                wheelTwo.setEnable(enabled);
                wheelThree.setEnable(enabled);
                // SimpleWheelView.setEnable only stores the flag, and a column's wheel and text
                // colors change the next time that column runs onStyleChange. The updateDate calls
                // come after the enable changes, so each adapter is called when the new state is
                // already in place.
                wheelOne.getAdapter().updateDate();
                wheelTwo.getAdapter().updateDate();
                wheelThree.getAdapter().updateDate();
            }
        });
    }

    public void setAdapter(BaseWheelAdapter one, BaseWheelAdapter two, BaseWheelAdapter three) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "751565898")) {
            change.ipc$dispatch("751565898", new Object[]{this, one, two, three});
            return;
        }
        // If any adapter is null nothing is assigned, and all three columns keep their current
        // adapters.
        if (one == null || two == null || three == null) {
            return;
        }
        wheelOne.setAdapter(one);
        wheelTwo.setAdapter(two);
        wheelThree.setAdapter(three);
    }

    /**
     * Sets the same title and column state as a click, but calls no adapter updateDate, so the
     * adapters are not told of the change here.
     */
    public void setLongValid(boolean longValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1043337392")) {
            change.ipc$dispatch("-1043337392", new Object[]{this, longValid});
            return;
        }
        this.longValid = longValid;
        titleView.setSelected(longValid);
        wheelOne.setEnable(!longValid);
        wheelTwo.setEnable(!longValid);
        wheelThree.setEnable(!longValid);
    }

    /**
     * Reports the flag as last set by a click or by setLongValid.
     */
    public boolean isLongValid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "505125718")) {
            return (Boolean) change.ipc$dispatch("505125718", new Object[]{this});
        }
        return longValid;
    }
}
