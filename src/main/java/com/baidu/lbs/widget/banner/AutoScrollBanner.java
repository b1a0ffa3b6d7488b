package com.baidu.lbs.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The turning banner of the earlier screens: the current app's AutoScrollBanner under the name
 * those screens use.
 */
public class AutoScrollBanner extends com.baidu.lbs.xinlingshou.widget.banner.AutoScrollBanner {

    public AutoScrollBanner(Context context) {
        super(context);
    }

    public AutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
