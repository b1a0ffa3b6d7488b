/*
 * A RelativeLayout whose content is the view_loading_view_for_rn resource. Each of the three
 * constructors inflates that layout into the view through init, passing on the context it gave to
 * super.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class LoadingViewForRN extends RelativeLayout {
    private static transient IpChange $ipChange;

    public LoadingViewForRN(Context context) {
        super(context);
        init(context);
    }

    public LoadingViewForRN(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public LoadingViewForRN(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Each call adds another copy of the layout as more children. The constructors call it exactly
     * once per view.
     */
    public void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-216157775")) {
            ipChange.ipc$dispatch("-216157775", new Object[]{this, context});
            return;
        }
        View.inflate(context, R.layout.view_loading_view_for_rn, this);
    }
}
