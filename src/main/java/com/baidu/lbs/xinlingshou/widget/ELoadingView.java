/*
 * Shows the app's loading layout. Each constructor inflates e_loading_layout into this
 * RelativeLayout, so the view is ready without further setup.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * Function:加载中View
 */
public class ELoadingView extends RelativeLayout {
    private static transient /* synthetic */ IpChange $ipChange;

    public ELoadingView(Context context) {
        super(context);
        init(context);
    }

    public ELoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ELoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        IpChange ipChange = $ipChange;
        // If the runtime supplies a replacement for init, it runs instead of the inflation below.
        if (AndroidInstantRuntime.support(ipChange, "1716652361")) {
            ipChange.ipc$dispatch("1716652361", new Object[]{this, context});
        } else {
            // Passing this as the root attaches the layout's contents as children of this view.
            // Calling init again would add a second copy.
            inflate(context, R.layout.e_loading_layout, this);
        }
    }
}
