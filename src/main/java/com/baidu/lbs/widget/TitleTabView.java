package com.baidu.lbs.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the earlier screens: the current app's TitleTabView under the name those screens
 * use.
 */
public class TitleTabView extends com.baidu.lbs.xinlingshou.widget.TitleTabView {

    public TitleTabView(Context context) {
        super(context);
    }

    public TitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
