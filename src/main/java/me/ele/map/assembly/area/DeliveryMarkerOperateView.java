/*
 * Custom RelativeLayout that inflates a data-bound layout into itself as soon as it is
 * constructed, whichever of its three constructors is used. It keeps the generated binding in a
 * field for access to the inflated views.
 */
package me.ele.map.assembly.area;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.map.assembly.databinding.ViewDevlieryMarkerOperateLayoutBinding;

public class DeliveryMarkerOperateView extends RelativeLayout {

    private static transient IpChange $ipChange;
    private ViewDevlieryMarkerOperateLayoutBinding binding;

    public DeliveryMarkerOperateView(Context context) {
        super(context);
        initView(context);
    }

    public DeliveryMarkerOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout, as the one- and two-argument constructors also do.
     */
    public DeliveryMarkerOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-904910685")) {
            $ipChange.ipc$dispatch("-904910685", new Object[]{this, context});
            return;
        }
        // Passing this with attachToRoot true makes the layout's root views children of this view
        // rather than a separate hierarchy.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_devliery_marker_operate_layout, this, true);
    }
}
