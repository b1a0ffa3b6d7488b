/*
 * A RelativeLayout whose content is the loading_layout resource. Each of the three constructors
 * inflates that layout into the view through init.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class LoadingView extends RelativeLayout {
    private static transient IpChange $ipChange;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Each call adds another copy of the layout as more children. The constructors call it once
     * per view.
     */
    public void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-265791460")) {
            ipChange.ipc$dispatch("-265791460", new Object[]{this, context});
            return;
        }
        View.inflate(context, R.layout.loading_layout, this);
    }
}
