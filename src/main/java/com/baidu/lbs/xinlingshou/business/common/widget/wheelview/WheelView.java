/*
 * A frame that inflates a caller-chosen layout and fills up to four SimpleWheelView columns in it,
 * found by ids swv_one through swv_four. Each setter looks up its column in the inflated tree on
 * every call and passes the adapter on, and a null adapter is ignored. This class is separate from
 * the base WheelView that SimpleWheelView wraps.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseWheelAdapter;

public class WheelView extends FrameLayout {
    private static transient IpChange $ipChange;

    private View rootView;

    /**
     * The layout given by resId must contain a SimpleWheelView under the id of each slot whose
     * setter is called; a missing id makes findViewById return null.
     */
    public WheelView(Context context, int resId) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(resId, this, true);
    }

    public void setOneAdapter(BaseWheelAdapter wheelAdapter) {
        // When AndroidInstantRuntime reports support for this key, the call goes to ipc$dispatch
        // and the lookup below is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1700580758")) {
            change.ipc$dispatch("1700580758", new Object[]{this, wheelAdapter});
            return;
        }
        // A null adapter leaves this column's current adapter in place.
        if (wheelAdapter == null) {
            return;
        }
        // The column is looked up again on each call rather than cached, and the cast requires the
        // view with this id to be a SimpleWheelView.
        SimpleWheelView swv_one = (SimpleWheelView) rootView.findViewById(R.id.swv_one);
        swv_one.setAdapter(wheelAdapter);
    }

    public void setTwoAdapter(BaseWheelAdapter wheelAdapter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1722384752")) {
            change.ipc$dispatch("1722384752", new Object[]{this, wheelAdapter});
            return;
        }
        if (wheelAdapter == null) {
            return;
        }
        SimpleWheelView swv_two = (SimpleWheelView) rootView.findViewById(R.id.swv_two);
        swv_two.setAdapter(wheelAdapter);
    }

    public void setThreeAdapter(BaseWheelAdapter wheelAdapter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1076010142")) {
            change.ipc$dispatch("1076010142", new Object[]{this, wheelAdapter});
            return;
        }
        if (wheelAdapter == null) {
            return;
        }
        SimpleWheelView swv_three = (SimpleWheelView) rootView.findViewById(R.id.swv_three);
        swv_three.setAdapter(wheelAdapter);
    }

    public void setFourAdapter(BaseWheelAdapter wheelAdapter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "398651888")) {
            change.ipc$dispatch("398651888", new Object[]{this, wheelAdapter});
            return;
        }
        if (wheelAdapter == null) {
            return;
        }
        SimpleWheelView swv_four = (SimpleWheelView) rootView.findViewById(R.id.swv_four);
        swv_four.setAdapter(wheelAdapter);
    }
}
