package com.baidu.lbs.widget.manage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar of the earlier screens: the current app's CircularImageView under the name
 * those screens use.
 */
public class CircularImageView extends com.baidu.lbs.xinlingshou.widget.mock.CircularImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
