package com.valravel.ebai.widget.baseui.loading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading view under the name the layouts and the app use; it is the ui library's loader.
 */
public class CustomLoader extends com.baidu.lbs.uilib.widget.loading.CustomLoader {
    public CustomLoader(Context context) {
        super(context);
    }

    public CustomLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
